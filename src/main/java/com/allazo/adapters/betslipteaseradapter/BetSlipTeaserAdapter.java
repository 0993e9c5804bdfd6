/*
 * Shows a bet slip's teaser screen as one list of Item rows: headers, game bets, teaser options
 * and plain text. Each row's getTypeItem picks both its layout and its bind method. Picking a
 * teaser row stores its odds and points in shared fields. It passes them to
 * BetSlipTeaserFragment.prepareTeasersString and rebinds every row, so game rows show bet lines
 * moved by the teaser points. Deleting a game row removes the bet from the stored slip and
 * refreshes MainActivity, the fragment and the pager. Callers fill the list through addItem or
 * addItemNotify, and reset the teaser values with setupTeaserOddsandPoints or checkSelectedTeaser.
 */
package com.allazo.adapters.betslipteaseradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.Holder;
import com.allazo.adapters.betsliptabsadapter.BetSlipTabsPagerAdapter;
import com.allazo.fragments.BetSlipTeaserFragment;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BetSlipTeaserAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Rows in display order; the adapter position indexes this list directly, and each bind method
     * casts the entry to the subclass its type promises.
     */
    private ArrayList<Item> mItems = new ArrayList<Item>();
    private Context context;
    private NestedScrollView betsAdded;
    private LinearLayout noBets;
    private BetSlipTeaserFragment betSlipTeaserFragment;
    private BetSlipTabsPagerAdapter pagerAdapter;
    /**
     * One shared fade from full to 0.2 opacity, played on any tapped row or delete icon.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0F, 0.2F);
    /**
     * Odds and points of the selected teaser; while both are empty, game rows show plain odds
     * instead of teaser-adjusted lines.
     */
    private String teaserOdd = "";
    private String teaserPoints = "";
    /**
     * Views of the row last drawn as checked, kept so a click can restore that row's look directly
     * without a rebind.
     */
    private ImageView checkedFirst;
    private View containerFirst;
    private TextView textFirst;
    /**
     * Set once the first teaser row is bound and auto-selected; nothing in this class sets it back
     * to false, so auto-selection happens once per adapter.
     */
    private boolean first =false;
    /**
     * Position of the teaser row that was auto-selected.
     */
    private int checkedPosition = 0;
    /**
     * Localized labels looked up by key; a missing key falls back to an English default, and a
     * null map gives an empty label.
     */
    LinkedHashMap<String, String> appTerms;

    public BetSlipTeaserAdapter(Context context, NestedScrollView betsAdded, LinearLayout noBets,
                                BetSlipTeaserFragment betSlipTeaserFragment, BetSlipTabsPagerAdapter pagerAdapter,
                                LinkedHashMap<String, String> appTerms) {
        this.context = context;
        this.betsAdded = betsAdded;
        this.noBets = noBets;
        this.betSlipTeaserFragment = betSlipTeaserFragment;
        this.pagerAdapter = pagerAdapter;
        this.appTerms = appTerms;

        // Items carry no stable ids, so rows are matched by position and the full
        // notifyDataSetChanged calls rebind everything.
        setHasStableIds(false);
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown item types map to -1, which matches no layout below.
        return mItems.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER :
                mItems.get(position).getTypeItem() == Item.TYPE_GAME_ROW ? Item.TYPE_GAME_ROW :
                        mItems.get(position).getTypeItem() == Item.TYPE_TEASER ? Item.TYPE_TEASER :
                                mItems.get(position).getTypeItem() ==  Item.TYPE_SIMPLE_TEXT ?  Item.TYPE_SIMPLE_TEXT : -1;
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup holder, int position) {
        // The second parameter holds the view type from getItemViewType, not a position; for -1 no
        // branch matches and the holder wraps a null view.
        View view = null;

        if (position == Item.TYPE_HEADER)
            view = LayoutInflater.from(holder.getContext()).inflate(R.layout.header_teaser, holder, false);
        else if (position == Item.TYPE_GAME_ROW)
            view = LayoutInflater.from(holder.getContext()).inflate(R.layout.bet_slip_parlay_row, holder, false);
        else if (position == Item.TYPE_TEASER)
            view = LayoutInflater.from(holder.getContext()).inflate(R.layout.bet_slip_teaser_row, holder, false);
        else if (position == Item.TYPE_SIMPLE_TEXT)
            view = LayoutInflater.from(holder.getContext()).inflate(R.layout.simple_text_row, holder, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // View types with no case leave the holder as it was.
        switch (getItemViewType(position)) {
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                break;
            case Item.TYPE_GAME_ROW:
                bindGameRow(holder, position);
                break;
            case Item.TYPE_TEASER:
                bindTeaserRow(holder, position);
                break;
            case Item.TYPE_SIMPLE_TEXT:
                bindSimpleTextRow(holder, position);
                break;
        }

    }


    private void bindSimpleTextRow(Holder holder, int position){
        View view = holder.itemView;
        final SimpleTextRow simpleTextRow = (SimpleTextRow) mItems.get(position);
        TextView simpleTxt = view.findViewById(R.id.simple_txt);
        simpleTxt.setText(simpleTextRow.getSimpleTxt());
    }

    private void bindTeaserRow(Holder holder, int position) {
        View view = holder.itemView;
        final TeaserRow teaserRow = (TeaserRow) mItems.get(position);
        final TextView teaserTxt = view.findViewById(R.id.teaser_txt);
        final ImageView check = view.findViewById(R.id.check);
        final View container = view;

        // The check icon is always tinted white; whether it shows is decided below.
        check.setColorFilter(ContextCompat.getColor(context,  R.color.main_color_white));

        // Dark-mode base background, replaced by the checked or unchecked look further down.
        if(SbSettings.getDarkModeOn(context)){
            container.setBackgroundResource(R.drawable.rounded_grey_odd);
        }

        // Builds text such as "2 Team, 6 Pts " plus the formatted odds, for teams "2" and points
        // "6" with neither label key present.
        teaserTxt.setText(teaserRow.getTeaser().getTeams() + " " + (appTerms != null ? (appTerms.get("teaser_team") != null ? appTerms.get("teaser_team") : "Team") : "") + ", " + teaserRow.getTeaser().getPoints() + " " + (appTerms != null ? (appTerms.get("teaser_pts") != null ? appTerms.get("teaser_pts") : "Pts") : "") + " " + SbUtil.formatOdds(context,teaserRow.getTeaser().getOdd()));

        // The first teaser row to be bound becomes the default pick: its odds and points go to the
        // fragment and it is flagged checked, so the block below draws it highlighted.
        if(first == false){
            checkedFirst = check;
            containerFirst = container;
            textFirst = teaserTxt;
            check.setVisibility(View.VISIBLE);
            first = true;
            teaserOdd = teaserRow.getTeaser().getOdd();
            teaserPoints = teaserRow.getTeaser().getPoints();
            betSlipTeaserFragment.prepareTeasersString(teaserPoints, teaserOdd);
            teaserRow.setChecked(true);
            container.setBackgroundResource(R.drawable.rounded_dark_blue_view);
            teaserTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));

            checkedPosition = position;
        }

        // Every bind restores the row's look from its checked flag, as recycled views keep the old one.
        if (teaserRow.isChecked()) {
            // The tracked views are moved to this row's current views, so a later click
            // un-highlights what is really on screen now.
            checkedFirst = check;
            containerFirst = container;
            textFirst = teaserTxt;
            check.setVisibility(View.VISIBLE);
            container.setBackgroundResource(R.drawable.rounded_dark_blue_view);
            teaserTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
        } else {
            check.setVisibility(View.GONE);
            container.setBackgroundResource(SbSettings.getDarkModeOn(context) ? R.drawable.rounded_grey_odd : R.drawable.rounded_white);
            teaserTxt.setTextColor(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }

        // Moves the highlight to this row, clears every checked flag, checks this row, stores its
        // odds and points, tells the fragment, and rebinds all rows.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);

                // With nothing highlighted yet, only this row's views need changing.
                if (checkedFirst == null) {
                    checkedFirst = check;
                    check.setVisibility(View.VISIBLE);
                    container.setBackgroundResource(R.drawable.rounded_dark_blue_view);
                    teaserTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
                }
                else {
                    checkedFirst.setVisibility(View.GONE);
                    check.setVisibility(View.VISIBLE);
                    checkedFirst = check;
                    containerFirst.setBackgroundResource(R.drawable.rounded_white);
                    textFirst.setTextColor(ContextCompat.getColor(context, R.color.main_blue_dark_color));

                    container.setBackgroundResource(R.drawable.rounded_dark_blue_view);
                    teaserTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));

                    containerFirst = container;
                    textFirst = teaserTxt;
                }

                // This must run before setChecked(true) below, or the clicked row would be cleared
                // along with the others.
                deleteCheckedItem();

                teaserOdd = teaserRow.getTeaser().getOdd();
                teaserPoints = teaserRow.getTeaser().getPoints();
                teaserRow.setChecked(true);
                betSlipTeaserFragment.prepareTeasersString(teaserPoints, teaserOdd);
                // The full rebind redraws each teaser row from its flag and recomputes every game
                // row's line with the new points.
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Clears the checked flag on each teaser row; other row types are skipped.
     */
    private void deleteCheckedItem() {
        if (mItems.size() > 0) {
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i).getTypeItem() == Item.TYPE_TEASER) {
                    ((TeaserRow)mItems.get(i)).setChecked(false);
                }
            }
        }
    }

    /**
     * Fills one game bet row; the text it shows depends on whether a teaser is selected.
     */
    private void bindGameRow(Holder holder, final int position) {
        View view = holder.itemView;
        final GameRow gameRow = (GameRow) mItems.get(position);

        final ImageView sportIcon = view.findViewById(R.id.icon);
        final ImageView deleteIcon = view.findViewById(R.id.delete);
        final TextView vsTeams = view.findViewById(R.id.home_vs_away_team);
        TextView time = view.findViewById(R.id.game_time);
        RelativeLayout parlaySubRow = view.findViewById(R.id.parlay_sub_row);
        LinearLayout header = view.findViewById(R.id.header);

        // homeodd is the view with id home_bet_line, and homeBetLine the one with id home_odd; the
        // code below goes by the variable names.
        TextView homeodd = view.findViewById(R.id.home_bet_line);
        TextView homeBetLine = view.findViewById(R.id.home_odd);
        TextView leagueName = view.findViewById(R.id.league_name);
        TextView betInfo = view.findViewById(R.id.bet_info);
        TextView gameDate = view.findViewById(R.id.game_date);
        TextView betDesc = view.findViewById(R.id.bet_desc);

        // Teaser mode when either value is set: the line is recomputed with the teaser points, and
        // homeodd shows the raw out line instead of odds.
        if (teaserPoints.equals("") == false || teaserOdd.equals("") == false) {
            // Draw, under and over bet clubs are shown through their localized labels, keyed by
            // the club string; any other club text is shown as it is.
            if (gameRow.getGame().getSelectedBetClub().equals("bettype_draw")) {
                betDesc.setText(appTerms != null ? (appTerms.get(gameRow.getGame().getSelectedBetClub()) != null ? appTerms.get(gameRow.getGame().getSelectedBetClub()) : "Draw") : "");
            } else if (gameRow.getGame().getSelectedBetClub().equals("bettype_under")) {
                betDesc.setText(appTerms != null ? (appTerms.get(gameRow.getGame().getSelectedBetClub()) != null ? appTerms.get(gameRow.getGame().getSelectedBetClub()) : "Under") : "");
            } else if (gameRow.getGame().getSelectedBetClub().equals("bettype_over")) {
                betDesc.setText(appTerms != null ? (appTerms.get(gameRow.getGame().getSelectedBetClub()) != null ? appTerms.get(gameRow.getGame().getSelectedBetClub()) : "Over") : "");
            }
            else {
                betDesc.setText(gameRow.getGame().getSelectedBetClub());
            }

            homeBetLine.setText(SbUtil.reformatBetLine(gameRow.getGame().getSelectedBetLine(), gameRow.getGame().getSelectedBetTypeId(), gameRow.getGame().getSelectedBetValue(), teaserPoints));
            homeodd.setText(gameRow.getGame().getSelectedOutBetLine());
        }
        else {
            // Plain mode: homeBetLine shows the out line and homeodd the formatted odds.
            if (gameRow.getGame().getSelectedBetClub().equals("bettype_draw")) {
                betDesc.setText(appTerms != null ? (appTerms.get(gameRow.getGame().getSelectedBetClub()) != null ? appTerms.get(gameRow.getGame().getSelectedBetClub()) : "Draw") : "");
            }
            else if (gameRow.getGame().getSelectedBetClub().equals("bettype_under")) {
                betDesc.setText(appTerms != null ? (appTerms.get(gameRow.getGame().getSelectedBetClub()) != null ? appTerms.get(gameRow.getGame().getSelectedBetClub()) : "Under") : "");
            } else if (gameRow.getGame().getSelectedBetClub().equals("bettype_over")) {
                betDesc.setText(appTerms != null ? (appTerms.get(gameRow.getGame().getSelectedBetClub()) != null ? appTerms.get(gameRow.getGame().getSelectedBetClub()) : "Over") : "");
            }
            else {
                betDesc.setText(gameRow.getGame().getSelectedBetClub());
            }

            homeBetLine.setText(gameRow.getGame().getSelectedOutBetLine());
            homeodd.setText(SbUtil.formatOdds(context, gameRow.getGame().getSelectedBetOdd()));
        }

        // Text containing a minus sign turns red and other text green; "-110" is red, "+150"
        // green; empty text keeps its color.
        if (homeodd.getText().length() > 0) {
            if (homeodd.getText().toString().contains("-")) {
                homeodd.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            }
            else {
                homeodd.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }
        }

        // An empty line shows "-" instead of a blank.
        if (homeBetLine.getText().length() <= 0) {
            homeBetLine.setText("-");
        }

        leagueName.setText(gameRow.getGame().getLeagueName());
        betInfo.setText(gameRow.getGame().getSelectedBetName());
        // The date is followed by the "at" label and a space; the time goes to its own view.
        gameDate.setText(gameRow.getGame().getDate() + " " + (appTerms != null ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at") : "") + " ");
        time.setText(gameRow.getGame().getTime());
        // Order type 1 puts participant 0 first, type 2 puts participant 1 first, and any other
        // value leaves both names empty. Short names are used when the setting is "1" and the
        // short name is not empty. At least two participants are needed.
        String team1 = "", team2 = "";
        if (SbSettings.getTeamOrderType(context) == 1) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                team1 = gameRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? gameRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : gameRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();

                team2 = gameRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? gameRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : gameRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                team1 = gameRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                team2 = gameRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                team1 = gameRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? gameRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : gameRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();

                team2 = gameRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? gameRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : gameRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                team1 = gameRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                team2 = gameRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }


        vsTeams.setText(team1 + " " +(appTerms != null ? (appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs") : "") + " " + team2);

        // The icon timestamp goes into both the URL and the cache signature, so a new timestamp
        // loads a fresh image instead of the cached one.
        Glide.with(context).load(gameRow.getGame().getSportIconLink() + "?=" + gameRow.getGame().getSportIconTimeStamp()).signature(new ObjectKey(gameRow.getGame().getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(sportIcon);

        if(SbSettings.getDarkModeOn(context))
            sportIcon.setColorFilter(ContextCompat.getColor(context, R.color.main_color_white));
        else
            sportIcon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        // Removes the bet from the stored slip, has MainActivity rebuild its bets, drops the row,
        // lets the fragment recheck what is left, and refreshes pager page 0. The context must be
        // a MainActivity for the cast.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);

                SbUtil.removeBetFromSlip(context, gameRow.getGame());
                ((MainActivity)context).prepareBetSlipBets();
                mItems.remove(gameRow);
                notifyDataSetChanged();
                betSlipTeaserFragment.checkAllBets(mItems);
                pagerAdapter.updateFragments(0);
            }
        });

        // Games already passed get a red header; the others get the live background.
        if (gameRow.getGame().isGamePassed()) {
            header.setBackground(ContextCompat.getDrawable(context, R.drawable.red_background));
        } else if (!gameRow.getGame().isGamePassed()) {
            header.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_background_live));
        }
    }

    private void bindHeaderItem(Holder holder, int position) {
        View headerView = holder.itemView;

        TextView headerTitle = headerView.findViewById(R.id.teaser);
        HeaderRow headerRow = (HeaderRow) mItems.get(position);

        headerTitle.setText(headerRow.getHeaderTxt());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Appends the row and rebinds every row.
     */
    public void addItem(Item row) {
        mItems.add(row);
        notifyDataSetChanged();
    }

    /**
     * Sets the teaser values used by game rows; passing two empty strings switches them back to
     * plain odds.
     */
    public void setupTeaserOddsandPoints(String teaserOdd, String teaserPoints) {
        this.teaserOdd = teaserOdd;
        this.teaserPoints = teaserPoints;

        notifyDataSetChanged();
    }

    /**
     * Sets the teaser values before adding the row, so the full rebind draws every game row in the
     * matching mode.
     */
    public void addItemNotify(Item row, String teaserOdds, String teaserPoints) {
        this.teaserOdd = teaserOdds;
        this.teaserPoints = teaserPoints;
        mItems.add(row);
        notifyDataSetChanged();
    }

    /**
     * Removes all teaser and text rows. i steps back after each removal, because the following
     * rows shift down by one. For [header, game, teaser, teaser, text] this gives startPosition 2
     * and itemCount 3.
     */
    public void removeTeaserItems() {
        int startPosition = 0;
        int itemCount = 0;

        for (int i = 0; i < mItems.size(); i++) {

            if (mItems.get(i).getTypeItem() == Item.TYPE_TEASER || mItems.get(i).getTypeItem() == Item.TYPE_SIMPLE_TEXT) {
                if (startPosition == 0) {
                    startPosition = i;
                }
                itemCount++;
                mItems.remove(i);
                i--;
            }
        }
        notifyItemRangeRemoved(startPosition, itemCount);
    }

    /**
     * Empties the list without notifying; the caller must refresh the view.
     */
    public void clearList(){
        if(mItems != null){
            mItems.clear();
        }
    }

    /**
     * Returns the live list, so changes made by the caller affect the adapter directly.
     */
    public ArrayList<Item> getItems(){
        if(mItems != null){
            return  mItems;
        }
        return null;
    }

    /**
     * Reloads teaserOdd and teaserPoints from the checked teaser, or from the first teaser, which it
     * then checks, if none is checked. With no teaser rows, both values stay unchanged.
     */
    public void checkSelectedTeaser() {
        boolean selectedTeaser = false;
        if(mItems.size() > 0) {
            for (int i = 0; i < mItems.size(); i++) {
                if(mItems.get(i).getTypeItem() == Item.TYPE_TEASER) {
                    if (((TeaserRow)mItems.get(i)).isChecked()) {
                        selectedTeaser = true;
                        teaserOdd = ((TeaserRow)mItems.get(i)).getTeaser().getOdd();
                        teaserPoints = ((TeaserRow)mItems.get(i)).getTeaser().getPoints();
                        break;
                    }
                }
            }
        }

        // No teaser checked: fall back to the first teaser in the list
        if (selectedTeaser == false) {
            for (int i = 0; i < mItems.size(); i++) {
                if(mItems.get(i).getTypeItem() == Item.TYPE_TEASER) {
                    ((TeaserRow)mItems.get(i)).setChecked(true);
                    teaserOdd = ((TeaserRow)mItems.get(i)).getTeaser().getOdd();
                    teaserPoints = ((TeaserRow)mItems.get(i)).getTeaser().getPoints();
                    break;
                }
            }
        }

        // Rebinding redraws the checked highlight and recomputes game row lines with the reloaded
        // points.
        notifyDataSetChanged();


    }
}
