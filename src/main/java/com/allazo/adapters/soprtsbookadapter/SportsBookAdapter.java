/*
 * Shows a RecyclerView menu of sportsbook and racebook rows and turns taps into navigation. Items
 * arrive through addItem and leave through clearList, and both refresh the whole list.
 * getItemViewType routes each position to bindSportsBookItem or bindRaceBookItem, which share the
 * sports_book_row layout. Sportsbook taps replace the fragment_main container with a leagues
 * screen, or with a separate esports screen for sport id "11". Racebook taps open the sport's link
 * in an external viewer and report user stats.
 */
package com.allazo.adapters.soprtsbookadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.Holder;
import com.allazo.esports.fragments.LeaguesGamesEsportsFragment;
import com.allazo.fragments.LeaguesFragment;
import com.allazo.settings.MyApplication;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;

public class SportsBookAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Rows in display order; getItemCount and every bind read positions from this list.
     */
    private ArrayList<Item> mItems = new ArrayList<>();
    private Context context;
    /**
     * fragment and bundle are rebuilt on each tap, so they only hold the last navigation's values.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private Bundle bundle;
    /**
     * One fade from full to 20% opacity, shared by every row and restarted on the tapped view at
     * each click.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);

    public SportsBookAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.mItems = mItems;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the sportsbook and racebook codes pass through. Any other code, including
        // TYPE_SPORTSBOOK_ESPORTS, yields -1, and onBindViewHolder's switch does not bind it.
        if (mItems.get(position).getTypeItem() == Item.TYPE_SPORTSBOOK) {
            return Item.TYPE_SPORTSBOOK;
        } else if (mItems.get(position).getTypeItem() == Item.TYPE_RACEBOOK) {
            return Item.TYPE_RACEBOOK;
        } else
            return -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Both types use the same row layout; they differ only in how they are bound.
        if (viewType == Item.TYPE_RACEBOOK) {
            view = LayoutInflater.from(context).inflate(R.layout.sports_book_row, parent, false);
        } else if (viewType == Item.TYPE_SPORTSBOOK) {
            view = LayoutInflater.from(context).inflate(R.layout.sports_book_row, parent, false);
        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)) {
            case Item.TYPE_SPORTSBOOK:
                bindSportsBookItem(holder, position);
                break;
            case Item.TYPE_RACEBOOK:
                bindRaceBookItem(holder, position);
                break;
        }
    }

    /**
     * Binds a racebook row: a fixed, tinted racebook icon, the sport's name, and a click handler
     * that leaves the app for the racebook link.
     */
    private void bindRaceBookItem(Holder holder, int position) {
        View v = holder.itemView;
        RaceBookItem raceBookItem = (RaceBookItem) mItems.get(position);
        ImageView icon = v.findViewById(R.id.icon);
        icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.racebook_icon));
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        TextView textView = (TextView) v.findViewById(R.id.sub_menu_row_text);
        textView.setText(raceBookItem.getSport().getSportName());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                // The analytics event and the openedBrowser flag are recorded before the launch,
                // so they are logged even if no activity can open the link.
                AppsFlyerLib.getInstance().logEvent(context, "Racebook", null);
                MyApplication.getInstance().set("openedBrowser", true);
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(raceBookItem.getSport().getRaceBookLink()));
                // A failed launch, for example a link no installed app handles, is only printed,
                // so the stats call below still runs.
                try {
                    context.startActivity(viewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When getUserR is "0", getUserD is sent in its place; otherwise getUserR itself
                // is sent, with the same "1" and "302" arguments either way.
                if (SbSettings.getUserR(context).equals("0")) {
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "302");
                } else {
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "302");
                }

            }
        });

    }

    /**
     * Returns the dimension's value, already in pixels, truncated to an int.
     */
    public int dp2ToPx(Context context) {
        return (int) context.getResources().getDimension(R.dimen._2dp);
    }

    /**
     * Binds a sportsbook row: layout margins, icon, name, and a click handler that picks the
     * target screen by sport id.
     */
    private void bindSportsBookItem(Holder holder, int position) {
        View v = holder.itemView;

        ImageView icon = v.findViewById(R.id.icon);

        SportBookItem sportsBookItem = (SportBookItem) mItems.get(position);

        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.linear_row);
        // The tag under R.id.linear_row holds the params the row had before the first-row margins
        // were applied; null means the row uses its own params.
        Object defaultParams = linearLayout.getTag(R.id.linear_row);
        if (position == 0) {
            if (sportsBookItem.getSport().getSportId().equals("11")) {
                // The original params are saved only once, so rebinding the same view at position
                // 0 keeps the true original rather than the modified params.
                if (defaultParams == null) {
                    linearLayout.setTag(R.id.linear_row, linearLayout.getLayoutParams());
                }
                int margin = dp2ToPx(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Left, top and right use the 2dp dimension in pixels; the bottom is a raw 80
                // pixels.
                layoutParams.setMargins(margin, margin, margin, 80);
                linearLayout.setLayoutParams(layoutParams);
            }
        }
        // Any other row gets back the layout's own parameters.
        if (defaultParams != null && !(position == 0 && sportsBookItem.getSport().getSportId().equals("11"))) {
            linearLayout.setLayoutParams((ViewGroup.LayoutParams) defaultParams);
            linearLayout.setTag(R.id.linear_row, null);
        }
        // The remote icon is used only when both the link and its timestamp are non-empty.
        if (!sportsBookItem.getSport().getImageLink().equals("") && !sportsBookItem.getSport().getImageLinkTimeStamp().equals("")) {
            // The timestamp is appended to the URL and used as the cache signature, so a new
            // timestamp forces a fresh download while an unchanged one reuses the disk-cached
            // image.
            Glide.with(context).load(sportsBookItem.getSport().getImageLink()
                    + "?=" + sportsBookItem.getSport().getImageLinkTimeStamp())
                    .signature(new ObjectKey(sportsBookItem.getSport().getImageLinkTimeStamp()))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(ContextCompat.getDrawable(context, R.drawable.hockey_x4))
                    .into(icon);
        } else {
            // Without a remote image, the drawable named notification_x4 is looked up by name at
            // run time; hockey_x4 is the error image on both paths.
            Glide.with(context).load(context.getResources().getIdentifier("notification_x4", "drawable",
                    context.getPackageName()))
                    .error(ContextCompat.getDrawable(context, R.drawable.hockey_x4))
                    .into(icon);
        }
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        TextView textView = (TextView) v.findViewById(R.id.sub_menu_row_text);
        textView.setText(sportsBookItem.getSport().getSportName());
        // Sport id "11" opens the esports leagues screen after asking MainActivity to refresh
        // esports data, so the context must be a MainActivity for this tap.
        if (sportsBookItem.getSport().getSportId().equals("11")) {
            v.setOnClickListener(view -> {
                ((MainActivity) context).callEsportsUpdate();
                bundle = new Bundle();
                bundle.putString("sportId", sportsBookItem.getSport().getSportId());
                view.startAnimation(animation);
                fragment = new LeaguesGamesEsportsFragment();
                fragment.setArguments(bundle);
                // Adding to the back stack lets the back button return to this menu; the slide
                // animations play on enter and exit.
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            });

        } else {
            // Every other sport id opens LeaguesFragment with the same sportId argument and the
            // same transaction.
            v.setOnClickListener(view -> {
                bundle = new Bundle();
                bundle.putString("sportId", sportsBookItem.getSport().getSportId());
                view.startAnimation(animation);
                fragment = new LeaguesFragment();
                fragment.setArguments(bundle);
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            });
        }


    }

    /**
     * Each call runs notifyDataSetChanged, so adding items one by one refreshes the list once per
     * item.
     */
    public void addItem(Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void clearList() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
