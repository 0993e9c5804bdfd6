/*
 * Shows a RecyclerView of live-score rows of three kinds: headers, tennis games and other-sport
 * games. Each row is an Item whose getTypeItem picks the layout in onCreateViewHolder and the bind
 * method in onBindViewHolder. The adapter owns the row list mItems and changes it through addItem,
 * remove or refreshAdapter. Each of these calls notifyDataSetChanged, so every visible row is
 * rebound. Game rows read the team-order and short-name settings from SbSettings on every bind, so
 * a changed setting shows at the next rebind. The localized "at" word comes from appTerms, which
 * is fetched from MyApplication once, in the constructor.
 */
package com.allazo.adapters.livescoresadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.settings.SbSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LiveScoresAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Backing rows, indexed by adapter position. refreshAdapter swaps in the caller's list itself,
     * so after that call the adapter and the caller share one list.
     */
    private ArrayList<Item> mItems = new ArrayList<>();
    private Context context;
    /**
     * Shared across onCreateViewHolder calls and holds the last inflated row. A view type that
     * matches no branch inflates nothing, so the new Holder gets this previous view, or null
     * before the first inflation.
     */
    private View view;
    private LinkedHashMap<String, String> appTerms;
    private LinkedHashMap<String, String> liveTerms;
    /**
     * Text put into the live_label view of every game row at bind time.
     */
    private String liveLabel1 = "";
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    private FragmentManager fragmentManager;

    public LiveScoresAdapter(Context context, LinkedHashMap<String, String> liveTerms, String liveLabel1, FragmentManager fragmentManager) {
        this.context = context;
        this.liveTerms = liveTerms;
        this.liveLabel1 = liveLabel1;
        // Fetched once with an unchecked cast. The bind methods handle a null map by leaving out
        // the "at" word.
        appTerms = (LinkedHashMap<String, String>) MyApplication.getInstance().get("appTerms");
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the item's own kind through when it is one of the three known constants and
        // returns -1 for anything else. onBindViewHolder's switch skips -1, so that row's views
        // stay as they were.
        return mItems.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER
                : mItems.get(position).getTypeItem() == Item.TYPE_GAME_TENNIS ? Item.TYPE_GAME_TENNIS
                : mItems.get(position).getTypeItem() == Item.TYPE_GAME_OTHERSPORTS ? Item.TYPE_GAME_OTHERSPORTS
                : -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers use home_header_row, tennis games use live_child_row and other sports use
        // live_other_sports. Both game layouts must contain every id the game bind methods look
        // up; otherwise findViewById returns null and setText throws.
        if (viewType == Item.TYPE_HEADER)
            view = LayoutInflater.from(context).inflate(R.layout.home_header_row, parent, false);
        else if (viewType == Item.TYPE_GAME_TENNIS)
            view = LayoutInflater.from(context).inflate(R.layout.live_child_row, parent, false);
        else if (viewType == Item.TYPE_GAME_OTHERSPORTS)
            view = LayoutInflater.from(context).inflate(R.layout.live_other_sports, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Routes by the same kind that chose the inflated layout, so each bind method receives the
        // layout it expects.
        switch (getItemViewType(position)) {
            case Item.TYPE_GAME_TENNIS:
                bindRowItem(holder, position);
                break;
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                break;
            case Item.TYPE_GAME_OTHERSPORTS:
                bindOtherGameItem(holder, position);
                break;
        }
    }

    /**
     * Looks up all views on every bind, then fills in the names, scores, league, description,
     * period time, sport icon and date. The cast expects the item at this position to be an
     * OtherSportItem.
     */
    private void bindOtherGameItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView icon = view.findViewById(R.id.icon);
        TextView leagueName = view.findViewById(R.id.league_name);
        TextView liveLabel = view.findViewById(R.id.live_label);
        TextView homeTeam = view.findViewById(R.id.home_team);
        TextView awayTeam = view.findViewById(R.id.away_team);
        TextView time = view.findViewById(R.id.time);
        TextView timeSecFirst = view.findViewById(R.id.time_sec_first);
        TextView timeSecSec = view.findViewById(R.id.time_sec_sec);
        TextView homeScore = view.findViewById(R.id.home_score);
        TextView awayScore = view.findViewById(R.id.away_score);
        TextView gameDesc = view.findViewById(R.id.game_desc);
        TextView gameDate = view.findViewById(R.id.game_date);
        TextView gameTime = view.findViewById(R.id.game_time);
        liveLabel.setText(liveLabel1);
        OtherSportItem otherSportItem = (OtherSportItem) mItems.get(position);

        // Order type 1 shows participant 0 as home and participant 1 as away, while type 2 swaps
        // both the names and the scores. Any other value sets none of the four views, so a
        // recycled row keeps the previous game's names and scores. Both branches need at least two
        // participants, or get(1) throws.
        if (SbSettings.getTeamOrderType(context) == 1) {
            // Short names apply only when the setting is exactly "1", and then team by team: a
            // team whose short name is empty still shows its full name, while the other team may
            // show its short name.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (otherSportItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals(""))
                    homeTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName()));
                else
                    homeTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName()));

                if (otherSportItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals(""))
                    awayTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName()));
                else
                    awayTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName()));
            }
            else {
                homeTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName()));
                awayTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName()));
            }
            homeScore.setText(otherSportItem.getGame().getLiveHomeScore());
            awayScore.setText(otherSportItem.getGame().getLiveAwayScore());
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (otherSportItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals(""))
                    homeTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName()));
                else
                    homeTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName()));

                if (otherSportItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals(""))
                    awayTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName()));
                else
                    awayTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName()));
            }
            else {
                homeTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName()));
                awayTeam.setText((otherSportItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName()));
            }
            // Scores are swapped along with the names so each score stays beside its team. For
            // example, live home 2 and live away 1 put 1 in homeScore and 2 in awayScore, matching
            // participant 1 now in the home slot.
            homeScore.setText(otherSportItem.getGame().getLiveAwayScore());
            awayScore.setText(otherSportItem.getGame().getLiveHomeScore());
        }
        leagueName.setText(otherSportItem.getGame().getLeagueName());
        gameDesc.setText(otherSportItem.getGame().getGameDesc());
        // Visibility is set both ways because a recycled row may carry the previous state. An
        // empty description collapses the view with GONE, so it takes no space.
        if (gameDesc.getText().length() > 0)
            gameDesc.setVisibility(View.VISIBLE);
        else
            gameDesc.setVisibility(View.GONE);
        Util.setPeriodTime(otherSportItem.getGame(), time, timeSecFirst, timeSecSec, liveTerms);
        // The timestamp is appended to the URL after "?=" and is also used as the Glide signature,
        // so a new timestamp gives a new cache key and the icon is fetched again. RESOURCE keeps
        // only the decoded, transformed image on disk.
        Glide
                .with(context)
                .load(otherSportItem.getGame().getSportIconLink() + "?=" + otherSportItem.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(otherSportItem.getGame().getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);
        // The tint is reapplied on each bind, so every sport icon shows in the same colour
        // whatever image loads.
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        // Builds the date, a space, the "at" word and a trailing space. For date D and no at_txt
        // entry the text is "D at ", and with appTerms null it is "D" followed by two spaces. The
        // time itself goes in the separate gameTime view.
        gameDate.setText(otherSportItem.getGame().getDate() + " " + (appTerms != null ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at")  : "") + " ");
        gameTime.setText(otherSportItem.getGame().getTime());
    }

    /**
     * Binds a tennis row with the same steps as bindOtherGameItem but casts to GameTennisItem, so
     * live_child_row needs the same view ids as live_other_sports.
     */
    private void bindRowItem(final Holder holder, int position) {
        View view = holder.itemView;
        ImageView icon = view.findViewById(R.id.icon);
        TextView leagueName = view.findViewById(R.id.league_name);
        TextView liveLabel = view.findViewById(R.id.live_label);
        TextView homeTeam = view.findViewById(R.id.home_team);
        TextView awayTeam = view.findViewById(R.id.away_team);
        TextView time = view.findViewById(R.id.time);
        TextView timeSecFirst = view.findViewById(R.id.time_sec_first);
        TextView timeSecSec = view.findViewById(R.id.time_sec_sec);
        TextView homeScore = view.findViewById(R.id.home_score);
        TextView awayScore = view.findViewById(R.id.away_score);
        TextView gameDesc = view.findViewById(R.id.game_desc);
        TextView gameDate = view.findViewById(R.id.game_date);
        TextView gameTime = view.findViewById(R.id.game_time);
        liveLabel.setText(liveLabel1);
        GameTennisItem gametennisItem = (GameTennisItem) mItems.get(position);

        // Same order rules as the other-sport row: type 1 keeps participant 0 at home, type 2
        // swaps names and scores, and other values leave these views untouched.
        if (SbSettings.getTeamOrderType(context) == 1) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (gametennisItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals(""))
                    homeTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName()));
                else
                    homeTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName()));

                if (gametennisItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals(""))
                    awayTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName()));
                else
                    awayTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName()));
            }
            else {
                homeTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName()));
                awayTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName()));
            }
            homeScore.setText(gametennisItem.getGame().getLiveHomeScore());
            awayScore.setText(gametennisItem.getGame().getLiveAwayScore());
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (gametennisItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals(""))
                    homeTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName()));
                else
                    homeTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName()));

                if (gametennisItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals(""))
                    awayTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName()));
                else
                    awayTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName()));
            }
            else {
                homeTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName()));
                awayTeam.setText((gametennisItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName()));
            }
            homeScore.setText(gametennisItem.getGame().getLiveAwayScore());
            awayScore.setText(gametennisItem.getGame().getLiveHomeScore());
        }
        leagueName.setText(gametennisItem.getGame().getLeagueName());
        gameDesc.setText(gametennisItem.getGame().getGameDesc());
        if (gameDesc.getText().length() > 0)
            gameDesc.setVisibility(View.VISIBLE);
        else
            gameDesc.setVisibility(View.GONE);
        Util.setPeriodTime(gametennisItem.getGame(), time, timeSecFirst, timeSecSec, liveTerms);
        Glide
                .with(context)
                .load(gametennisItem.getGame().getSportIconLink() + "?=" + gametennisItem.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(gametennisItem.getGame().getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        gameDate.setText(gametennisItem.getGame().getDate() + " " + (appTerms != null ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at")  : "") + " ");
        gameTime.setText(gametennisItem.getGame().getTime());
    }

    /**
     * Headers show only the title text. The cast expects a HeaderItem wherever TYPE_HEADER is
     * reported.
     */
    private void bindHeaderItem(Holder holder, int position) {
        View view = holder.itemView;
        HeaderItem headerItem = (HeaderItem) mItems.get(position);
        TextView header_text = view.findViewById(R.id.header_text);
        header_text.setText(headerItem.getHeader());
        ImageView icon = view.findViewById(R.id.icon);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Appends to the end and rebinds the whole list through notifyDataSetChanged, not a
     * single-item insert notification.
     */
    public void addItem(Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it reach the rows only
     * at the next notify call. It is null only after refreshAdapter was given null.
     */
    public ArrayList<Item> getItems() {
        if (mItems != null)
            return mItems;
        else
            return null;
    }

    /**
     * Takes the given list as the new backing list and redraws everything. Passing null makes
     * getItemCount throw at the next layout.
     */
    public void refreshAdapter(ArrayList<Item> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    /**
     * Removes by index and redraws the whole list. A position outside 0 to size minus 1 makes
     * ArrayList throw IndexOutOfBoundsException.
     */
    public void remove(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
    }

}
