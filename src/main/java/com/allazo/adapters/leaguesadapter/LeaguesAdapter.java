/*
 * Lists leagues with a name, an active game count, a flag image and a favorite checkbox, filled
 * one league at a time through addItem. Tapping a league that has active games opens a
 * GamesFragment for it in place of fragment_main, while tapping one with none only shows a notice.
 * The checkbox adds or removes the league in the favorites stored through SbUtil. Each removal
 * rebuilds the featured leagues of the SortedData held in MyApplication, using the MainXml held
 * there.
 */
package com.allazo.adapters.leaguesadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.fragments.GamesFragment;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.League;
import com.mivovel.services.MainXml;
import com.mivovel.services.MarketInfo;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;

/*
 *   Adapter to show list of leagues.
 */
public class LeaguesAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Starts empty and changes only through addItem and clear, each of which refreshes the whole
     * list.
     */
    private ArrayList<League> leagues = new ArrayList<>();
    private Context context;
    private Bundle bundle;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private RelativeLayout rlNotification;
    /**
     * message is shown when a league can't be added as a favorite, and noGames when a league
     * without active games is tapped.
     */
    private String message, noGames;
    /**
     * One fade instance, from full opacity down to 0.2, shared by the click feedback of every row.
     */
    private AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);

    public LeaguesAdapter(Context context, FragmentManager fragmentManager, RelativeLayout rlNotification, String message, String noGames) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.rlNotification = rlNotification;
        this.message = message;
        this.noGames = noGames;
    }


    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View linearLayout = LayoutInflater.from(context).inflate(R.layout.leagues_row, parent, false);
        Holder holder = new Holder(linearLayout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final View parentView = holder.itemView;
        TextView fullLeagueName = (TextView) parentView.findViewById(R.id.sub_menu_row_text);
        fullLeagueName.setText(leagues.get(position).getLeagueName());
        final CheckBox checkBox = (CheckBox) parentView.findViewById(R.id.favorite_checkbox);
        TextView tvNumerOfGames = (TextView) parentView.findViewById(R.id.tv_leagues_number);
        // The same count later decides whether the row is enabled, so a league with 0 active games
        // gets a dimmed row.
        int numberOfAllActiveGames = leagues.get(position).getAllActiveGames().size();
        tvNumerOfGames.setText(String.valueOf(numberOfAllActiveGames));
        final ImageView countryFlag = (ImageView) parentView.findViewById(R.id.country_flag);
        // The flag timestamp goes into both the URL query and the Glide signature, so a new
        // timestamp gives a new cache key and the flag is fetched again instead of served from the
        // disk cache.
        Glide
                .with(context)
                .load(leagues.get(position).getLeagueFlagUrl() + "?=" + leagues.get(position).getLeagueFlagTimeStamp())
                .signature(new ObjectKey(leagues.get(position).getLeagueFlagTimeStamp()))
                .placeholder(R.drawable.country_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(countryFlag);
        // Set on every bind because row views are reused, so a tick left over from another league
        // must be overwritten.
        if (SbUtil.isFavoriteLeagueExisting(context, leagues.get(position).getLeagueId())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        if (leagues.get(position).getAllActiveGames().size() > 0) {
            parentView.setAlpha(1f);
            // The position is captured at bind time, so the listener reads whichever league was at
            // that index when the row was bound.
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View view = v;
                    view.startAnimation(animation);
                    // GamesFragment receives as its arguments the League itself, its league and
                    // sport ids and the container id.
                    bundle = new Bundle();
                    bundle.putParcelable("league", leagues.get(position));
                    bundle.putInt("id_screen", R.id.fragment_main);
                    bundle.putString("league_id", leagues.get(position).getLeagueId());
                    bundle.putString("sport_id", leagues.get(position).getSportId());
                    fragment = new GamesFragment();
                    fragment.setArguments(bundle);
                    // Replacing fragment_main and adding the transaction to the back stack lets
                    // back navigation return to this list.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });
        } else {
            // The row is dimmed to 0.3 alpha, and a click still plays the fade but only posts the
            // noGames info notice.
            parentView.setAlpha(0.3f);
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animation);
                    SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, noGames, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                }
            });
        }
        checkBox.setClickable(true);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles itself before this listener runs, so isChecked here is the new
                // state the user asked for.
                if (checkBox.isChecked()) {
                    // When numberOfFavorites returns false, the new tick is undone and the error
                    // message is shown instead.
                    if (SbUtil.numberOfFavorites(context)) {
                        if (!SbUtil.isFavoriteLeagueExisting(context, leagues.get(position).getLeagueId())) {
                            if (checkBox.isChecked()) {
                                checkBox.setChecked(true);
                                SbUtil.addFavorite(context, leagues.get(position).getLeagueId());
                            } else {
                                checkBox.setChecked(false);
                                SbUtil.removeFavorite(context, leagues.get(position).getLeagueId());
                                updateFeaturedLeagues();
                            }
                        } else {
                            // On this path, a league that is already a stored favorite is unticked
                            // and removed.
                            checkBox.setChecked(false);
                            SbUtil.removeFavorite(context, leagues.get(position).getLeagueId());
                            updateFeaturedLeagues();
                        }
                    } else {
                        checkBox.setChecked(false);
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                } else {
                    // Unticking removes the favorite and rebuilds the featured list, while the
                    // adding branch above does not rebuild it.
                    checkBox.setChecked(false);
                    SbUtil.removeFavorite(context, leagues.get(position).getLeagueId());
                    updateFeaturedLeagues();
                }
            }
        });
    }

    //Update home screen featured leagues
    private void updateFeaturedLeagues() {
        // Both objects come from the application-wide key store, and if either one is missing,
        // nothing changes.
        MainXml mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        SortedData mainObject = (SortedData) MyApplication.getInstance().get("mainObject");
        if (mainObject != null && mainXml != null) {
            // Clear the old list of  featured leagues if exists
            mainObject.getHomeListData().setFeaturedLeagues(new ArrayList<League>());
            // Each language league is matched against the selected market, and the featured list
            // follows the order of this language list, not listPosition.
            for (int i = 0; i < mainXml.getLanguageData().getLeagues().getLeagues().size(); i++) {
                MarketInfo marketInfo = null;
                for (int m = 0; m < mainXml.getMarketsData().getMarketInfos().size(); m++) {
                    // Selects the market whose id equals the stored market id, or the first market
                    // if none matches, so the market list must not be empty.
                    if (SbSettings.getmarketId(context).equals(mainXml.getMarketsData().getMarketInfos().get(m).getMarketId())) {
                        marketInfo = mainXml.getMarketsData().getMarketInfos().get(m);
                        break;
                    }
                }
                if (marketInfo == null) {
                    marketInfo = mainXml.getMarketsData().getMarketInfos().get(0);
                }
                for (int m = 0; m < marketInfo.getMarketLeagues().getmLeagues().size(); m++) {
                    // A league matches only when both its id and its type agree, and the first
                    // match sets its listPosition and ends the search.
                    if (marketInfo.getMarketLeagues().getmLeagues().get(m).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getLeagueId())
                            && marketInfo.getMarketLeagues().getmLeagues().get(m).getLeagueType().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getLeagueType())) {
                        mainXml.getLanguageData().getLeagues().getLeagues().get(i).setListPosition(marketInfo.getMarketLeagues().getmLeagues().get(m).getPosition());
                        // Both status strings must equal "1"; for example, a league with status
                        // "1" and sportStatus "0" gets its position set but is not featured.
                        if (mainXml.getLanguageData().getLeagues().getLeagues().get(i).getSportStatus().equals("1")
                                && mainXml.getLanguageData().getLeagues().getLeagues().get(i).getStatus().equals("1")) {
                            mainObject.getHomeListData().getFeaturedLeagues().add(mainXml.getLanguageData().getLeagues().getLeagues().get(i));
                        }
                        break;
                    }
                }

            }
            // Writes the rebuilt object back under the same key so that other readers of that key
            // see the new featured leagues.
            MyApplication.getInstance().set("mainObject", mainObject);
        }
    }

    public void addItem(League league) {
        leagues.add(league);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return leagues.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Ignores the argument and always enables stable ids.
        super.setHasStableIds(true);
    }

    public void clear() {
        leagues.clear();
        notifyDataSetChanged();
    }


}
