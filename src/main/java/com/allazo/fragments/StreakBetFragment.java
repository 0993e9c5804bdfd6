/*
 * Shows the user's winning-streak screen: a list of pending and completed streak picks, or an
 * intro panel when there are none, plus a dial whose arrow rotates to the current streak position.
 * Each resume builds a new list adapter, reads streak data through SbUtil and labels from the
 * shared SortedData, and picks which panel and button are visible. Both start buttons push
 * StreakPlaceBetFragment into the holder fragment's child fragment manager, so they need the
 * holder passed in the arguments. Dial sizing runs first and the arrow rotation starts 500 ms
 * later. When the rotation ends at milestone positions 5, 9, 13, 17 or 21, a prize overlay slides
 * in, stays about four seconds and slides out, unless stored settings block it.
 */
package com.allazo.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.pendingpicksadapter.HeaderItem;
import com.allazo.adapters.pendingpicksadapter.PendingPicksAdapter;
import com.allazo.adapters.pendingpicksadapter.StreakItem;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;
import com.mivovel.services.Streak;
import com.mivovel.services.StreakBets;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class StreakBetFragment extends Fragment {

    @BindView(R.id.place_bet_btn)
    Button btn;

    private View view;
    /**
     * Label texts keyed by term name. This stays null when no SortedData is stored, and most
     * labels then fall back to empty strings instead of English defaults.
     */
    private LinkedHashMap<String, String> appTerms;
    @BindView(R.id.streak_first_txt)
    TextView streakFirstRow;
    @BindView(R.id.streak_second_txt)
    TextView streakSecondRow;
    @BindView(R.id.streak_third_txt)
    TextView streakThirdRow;
    @BindView(R.id.recycler_pending_picks)
    RecyclerView pendingRecycler;
    /**
     * A new instance is created on every resume by setupRecycleView, and onResume then fills it
     * with headers and StreakItems in display order.
     */
    private PendingPicksAdapter pendingPicksAdapter;
    private Context context;
    @BindView(R.id.button_streak_txt)
    TextView buttonTxt;

    private SortedData sortedData;
    private ArrayList<Streak> pendingStreaks;
    private Bundle bundle;
    private FragmentManager fragmentManager;
    /**
     * Parent container taken from the arguments; its child fragment manager hosts the place-bet
     * screen, and both start buttons do nothing while it is null.
     */
    private StreakHolderFragment streakHolderFragment;
    /**
     * Intro panel, shown instead of the list only when there are neither pending nor won streaks.
     */
    @BindView(R.id.main_relative)
    ScrollView firstBtn;
    private Fragment fragment;
    private LinkedHashMap<String, ArrayList<Game>> streakLeagues;
    @BindView(R.id.win_clock_up)
    ImageView win_clock_up;
    @BindView(R.id.win_clock_down)
    ImageView win_clock_down;
    @BindView(R.id.win_clock_circle)
    ImageView win_clock_circle;
    @BindView(R.id.rotation_arrow)
    ImageView rotationArrow;
    /**
     * Last arrow rotation built by runAnimation; it is replaced on each run.
     */
    private Animation aniRotateClk;
    private StreakBets streakBets;
    /**
     * Streak position parsed from StreakBets; it picks the arrow angle and the milestone overlay.
     * It starts at 0, which matches no case in runAnimation.
     */
    private int winStrikeNumber;
    /**
     * Value stored under diagonalLength, compared against 4, 6.5 and 9.1 to pick the dial circle
     * width.
     */
    private double screenSize;
    @BindView(R.id.place_bet_nice_btn)
    RelativeLayout niceBtn;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    @BindView(R.id.streak_won_num)
    RelativeLayout streakWonLayout;
    @BindView(R.id.big_number)
    TextView winStreakNum;
    @BindView(R.id.you_win)
    TextView youWinTxt;
    @BindView(R.id.win_prize)
    TextView winPrize;
    @BindView(R.id.congrats)
    TextView congrats;
    @BindView(R.id.txt_scores)
    TextView scoresTxt;
    private ArrayList<Streak> wonStreaks;

    /**
     * Only inflates, binds, and reads arguments and shared data; list content, visibility and
     * animations are all set in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_streak_bet, container, false);

        // Must run before any bound view is used, since onResume and every helper here rely on the
        // bound fields.
        ButterKnife.bind(this,view);
        context = view.getContext();

        // SortedData comes from an app-wide key-value store; when it is absent, appTerms stays
        // null and labels use their null fallbacks.
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if(sortedData!=null){
            appTerms = sortedData.getAppTerms();
        }
        bundle = getArguments();
        if(bundle!=null){
            // The holder arrives under the same key this class later uses with putParcelable when
            // it opens the place-bet screen, so it is handed on unchanged.
            streakHolderFragment = (StreakHolderFragment)bundle.get("streak_holder_fragment");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels and the place-bet listener are set first, then a new adapter is attached, so each
        // resume starts from an empty list instead of appending to the previous one.
        setupCLicks();
        setupRecycleView();


        wonStreaks = SbUtil.getWonStreaks(context);
        pendingStreaks = SbUtil.getPendingStreaks(context);
        // A null pending list adds no header at all, while an empty one adds only the no-pending
        // header; in both cases the completed section below may still follow.
        if(pendingStreaks!=null){
            if(pendingStreaks.size()>0){
                // The plain place-bet button stays hidden while any pick is pending.
                btn.setVisibility(View.GONE);
                // Header text is the term when present, the English default when the key is
                // missing, and an empty string when appTerms itself is null.
                pendingPicksAdapter.addItem(new HeaderItem(appTerms!=null
                        ? (appTerms.get("pending_picks")!=null ? appTerms.get("pending_picks") : "Pending picks")
                        : ""));

                for(int i = 0;i<pendingStreaks.size();i++){
                    pendingPicksAdapter.addItem(new StreakItem(pendingStreaks.get(i)));
                }
            }else{
                pendingPicksAdapter.addItem(new HeaderItem(appTerms!=null
                        ? (appTerms.get("no_pending_picks")!=null ? appTerms.get("no_pending_picks") : "No pending picks in streak.")
                        : ""));
            }
        }

        if(wonStreaks!=null&&wonStreaks.size()>0){

            // Reverses the returned list in place, so completed picks appear in the opposite order
            // to what getWonStreaks returns.
            Collections.reverse(wonStreaks);

            pendingPicksAdapter.addItem(new HeaderItem(appTerms!=null
                    ? (appTerms.get("completed_picks")!=null ? appTerms.get("completed_picks") : "Completed picks")
                    : ""));

            for(int i = 0;i<wonStreaks.size();i++){
                pendingPicksAdapter.addItem(new StreakItem(wonStreaks.get(i)));
            }
        }

        // SortedData is read again here to get the leagues that the intro button checks before
        // opening the place-bet screen.
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if(sortedData!=null){
            streakLeagues = sortedData.getStreakLeagues();
        }

        // Empty state: only when both lists are null or empty does the intro panel replace the
        // list and the plain button.
        if((pendingStreaks==null||pendingStreaks.size()==0)&&(wonStreaks==null||wonStreaks.size()==0)){
            btn.setVisibility(View.GONE);
            pendingRecycler.setVisibility(View.GONE);
            firstBtn.setVisibility(View.VISIBLE);

            // Unlike btn, this path checks for available leagues first and opens the place-bet
            // screen without slide animations.
            niceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fades the pressed view as touch feedback before any navigation or
                    // notification.
                    v.startAnimation(new AlphaAnimation(1f, 0.2f));
                    if (streakHolderFragment != null) {
                        if(streakLeagues!=null){
                            // An empty league map and a null one both end in the same error
                            // notification, shown in rlNotification.
                            if(streakLeagues.size()>0){
                                fragment = new StreakPlaceBetFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("streak_holder_fragment",streakHolderFragment);
                                fragment.setArguments(bundle);
                                // The place-bet fragment is added into R.id.fragment_streak on the
                                // holder's child manager and put on the back stack, so Back
                                // returns to this screen.
                                fragmentManager = streakHolderFragment.getChildFragmentManager();
                                fragmentManager.beginTransaction()
                                        .add(R.id.fragment_streak,fragment)
                                        .addToBackStack("streak_placebet_fragment")
                                        .commit();
                            }else{
                                SbUtil.makeNotification(
                                        GFMinimalNotificationStyle.ERROR,
                                        context,
                                        appTerms!=null
                                                ? (appTerms.get("no_leagues_streak")!=null ? appTerms.get("no_leagues_streak") : "Currently there are no games available for Winning Streak!")
                                                : "Currently there are no games available for Winning Streak!",
                                        Constants.defaultNotificationHeight,
                                        Constants.defaultNotificationTextSize,
                                        rlNotification,
                                        2000,
                                        500
                                );
                            }
                        }else{
                            SbUtil.makeNotification(
                                    GFMinimalNotificationStyle.ERROR,
                                    context,
                                    appTerms!=null
                                            ? (appTerms.get("no_leagues_streak")!=null ? appTerms.get("no_leagues_streak") : "Currently there are no games available for Winning Streak!")
                                            : "Currently there are no games available for Winning Streak!",
                                    Constants.defaultNotificationHeight,
                                    Constants.defaultNotificationTextSize,
                                    rlNotification,
                                    2000,
                                    500
                            );
                        }
                    }
                }
            });
        }else{
            // With any streaks present, the list is shown and the intro panel hidden.
            pendingRecycler.setVisibility(View.VISIBLE);
            firstBtn.setVisibility(View.GONE);
            // Only won streaks exist in this case, so the plain place-bet button is shown again;
            // with pending picks it stays hidden from the step above.
            if(pendingStreaks==null||pendingStreaks.size()==0){
                btn.setVisibility(View.VISIBLE);
            }
        }

        streakBets = SbUtil.getStreakInfo(context);

        // A position that is not a number is ignored, which leaves winStrikeNumber at its previous
        // value, 0 on first load, so the arrow does not move.
        if(streakBets!=null) {
            try {
                winStrikeNumber = Integer.parseInt(streakBets.getStreakPosition());
            } catch (Exception e){}
        }

        // Unboxed straight from the application store; setupAwardCircle reads it next.
        screenSize = (Double) MyApplication.getInstance().get("diagonalLength");

        setupAwardCircle();

        // Stats are sent with getUserR unless it equals "0", in which case getUserD is sent
        // instead.
        if(SbSettings.getUserR(context).equals("0")){
            SbUtil.collectUserStats(context,"1",SbSettings.getUserD(context),"50");
        }else{
            SbUtil.collectUserStats(context,"1",SbSettings.getUserR(context),"50");
        }

    }

    /**
     * A one-column grid stacks items like a vertical list; the adapter also receives appTerms for
     * its own labels.
     */
    private void setupRecycleView() {
        pendingPicksAdapter = new PendingPicksAdapter(context,appTerms);
        GridLayoutManager grid = new GridLayoutManager(context,1);
        pendingRecycler.setLayoutManager(grid);
        pendingRecycler.setItemAnimator(new DefaultItemAnimator());
        pendingRecycler.setAdapter(pendingPicksAdapter);
    }

    private void setupCLicks() {

        // Typeface is shared through the application store under latoRegular.
        btn.setTypeface((Typeface)MyApplication.getInstance().get("latoRegular"));
        btn.setText(appTerms!=null
                ? (appTerms.get("place_bet_btn")!=null ? appTerms.get("place_bet_btn") : "Place bet")
                : "");
        streakFirstRow.setText(appTerms!=null
                ? (appTerms.get("streak_first_row_txt")!=null ? appTerms.get("streak_first_row_txt") : "")
                : "");
        try {
            // The '#' placeholder in the second row is replaced by the stored main currency. The
            // catch keeps a failure here from stopping the remaining labels and the click
            // listener, such as replace throwing when the currency is missing.
            streakSecondRow.setText((appTerms != null && appTerms.get("streak_second_row_txt") != null
                    ? appTerms.get("streak_second_row_txt") : "")
                    .replace("#", (String) MyApplication.getInstance().get("mainCurrency")));
        } catch (Exception e){
            e.printStackTrace();
        }
        streakThirdRow.setText(appTerms!=null
                ? (appTerms.get("streak_third_row_txt")!=null ? appTerms.get("streak_third_row_txt") : "")
                : "");
        buttonTxt.setText(appTerms!=null
                ? (appTerms.get("streak_start_btn")!=null ? appTerms.get("streak_start_btn") : "")
                : "");

        // Opens the place-bet screen with slide-in and slide-out animations; unlike the intro
        // button, it does not check for available leagues.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(streakHolderFragment!=null){
                    fragment = new StreakPlaceBetFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("streak_holder_fragment",streakHolderFragment);
                    fragment.setArguments(bundle);
                    fragmentManager = streakHolderFragment.getChildFragmentManager();
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .add(R.id.fragment_streak,fragment)
                            .addToBackStack("streak_placebet_fragment")
                            .commit();
                }
            }
        });
    }

    private void setupAwardCircle(){

        // Circle width by screen size: up to 4 gets 15dp, from 6.5 gets 20dp, from 9.1 gets 25dp.
        // The last two ranges overlap, so at 10 both blocks run and the 25dp params set last win;
        // between 4 and 6.5 the layout's own params stay.
        if(screenSize<=4){
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen._15dp), ViewGroup.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.ABOVE, win_clock_down.getId());
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            win_clock_circle.setLayoutParams(param);
        }

        if(screenSize>=6.5){
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen._20dp), ViewGroup.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.ABOVE, win_clock_down.getId());
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            win_clock_circle.setLayoutParams(param);
        }

        if(screenSize>=9.1){
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen._25dp), ViewGroup.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.ABOVE, win_clock_down.getId());
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            win_clock_circle.setLayoutParams(param);
        }

        // Arrow margins come from the display width. For a width of 1080 pixels, the left margin
        // is 154 and the right one 540, which keeps the arrow in the left part of the row; its
        // bottom aligns with win_clock_up.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(width/7,0,width/2,(int)getResources().getDimension(R.dimen._3dp));
        param.addRule(RelativeLayout.ALIGN_BOTTOM,win_clock_up.getId());
        rotationArrow.setLayoutParams(param);

        // Delays the arrow rotation by 500 ms. new Handler() binds to the calling thread's looper,
        // which here is the main thread, because onResume runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runAnimation();
            }
        },500);

    }

    private void runAnimation() {
        // Maps streak positions 1 to 21 to arrow angles from 8 to 178 degrees. The steps are
        // uneven: 7 to 8 adds 6 degrees, 8 to 9 adds 12. Any other value, including 0, starts no
        // rotation, so no milestone overlay can appear.
        switch (winStrikeNumber){
            case 1:
                aniRotateClk = setupAnimation(8f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 2:
                aniRotateClk = setupAnimation(17f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 3:
                aniRotateClk = setupAnimation(25f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 4:
                aniRotateClk = setupAnimation(32f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 5:
                aniRotateClk = setupAnimation(40f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 6:
                aniRotateClk = setupAnimation(47f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 7:
                aniRotateClk = setupAnimation(54f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 8:
                aniRotateClk = setupAnimation(60f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 9:
                aniRotateClk = setupAnimation(72f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 10:
                aniRotateClk = setupAnimation(82f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 11:
                aniRotateClk = setupAnimation(90f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 12:
                aniRotateClk = setupAnimation(98f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 13:
                aniRotateClk = setupAnimation(104f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 14:
                aniRotateClk = setupAnimation(114f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 15:
                aniRotateClk = setupAnimation(122f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 16:
                aniRotateClk = setupAnimation(130f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 17:
                aniRotateClk = setupAnimation(138f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 18:
                aniRotateClk = setupAnimation(149f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 19:
                aniRotateClk = setupAnimation(157f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 20:
                aniRotateClk = setupAnimation(165f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
            case 21:
                aniRotateClk = setupAnimation(178f,winStrikeNumber);
                rotationArrow.startAnimation(aniRotateClk);
                break;
        }
    }

    /**
     * Rotates from 0 to degree about a pivot at the view's right edge and vertical center, so the
     * arrow swings around its right end. fillAfter keeps it at the final angle after the 1000 ms
     * decelerating run.
     */
    private Animation setupAnimation(final float degree, final int winStreak) {
        RotateAnimation rotateAnimation = new RotateAnimation(0,degree, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay appears only when the already-shown flag is false and
                // isStreakAnimShowed is not "0". Each milestone case sets that flag to true, so
                // later runs skip the overlay for as long as it stays true.
                if(!SbSettings.getAlreadyShownForThisValue(context)&&!SbSettings.isStreakAnimShowed(context).equals("0")){
                    final Animation animationEntry  = setupEntryAnimation();
                    // Only positions 5, 9, 13, 17 and 21 show the overlay, each with its own color
                    // and prize text; the prize figure without commas is stored through
                    // setShowedStreakAnim. Any other position leaves the layout hidden and both
                    // settings untouched.
                    switch (winStreak){
                        case 5:
                            // The layout is made visible before the entry animation starts, so the
                            // slide-in is drawn.
                            streakWonLayout.setVisibility(View.VISIBLE);
                            streakWonLayout.startAnimation(animationEntry);
                            winStreakNum.setTextColor(ContextCompat.getColor(context,R.color.light_blue_streak));
                            winPrize.setTextColor(ContextCompat.getColor(context,R.color.light_blue_streak));
                            scoresTxt.setTextColor(ContextCompat.getColor(context,R.color.light_blue_streak));
                            winStreakNum.setText("5");
                            winPrize.setText("2,000");
                            SbSettings.setShowedStreakAnim(context,"2000");
                            SbSettings.setAlreadyShownForThisValue(context,true);
                            break;
                        case 9:
                            streakWonLayout.setVisibility(View.VISIBLE);
                            streakWonLayout.startAnimation(animationEntry);

                            winStreakNum.setTextColor(ContextCompat.getColor(context,R.color.main_color_black));
                            winPrize.setTextColor(ContextCompat.getColor(context,R.color.main_color_black));
                            scoresTxt.setTextColor(ContextCompat.getColor(context,R.color.main_color_black));

                            winStreakNum.setText("9");
                            winPrize.setText("5,000");
                            SbSettings.setShowedStreakAnim(context,"5000");
                            SbSettings.setAlreadyShownForThisValue(context,true);
                            break;
                        case 13:
                            streakWonLayout.setVisibility(View.VISIBLE);
                            streakWonLayout.startAnimation(animationEntry);

                            winStreakNum.setTextColor(ContextCompat.getColor(context,R.color.blue_streak));
                            winPrize.setTextColor(ContextCompat.getColor(context,R.color.blue_streak));
                            scoresTxt.setTextColor(ContextCompat.getColor(context,R.color.blue_streak));

                            winStreakNum.setText("13");
                            winPrize.setText("10,000");
                            SbSettings.setShowedStreakAnim(context,"10000");
                            SbSettings.setAlreadyShownForThisValue(context,true);
                            break;
                        case 17:
                            streakWonLayout.setVisibility(View.VISIBLE);
                            streakWonLayout.startAnimation(animationEntry);
                            winStreakNum.setTextColor(ContextCompat.getColor(context,R.color.blue_blue_streak));
                            winPrize.setTextColor(ContextCompat.getColor(context,R.color.blue_blue_streak));
                            scoresTxt.setTextColor(ContextCompat.getColor(context,R.color.blue_blue_streak));
                            winStreakNum.setText("17");
                            winPrize.setText("25,000");
                            SbSettings.setShowedStreakAnim(context,"25000");
                            SbSettings.setAlreadyShownForThisValue(context,true);
                            break;
                        case 21:
                            streakWonLayout.setVisibility(View.VISIBLE);
                            streakWonLayout.startAnimation(animationEntry);
                            winStreakNum.setTextColor(ContextCompat.getColor(context,R.color.yellow_streak));
                            winPrize.setTextColor(ContextCompat.getColor(context,R.color.yellow_streak));
                            scoresTxt.setTextColor(ContextCompat.getColor(context,R.color.yellow_streak));
                            winStreakNum.setText("21");
                            winPrize.setText("100,000");
                            SbSettings.setShowedStreakAnim(context,"100000");
                            SbSettings.setAlreadyShownForThisValue(context,true);
                            break;
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return rotateAnimation;
    }

    private Animation setupEntryAnimation() {
        // The slide_in_bottom resource is loaded, then its interpolator, fill and 500 ms duration
        // are set here in code.
        Animation entry  = AnimationUtils.loadAnimation(context,R.anim.slide_in_bottom);
        entry.setInterpolator(new DecelerateInterpolator());
        entry.setRepeatCount(0);
        entry.setFillAfter(true);
        entry.setDuration(500);
        entry.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // After the entry ends, the overlay stays for 4000 ms before the exit starts; with the
            // 500 ms entry and exit, that is about five seconds on screen.
            @Override
            public void onAnimationEnd(Animation animation) {
                //here we'll need to start animation out
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation animationOut = setupOutAnimation();
                        streakWonLayout.startAnimation(animationOut);
                    }
                },4000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return entry;
    }

    private Animation setupOutAnimation() {
        // Mirrors the entry setup with slide_out_bottom and the same 500 ms duration.
        Animation aniOut = AnimationUtils.loadAnimation(context,R.anim.slide_out_bottom);
        aniOut.setInterpolator(new DecelerateInterpolator());
        aniOut.setRepeatCount(0);
        // fillAfter holds the slid-out position until onAnimationEnd hides the layout, so the next
        // milestone run again starts from a hidden layout.
        aniOut.setFillAfter(true);
        aniOut.setDuration(500);
        aniOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //here we'll need to set Visibility View.Gone
                streakWonLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return aniOut;
    }

}
