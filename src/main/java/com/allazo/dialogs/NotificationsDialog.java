/*
 * Lists the user's notifications in a dialog under a header that alternates between in-play money
 * and wallet balance. onCreateView reads the "array_notifications" argument and the terms from the
 * stored SortedData. It then builds the adapter before filling it, wires the back key and the
 * arrow, and starts the header timer. The timer thread only posts to a Handler, so each header
 * change runs on the UI thread, and onDestroyView stops both before the views go away. Both back
 * paths pop the child back stack when it holds more than one entry and otherwise dismiss the
 * dialog.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.notificationsadapter.BonusItem;
import com.allazo.adapters.notificationsadapter.LostItem;
import com.allazo.adapters.notificationsadapter.MarchMaddnesItem;
import com.allazo.adapters.notificationsadapter.NotificationsAdapter;
import com.allazo.adapters.notificationsadapter.UserNotificationItem;
import com.allazo.adapters.notificationsadapter.WinItem;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.fragments.WagersHolderFragment;
import com.allazo.settings.MyApplication;
import com.mivovel.services.ParlayNotif;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationsDialog extends DialogFragment {
    private ArrayList<ParlayNotif> userNotifications;
    /**
     * Used by the header toggle; prepareHeader sets their 1000 ms durations.
     */
    private AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f ) ;
    private AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;
    /**
     * Tap feedback for the avatar and the arrow, dimming the tapped view to 20% opacity.
     */
    private AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
    private NotificationsAdapter notificationsAdapter;
    /**
     * True while the in-play line is the visible one; the first timer tick sees false and shows
     * it.
     */
    private boolean inPlayShowed=false;
    private Timer timer;
    private TimerTask task;
    private Handler handler;
    @BindView(R.id.inplay)
    LatoRegularTextView inPlayHeaderTxt;
    @BindView(R.id.wallet)
    LatoRegularTextView walletHeaderTxt;
    private View view;

    private Context context;
    @BindView(R.id.recycler_notifications)
    RecyclerView notificationsRecycler;
    private FragmentManager fragmentManager;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.header_text)
    TextView textView;
    @BindView(R.id.header)
    RelativeLayout header;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.notifications_layout, container, false);
        ButterKnife.bind(this,view);
        context = view.getContext();
        fragmentManager = getChildFragmentManager();
        Bundle bundle = getArguments();
        if (bundle != null) {
            userNotifications = bundle.getParcelableArrayList("array_notifications");
        }
        if (MyApplication.getInstance().get("mainObject")!=null){
            sortedData= (SortedData) MyApplication.getInstance().get("mainObject");
        }
        if (sortedData!=null){
            appTerms=sortedData.getAppTerms();
        }
        // prepareAdapter must run before addItems, which adds to the adapter it creates.
        prepareAdapter();
        addItems();
        prepareClicks();
        prepareHeader();

        if (SbSettings.getDarkModeOn(context)){
            header.setBackground(getResources().getDrawable(R.drawable.gradient_header_dark_mode));

        }else {
            header.setBackground(getResources().getDrawable(R.drawable.gradient_header));

        }
        ImageView avatar= view.findViewById(R.id.avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                new WagersHolderFragment().show(fragmentManager,"wagers_dialog");
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stats are sent under the UserD value when UserR is "0", and under UserR otherwise.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "305");
        }else
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "305");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.WideDialog);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog!=null){
            dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer and dropping queued posts keeps the header toggle from touching
        // views after they are destroyed.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Maps each notification's type code to an item: "4" gives a user notification only while
     * getIsShowed is "0", "0" bonus, "1" win, "2" lost, "3" bracket. Other codes are dropped, and
     * list order is kept. Example: types ["1", "9", "4"], with the type-4 entry already shown,
     * yield a single WinItem.
     */
    private void addItems() {
        if (userNotifications!=null&&userNotifications.size()>0){
            for (int i=0;i<userNotifications.size();i++){
                if (userNotifications.get(i).getType().equals("4")){
                    if (userNotifications.get(i).getUserNotification().getIsShowed().equals("0")){
                        notificationsAdapter.addItem(new UserNotificationItem(userNotifications.get(i)));
                    }
                }else if (userNotifications.get(i).getType().equals("0")){
                    notificationsAdapter.addItem(new BonusItem(userNotifications.get(i)));
                }else if (userNotifications.get(i).getType().equals("1")){
                    notificationsAdapter.addItem(new WinItem(userNotifications.get(i)));
                }else if (userNotifications.get(i).getType().equals("2")){
                    notificationsAdapter.addItem(new LostItem(userNotifications.get(i)));
                }else if (userNotifications.get(i).getType().equals("3")){
                    notificationsAdapter.addItem(new MarchMaddnesItem(userNotifications.get(i)));
                }
            }
        }
    }

    private void prepareAdapter() {
        // The adapter receives the parent fragment manager, not the child manager used for the
        // avatar and back handling.
        notificationsAdapter=new NotificationsAdapter(context,getFragmentManager(),this,appTerms);
        // A one-column grid lays the items out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        notificationsRecycler.setLayoutManager(gridLayoutManager);
        notificationsRecycler.setItemAnimator(new DefaultItemAnimator());
        notificationsRecycler.setAdapter(notificationsAdapter);
    }

    private void prepareHeader(){
        // The label falls back to "In play:" when the key is missing and to nothing when there are
        // no terms. The amount follows, formatted in the stored main currency; the wallet line is
        // built the same way.
        inPlayHeaderTxt.setText(""+((appTerms!=null)?(appTerms.get("header_in_play")!=null)?appTerms.get("header_in_play"):"In play:":"")+
                SbUtil.formatMoney(SbUtil.getInPlayMoney(context),(String)MyApplication.getInstance().get("mainCurrency")));
        walletHeaderTxt.setText(""+((appTerms!=null)?(appTerms.get("header_wallet")!=null)?appTerms.get("header_wallet"):"Wallet:":"")+
                SbUtil.formatMoney(SbSettings.getWalletAmount(context),(String)MyApplication.getInstance().get("mainCurrency")));

        textView.setText(appTerms!=null&&appTerms.get("headNotification")!=null?appTerms.get("headNotification"):"Notifications");
        fadeIn.setDuration(1000);
        fadeOut.setDuration(1000);
        // The Handler is created here on the UI thread, so the runnables the timer thread posts to
        // it run there too.
        if (timer==null){
            timer = new Timer();
            handler = new Handler();
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (inPlayShowed){
                                inPlayHeaderTxt.startAnimation( fadeOut );
                                walletHeaderTxt.startAnimation( fadeIn );
                                inPlayHeaderTxt.setVisibility(View.GONE);
                                walletHeaderTxt.setVisibility(View.VISIBLE);
                                inPlayShowed=false;
                            }else {
                                inPlayHeaderTxt.startAnimation( fadeIn );
                                walletHeaderTxt.startAnimation( fadeOut );
                                inPlayShowed=true;
                                inPlayHeaderTxt.setVisibility(View.VISIBLE);
                                walletHeaderTxt.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            };
        }
        // The first toggle comes after 7 s and then every 7 s: in-play shows at 7 s, the wallet at
        // 14 s, in-play again at 21 s.
        timer.schedule( task , 7000, 7000 ) ;

    }


    private void prepareClicks() {
        // Uses getDialog() directly, so this may only run once the dialog exists.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                                getChildFragmentManager().popBackStack();
                            } else {
                                dismiss();
                            }

                            break;
                        default:
                            break;
                    }
                }

                // Returning false leaves the key unconsumed, so the dialog's own key handling
                // still receives it.
                return false;
            }
        });
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                    getChildFragmentManager().popBackStack();
                }else {
                    // After dismissing, the host activity is cast to MainActivity to refresh its
                    // message icon, so this dialog must be shown from that activity.
                    dismiss();
                    ((MainActivity)getActivity()).setupMessageIcon();
                }
            }
        });
    }
}
