/*
 * Feeds a RecyclerView of notification rows held as Item subclasses in mItems, which grows through
 * addItem and shrinks when a user notification is dismissed. Each item's type code serves as the
 * view type: getItemViewType reads it, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder dispatches to a bind method that casts the item back to its subclass. Won and
 * lost labels come from appTerms with English fallbacks, and the currency comes from
 * MyApplication. The fragment manager and NotificationsDialog are used only when a march madness
 * row opens its own dialog.
 */
package com.allazo.adapters.notificationsadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.dialogs.MarchMadnessDialog;
import com.allazo.dialogs.NotificationsDialog;
import com.allazo.settings.MyApplication;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NotificationsAdapter extends RecyclerView.Adapter<Holder> {
    private Context context;
    /**
     * Translated labels keyed by term name; when the map is null, the won and lost labels become
     * empty strings.
     */
    private LinkedHashMap<String, String> appTerms;
    private ArrayList<Item> mItems = new ArrayList<>();
    private FragmentManager fragmentManager;
    private NotificationsDialog notificationsDialog;

    public NotificationsAdapter(Context context, FragmentManager fragmentManager, NotificationsDialog notificationsDialog, LinkedHashMap<String, String> appTerms) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.notificationsDialog = notificationsDialog;
        this.appTerms = appTerms;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned view types equal the Item type constants, so the other callbacks can
        // compare against either; an unrecognised type yields -1.
        int viewType;
        if (mItems.get(position).getTypeItem() == Item.TYPE_BONUS_NOTIF) {
            viewType = 0;
        } else if (mItems.get(position).getTypeItem() == Item.TYPE_WIN_NOTIF) {
            viewType = 1;
        } else if (mItems.get(position).getTypeItem() == Item.TYPE_LOST_NOTIF) {
            viewType = 2;
        } else if (mItems.get(position).getTypeItem() == Item.TYPE_MARCH_MADNESS) {//march maddness
            viewType = 3;
        } else if (mItems.get(position).getTypeItem() == Item.TYPE_USER_NOTIFICATION) {
            viewType = Item.TYPE_USER_NOTIFICATION;
        } else {
            viewType = -1;
        }
        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Bonus and march madness rows both reuse bonus_layout, which is why their bind methods
        // look up the same title and text ids. For a view type matching no branch, v is still null
        // when passed to Holder.
        View v = null;
        if (viewType == Item.TYPE_BONUS_NOTIF) {
            v = LayoutInflater.from(context).inflate(R.layout.bonus_layout, parent, false);
        } else if (viewType == Item.TYPE_WIN_NOTIF) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_win, parent, false);
        } else if (viewType == Item.TYPE_LOST_NOTIF) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_lost, parent, false);
        } else if (viewType == Item.TYPE_MARCH_MADNESS) {
            v = LayoutInflater.from(context).inflate(R.layout.bonus_layout, parent, false);
        } else if (viewType == Item.TYPE_USER_NOTIFICATION) {
            v = LayoutInflater.from(context).inflate(R.layout.notification_layout, parent, false);
        }

        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Recomputes the type from the item at this position rather than from the holder; the case
        // labels are the same numbers as the Item constants.
        int viewType = getItemViewType(position);
        // view types as returned by getItemViewType
        switch (viewType) {
            case 0:
                bindBonusLayout(holder, position);
                break;
            case 2:
                binLostLayout(holder, position);
                break;
            case 3:
                bindMarchMadness(holder, position);
                break;
            case 1:
                binWonLayout(holder, position);
                break;
            case Item.TYPE_USER_NOTIFICATION:
                bindUserNotification(holder, position);
                break;
        }
    }

    /**
     * Binds a notification_layout row: icon, title and subtitle, plus an exit button whose
     * visibility follows the dismissable code.
     */
    private void bindUserNotification(final Holder holder, final int position) {
        View itemView=holder.itemView;
        final UserNotificationItem userNotificationItem=(UserNotificationItem) mItems.get(position);
        TextView title=itemView.findViewById(R.id.title);
        TextView subtitle=itemView.findViewById(R.id.subtitle);
        ImageView icon=itemView.findViewById(R.id.icon);
        ImageView exit=itemView.findViewById(R.id.right_exit);

        // Glide caches the decoded resource on disk and shows notification_x4 both while loading
        // and when loading fails.
        Glide.with(context)
                .load(userNotificationItem.getParlayNotif().getUserNotification().getIcon())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(ContextCompat.getDrawable(context,R.drawable.notification_x4))
                .error(ContextCompat.getDrawable(context,R.drawable.notification_x4))
                .into(icon);

        // The tint applies to whatever image ends up in the view, placeholder included.
        icon.setColorFilter(ContextCompat.getColor(context,R.color.main_blue_color));

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time, because the position captured at bind time
                // goes stale once an earlier row is removed; NO_POSITION means the holder no
                // longer maps to a row, so nothing is removed.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mItems.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                // Rebinds the rows from the removed position onward, so their bound positions
                // match the shortened list.
                notifyItemRangeChanged(currentPosition, getItemCount());
                // Passes the dismissed notification to editNotification with "1", the same value
                // used when a shown-once notification is first displayed.
                SbUtil.editNotification(context,userNotificationItem.getParlayNotif().getUserNotification(),"1");
            }
        });

        // A dismissable code other than "0", "1" or "2" leaves the exit button's visibility as the
        // layout or a previous bind left it.
        if(userNotificationItem.getParlayNotif().getUserNotification().getDismissable().equals("0")){//non dismissable
            exit.setVisibility(View.GONE);
        }else if(userNotificationItem.getParlayNotif().getUserNotification().getDismissable().equals("1")){//shown once
            exit.setVisibility(View.GONE);
            if(userNotificationItem.getParlayNotif().getUserNotification().getIsShowed().equals("0")){
                SbUtil.editNotification(context,userNotificationItem.getParlayNotif().getUserNotification(),"1");
            }
        }else if(userNotificationItem.getParlayNotif().getUserNotification().getDismissable().equals("2")){//dismissable
            exit.setVisibility(View.VISIBLE);
        }

        title.setText(userNotificationItem.getParlayNotif().getUserNotification().getTitle());
        subtitle.setText(userNotificationItem.getParlayNotif().getUserNotification().getText());
    }

    private void bindMarchMadness(Holder holder, int position) {
        View itemView=holder.itemView;
        final MarchMaddnesItem marchMaddnesItem=(MarchMaddnesItem) mItems.get(position);
        TextView title=itemView.findViewById(R.id.title);
        TextView text=itemView.findViewById(R.id.text);
        // Title and text come from the march madness object nested in the ParlayNotif, not from
        // the ParlayNotif itself as in bonus rows.
        title.setText(marchMaddnesItem.getMarchMadness().getMarchMadness().getMarchTitle());
        text.setText(marchMaddnesItem.getMarchMadness().getMarchMadness().getMarchText());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the nested object as a Parcelable under "marchMadness"; the
                // notifications dialog is dismissed only when one was given to the constructor.
                MarchMadnessDialog marchMadnessDialog = new MarchMadnessDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("marchMadness", marchMaddnesItem.getMarchMadness().getMarchMadness());
                marchMadnessDialog.setArguments(bundle);
                marchMadnessDialog.show(fragmentManager, "marchMadnessDialog");
                if(notificationsDialog!=null){
                    notificationsDialog.dismiss();
                }

            }
        });
    }

    private void binLostLayout(Holder holder, int position) {
        View itemView = holder.itemView;
        LostItem lostItem = (LostItem) mItems.get(position);
        TextView title = itemView.findViewById(R.id.title);
        TextView text = itemView.findViewById(R.id.text);
        // A null appTerms gives an empty label and a missing key falls back to English; the text
        // joins label, space, main currency and the raw amount, e.g. "Bet lost:" + " " + currency
        // + "10".
        title.setText(appTerms != null ? appTerms.get("other_lost") != null ? (appTerms.get("other_lost")) : "Lost" : "");
        text.setText((appTerms != null ? appTerms.get("bet_lost") != null ? (appTerms.get("bet_lost")) : "Bet lost:" : "") + " " + (String) MyApplication.getInstance().get("mainCurrency") + lostItem.getParlayNotif().getBetAmount());
    }

    private void binWonLayout(Holder holder, int position) {
        View itemView = holder.itemView;
        WinItem winItem = (WinItem) mItems.get(position);
        TextView title = itemView.findViewById(R.id.title);
        TextView text = itemView.findViewById(R.id.text);
        title.setText(appTerms != null ? appTerms.get("other_won") != null ? (appTerms.get("other_won")) : "Won" : "");
        // With the win-type setting on, net winnings are shown: both amounts are parsed after
        // turning a decimal comma into a point, so betAmount "10,5" and betWin "25" give 25 - 10.5
        // = 14.5, formatted as "14.50".
        if (SbSettings.getWinType(context)) {
            try {
                float betAmmount = Float.parseFloat(winItem.getParlayNotif().getBetAmount().replace(",", "."));
                float betWin = Float.parseFloat(winItem.getParlayNotif().getBetWin().replace(",", "."));
                // String.format follows the default locale and may print a decimal comma, which
                // the final replace turns back into a point.
                text.setText((appTerms != null ? appTerms.get("bet_win") != null ? (appTerms.get("bet_win")) : "Bet win:" : "") + " " + (String) MyApplication.getInstance().get("mainCurrency") + String.format("%.02f", (betWin - betAmmount)).replace(",", "."));
            } catch (Exception e) {
                // unparsable amounts are shown as received
                text.setText((appTerms != null ? appTerms.get("bet_win") != null ? (appTerms.get("bet_win")) : "Bet win:" : "") + " " + (String) MyApplication.getInstance().get("mainCurrency") + winItem.getParlayNotif().getBetWin().replace(",", "."));
            }
        } else if (!SbSettings.getWinType(context)) {
            // With the setting off, the gross betWin string is shown unparsed, only with commas
            // turned into points.
            text.setText((appTerms != null ? appTerms.get("bet_win") != null ? (appTerms.get("bet_win")) : "Bet win:" : "") + " " + (String) MyApplication.getInstance().get("mainCurrency") + winItem.getParlayNotif().getBetWin().replace(",", "."));
        }
    }

    private void bindBonusLayout(Holder holder, int position) {
        View itemView = holder.itemView;
        BonusItem bonusItem = (BonusItem) mItems.get(position);
        TextView title = itemView.findViewById(R.id.title);
        TextView text = itemView.findViewById(R.id.text);
        title.setText(bonusItem.getParlayNotif().getTitle());
        text.setText(bonusItem.getParlayNotif().getText());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void addItem(Item item) {
        mItems.add(item);
        // notifyDataSetChanged rebinds every row, so adding items one by one refreshes the whole
        // list each time.
        notifyDataSetChanged();
    }
}
