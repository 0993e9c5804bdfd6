/*
 * Feeds a RecyclerView with a streak history made of header items carrying two strings and row
 * items each wrapping one StreakHistoryBet. Items are appended through addItem, getItemViewType
 * turns each item's own type code into the view type, onCreateViewHolder inflates the header or
 * game layout for that code, and onBindViewHolder sends the holder to the matching bind method.
 * Labels come from the appTerms map given at construction, with English fallbacks for missing
 * keys. Team order, short-name use and dark mode are read from SbSettings on every bind.
 */
package com.allazo.adapters.historystreakadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.settings.Util;
import com.mivovel.settings.SbSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HistoryStreakAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Used during binding for Glide loads, SbSettings reads and colour and drawable lookups.
     */
    private Context context;
    /**
     * Backing list in display order; RecyclerView positions index straight into it, and within
     * this class it only grows through addItem.
     */
    private ArrayList<Item> mItems = new ArrayList<>();
    /**
     * Display labels looked up by key; may be null, in which case several labels bind as empty
     * text instead of their English fallbacks.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Resolved once in the constructor and written into every game row.
     */
    private String vsTextTerm;

    public HistoryStreakAdapter(Context context, LinkedHashMap<String, String> appTerms) {
        this.context = context;
        this.appTerms = appTerms;

        // A null map skips this block, so the field stays unassigned; VS is used only when a map
        // exists but has no vs_txt entry.
        if (appTerms != null) {

            if (appTerms.get("vs_txt") != null) {
                this.vsTextTerm = appTerms.get("vs_txt");
            } else {
                this.vsTextTerm = "VS";
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The returned codes reuse the Item constants, so onCreateViewHolder and onBindViewHolder
        // compare against the same values; any other type code maps to -1.
        int viewType = -1;
        if (mItems.get(position).getTypeItem() == Item.TYPE_HEADER) {
            viewType = Item.TYPE_HEADER;
        } else if (mItems.get(position).getTypeItem() == Item.TYPE_ROW) {
            viewType = Item.TYPE_ROW;
        }
        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == Item.TYPE_HEADER) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_streak_header, parent, false);
        } else if (viewType == Item.TYPE_ROW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_streak_game, parent, false);
        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // Derives the view type again from the item, so the item at this position decides which
        // binder runs and which class it is cast to.
        int row = getItemViewType(position);
        switch (row) {
            case Item.TYPE_HEADER:
                bindHeaderRow(holder, position);
                break;
            case Item.TYPE_ROW:
                bindGameRow(holder, position);
                break;
        }
    }

    private void bindGameRow(Holder holder, int position) {


        View view = holder.itemView;
        // The cast assumes that any item reporting TYPE_ROW is a HistoryStreakItem.
        HistoryStreakItem localItem = (HistoryStreakItem) mItems.get(position);

        TextView time;
        TextView betDesc;
        TextView homeName;
        TextView awayName;
        TextView homeScore;
        TextView awayScore;
        TextView wonFail;
        ImageView image;
        RelativeLayout relativeWonTxt;
        RelativeLayout wonImgLayout;
        TextView wonImgText;
        ImageView wonImageBig;
        TextView vsText;
        TextView date;
        TextView score;
        TextView status;
        TextView odd;
        ImageView icon;
        TextView betName;
        TextView leagueName;
        LinearLayout llScore;
        // Views are looked up on every bind instead of being kept in the holder.
        time = view.findViewById(R.id.game_time);
        betDesc = view.findViewById(R.id.bet_desc);
        llScore = view.findViewById(R.id.llScore);
        betName = view.findViewById(R.id.tvBetName);
        homeName = view.findViewById(R.id.home_team_name);
        awayName = view.findViewById(R.id.away_team_name);
        homeScore = view.findViewById(R.id.home_score);
        awayScore = view.findViewById(R.id.away_score);
        wonFail = view.findViewById(R.id.won_fail);
        image = view.findViewById(R.id.image);
        relativeWonTxt = view.findViewById(R.id.relative_won_txt);
        wonImgLayout = view.findViewById(R.id.won_img);
        wonImgText = view.findViewById(R.id.won_img_text);
        leagueName = view.findViewById(R.id.league_name);
        icon = view.findViewById(R.id.icon);
        date = view.findViewById(R.id.game_date);
        vsText = view.findViewById(R.id.vs_txt);
        vsText.setText(vsTextTerm);
        score = view.findViewById(R.id.score);
        status = view.findViewById(R.id.status);
        odd = view.findViewById(R.id.home_odd);
        wonImageBig = view.findViewById(R.id.won_image_big);

        String resultTxt = "";

        // Appends the at_txt term, or at, after the streak date: date X with no at_txt key gives
        // "X at", while a null map gives "X " with only the trailing space.
        date.setText(localItem.getStreak().getDate() + " " + ((appTerms != null) ? ((appTerms.get("at_txt") != null) ? appTerms.get("at_txt") : "at") : ""));
        time.setText(localItem.getStreak().getTime());

        // When Util.containsDigit is true for the line type, the description is only the team
        // name. Otherwise the line type is also used as an appTerms key, and its term, or nothing,
        // follows the team name.
        if (Util.containsDigit(localItem.getStreak().getTypeLangLine())) {

            betDesc.setText(localItem.getStreak().getTeamName());
            odd.setText(localItem.getStreak().getBetLine());

        } else {
            // With a null map this branch sets neither the description nor the odd.
            if (appTerms != null) {
                betDesc.setText(localItem.getStreak().getTeamName() + " "
                        + ((appTerms.get(localItem.getStreak().getTypeLangLine()) != null) ? appTerms.get(localItem.getStreak().getTypeLangLine()) : ""));

                odd.setText(localItem.getStreak().getBetLine());
            }
        }



        // Set visible on every bind because recycled game rows share this score block.
        llScore.setVisibility(View.VISIBLE);
        // Score and Status labels follow the same rule: the term if present, the English word if
        // the key is missing, and empty text when there is no map.
        score.setText((appTerms != null) ? ((appTerms.get("score") != null) ? appTerms.get("score") : "Score") : "");
        status.setText((appTerms != null) ? ((appTerms.get("status") != null) ? appTerms.get("status") : "Status") : "");

        // The icon URL gets ?= plus its timestamp, and the same timestamp is the Glide signature.
        // A changed timestamp therefore gives a new URL and a new cache key, while an unchanged
        // one reuses the decoded resource kept on disk.
        Glide.with(context)
                .load(localItem.getStreak().getIconUrl() + "?="+ localItem.getStreak().getIconUrlTimeStamp())
                .signature(new ObjectKey(localItem.getStreak().getIconUrlTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        // The tint is set in both branches so a recycled row never keeps the colour of the other
        // mode.
        if(SbSettings.getDarkModeOn(context)){

            icon.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else {

            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }

        betName.setText(localItem.getStreak().getBetName());

        // Order type 1 puts home in the first slot, and 2 swaps names and scores into away-first
        // order. Only these two values set the names and scores.
        if (SbSettings.getTeamOrderType(context) == 1) {

            // With short names on (the setting equals 1), each team whose short name is empty
            // falls back to its full name.
            if (SbSettings.getMarketShortNameActive(context).equals("1")){

                if(localItem.getStreak().getHomeShortName().equals("")){

                    homeName.setText(localItem.getStreak().getHomeTeamName());
                } else {

                    homeName.setText(localItem.getStreak().getHomeShortName());
                }

                if(localItem.getStreak().getAwayShortName().equals("")){

                    awayName.setText(localItem.getStreak().getAwayTeamName());
                } else {

                    awayName.setText(localItem.getStreak().getAwayShortName());
                }

            } else {

                homeName.setText(localItem.getStreak().getHomeTeamName());
                awayName.setText(localItem.getStreak().getAwayTeamName());

            }

            homeScore.setText(localItem.getStreak().getHomeScore());
            awayScore.setText(localItem.getStreak().getAwayScore());

        } else if (SbSettings.getTeamOrderType(context) == 2) {
            // away team is shown in the first slot

            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                // Same fallback as in the home-first order, but away data goes into the
                // home-labelled views.
                if (localItem.getStreak().getAwayShortName().equals("")) {

                    homeName.setText(localItem.getStreak().getAwayTeamName());

                } else {

                    homeName.setText(localItem.getStreak().getAwayShortName());
                }
                if (localItem.getStreak().getHomeShortName().equals("")) {

                    awayName.setText(localItem.getStreak().getHomeTeamName());

                } else {

                    awayName.setText(localItem.getStreak().getHomeShortName());
                }

            } else {

                homeName.setText(localItem.getStreak().getAwayTeamName());
                awayName.setText(localItem.getStreak().getHomeTeamName());

            }
            // Scores swap along with the names so each score stays beside its team.
            homeScore.setText(localItem.getStreak().getAwayScore());
            awayScore.setText(localItem.getStreak().getHomeScore());

        }

        // Bet status 2 binds as a failure, 1 as a win and any other value as a push; each branch
        // sets the result text and which result layout shows.
        if (localItem.getStreak().getBetStatus().equals("2")) {
            wonImgLayout.setVisibility(View.GONE);

            // With a null map resultTxt stays empty, so the fail label binds blank.
            if (appTerms != null) {

                if (appTerms.get("fail_txt") != null) {
                    resultTxt = appTerms.get("fail_txt");

                } else {

                    resultTxt = "Fail";
                }
            }
            wonFail.setText(resultTxt);
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stall));
            wonFail.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            relativeWonTxt.setVisibility(View.VISIBLE);
        } else if (localItem.getStreak().getBetStatus().equals("1")) {

            // The same rule applies here: a null map leaves the won label empty.
            if (appTerms != null) {
                if (appTerms.get("won_txt") != null) {
                    resultTxt = appTerms.get("won_txt");

                } else {

                    resultTxt = "Won";
                }
            }

            wonFail.setText(resultTxt);

            // The five listed prize values show the prize badge with the amount and hide the text
            // result. Any other value keeps the text result, with the green up icon and text
            // colour.
            if (localItem.getStreak().getPrizeWin().equals("2000")) {
                wonImgLayout.setVisibility(View.VISIBLE);
                wonImageBig.setVisibility(View.VISIBLE);
                wonImgText.setText(localItem.getStreak().getPrizeWin());
                relativeWonTxt.setVisibility(View.GONE);
            } else if (localItem.getStreak().getPrizeWin().equals("5000")) {
                wonImgLayout.setVisibility(View.VISIBLE);
                wonImageBig.setVisibility(View.VISIBLE);
                wonImgText.setText(localItem.getStreak().getPrizeWin());
                relativeWonTxt.setVisibility(View.GONE);
            } else if (localItem.getStreak().getPrizeWin().equals("10000")) {
                wonImgLayout.setVisibility(View.VISIBLE);
                wonImageBig.setVisibility(View.VISIBLE);
                wonImgText.setText(localItem.getStreak().getPrizeWin());
                relativeWonTxt.setVisibility(View.GONE);
            } else if (localItem.getStreak().getPrizeWin().equals("25000")) {
                wonImgLayout.setVisibility(View.VISIBLE);
                wonImageBig.setVisibility(View.VISIBLE);
                wonImgText.setText(localItem.getStreak().getPrizeWin());
                relativeWonTxt.setVisibility(View.GONE);
            } else if (localItem.getStreak().getPrizeWin().equals("100000")){
                wonImgLayout.setVisibility(View.VISIBLE);
                wonImageBig.setVisibility(View.VISIBLE);
                relativeWonTxt.setVisibility(View.GONE);

                wonImgText.setText(localItem.getStreak().getPrizeWin());
            }else {
                wonImgLayout.setVisibility(View.GONE);
                relativeWonTxt.setVisibility(View.VISIBLE);
                wonImageBig.setVisibility(View.GONE);
                image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_green));
                wonFail.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }

        } else {

            // Unlike the fail and won branches, a null map still gets the Push fallback here.
            if (appTerms != null && appTerms.get("other_push") != null) {
                resultTxt = appTerms.get("other_push");
            } else {

                resultTxt = "Push";
            }

            wonFail.setText(resultTxt);
            wonFail.setVisibility(View.VISIBLE);
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stall));
            wonFail.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            wonImageBig.setVisibility(View.GONE);
            wonImgLayout.setVisibility(View.GONE);
            relativeWonTxt.setVisibility(View.VISIBLE);
        }

        // The league name is bound whatever the result state.
        leagueName.setText(localItem.getStreak().getLeagueName());


    }

    private void bindHeaderRow(Holder holder, int position) {
        View view = holder.itemView;
        // The cast assumes that any item reporting TYPE_HEADER is a HeaderItem.
        HeaderItem localItem = (HeaderItem) mItems.get(position);

        TextView streakTxt;
        TextView streakNumberWon;

        streakTxt = view.findViewById(R.id.streak_txt);
        streakNumberWon = view.findViewById(R.id.streak_number_won);


        // streak_txt shows the streak number and streak_number_won shows the played games string.
        streakTxt.setText(localItem.getNumberStreak());
        streakNumberWon.setText(localItem.getPlayedGames());
    }



    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Appends to the end and calls notifyDataSetChanged, so each add rebinds the whole list;
     * adding n items one at a time triggers n full refreshes.
     */
    public void addItem(Item item) {
        mItems.add(item);

        notifyDataSetChanged();
    }

}
