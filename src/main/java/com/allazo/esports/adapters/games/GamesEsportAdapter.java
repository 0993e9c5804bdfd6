/*
 * Backs a RecyclerView with a mixed list of date headers, upcoming game rows, live game rows and
 * sponsor banners, in the order they were added. Each item's getTypeItem code picks both the
 * layout inflated in onCreateViewHolder and the bind method called from onBindViewHolder. Items
 * arrive one at a time through addItem, which redraws the whole list. Game rows read two
 * SbSettings values to decide team order and whether short names are used, and take their labels
 * from appTerms with English fallbacks. Taps open GameOddsFragment in the screenCall container,
 * start EsportVideoActivity, open a sponsor link in a browser, or show a message inside
 * rlNotification.
 */
package com.allazo.esports.adapters.games;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.adapters.gamesadapter.GamesRow;
import com.allazo.adapters.gamesadapter.HeaderRow;
import com.allazo.adapters.gamesadapter.SponsorRow;
import com.allazo.esports.EsportVideoActivity;
import com.allazo.fragments.GameOddsFragment;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.google.gson.Gson;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GamesEsportAdapter extends RecyclerView.Adapter<Holder> {



    /**
     * View-type codes; each must equal what an item's getTypeItem returns, because getItemViewType
     * passes the code through unchanged and onCreateViewHolder switches on the literals 0 to 3.
     */
    private static final int HEADER_ROW = 0;
    private static final int GAMES_ROW = 1;
    private static final int SPONSOR_ROW = 2;
    private static final int GAMES_ROW_LIVE = 3;
    private MainXml mainXml;

    private Context context;

    /**
     * Rows in display order; each bind method casts its entry to the concrete row class for that
     * type, so an item whose type code does not match its class fails with a ClassCastException.
     */
    private ArrayList<com.allazo.adapters.gamesadapter.Item> mItems = new ArrayList<>();

    /**
     * Overwritten on every tap of a game row, so it only ever holds the most recently opened
     * GameOddsFragment.
     */
    private Fragment fragment;

    private FragmentManager fragmentManager;

    private Bundle bundle;

    private SortedData sortedData;

    private LinkedHashMap<String,String> appTerms;

    /**
     * Fade from full to 20% opacity, shared by every game row and played on the tapped row as
     * touch feedback.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2f);

    /**
     * Container handed to SbUtil.makeNotification for every in-list message, such as the
     * finished-video and no-odds notices.
     */
    private RelativeLayout rlNotification;

    /**
     * Id of the container view whose fragment is replaced when a game row opens its odds screen.
     */
    private int screenCall = 0;

    public GamesEsportAdapter(Context context, FragmentManager fragmentManager, int screenCall, LinkedHashMap<String,String> appTerms, RelativeLayout rlNotification) {

        this.fragmentManager = fragmentManager;

        this.context = context;

        this.screenCall = screenCall;

        this.appTerms = appTerms;

        this.rlNotification = rlNotification;

        mainXml = (MainXml)MyApplication.getInstance().get("mainXml");
    }

    @Override
    public int getItemViewType(int position) {



        // Any code outside 0 to 3 maps to -1, which matches no case in onBindViewHolder, so such a
        // row is left unbound.
        return
                mItems.get(position).getTypeItem() == HEADER_ROW?
                        HEADER_ROW :

                        mItems.get(position).getTypeItem() == GAMES_ROW?
                                GAMES_ROW:

                                mItems.get(position).getTypeItem() == SPONSOR_ROW?
                                        SPONSOR_ROW:

                                        mItems.get(position).getTypeItem() == GAMES_ROW_LIVE?
                                                GAMES_ROW_LIVE:

                                                -1;
    }




    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The sponsor row inflates with the adapter's context while the other rows use the
        // parent's context.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.games_header_row, parent, false);

                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.games_row, parent, false);

                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.sponsor_home_row, parent, false);

                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.games_row_live, parent, false);

                break;

        }



        return new Holder(view);
    }



    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // The type is derived again from the position rather than taken from the holder, so the
        // list must not change between creating and binding a row.
        int type = getItemViewType(position);

        switch(type)
        {
            case HEADER_ROW:
                bindHeaderRow(holder, position);
                break;
            case GAMES_ROW:
                bindGameRow(holder, position);
                break;
            case SPONSOR_ROW:
                bindSponsorRow(holder, position);
                break;
            case GAMES_ROW_LIVE:
                bindGameLiveRow(holder, position);
                break;

        }



    }

    /**
     * Binds a GamesLiveRow, looking up every view again on each bind because Holder keeps no
     * references; the league label comes from the row itself rather than from the game.
     */
    private void bindGameLiveRow(Holder holder, int position) {

        View view = holder.itemView;

        final GamesLiveRow gamesLiveRow =  (GamesLiveRow) mItems.get(position);

        TextView tvDate = view.findViewById(R.id.game_date);

        TextView tvTime = view.findViewById(R.id.game_time);

        TextView tvHomeTeam = view.findViewById(R.id.home_team);

        TextView tvAwayTeam = view.findViewById(R.id.away_team);

        TextView tvVsText = view.findViewById(R.id.tv_vs_text);

        TextView tvLeague = view.findViewById(R.id.tv_league);

        ImageView icon = view.findViewById(R.id.icon);

        TextView tvGameDesc = view.findViewById(R.id.game_desc);

        // Visibility is set in both branches because a recycled view may still carry the state
        // left by an earlier game.
        if(gamesLiveRow.getGame().getGameDesc().equals(""))
        {
            tvGameDesc.setVisibility(View.GONE);
        }
        else
        {
            tvGameDesc.setVisibility(View.VISIBLE);

            tvGameDesc.setText(gamesLiveRow.getGame().getGameDesc());

        }


        // The date is followed by the "at_txt" term, by "at" when that key is missing, or by
        // nothing when appTerms is null; for example "12/05 at" sits beside the time shown in its
        // own view.
        tvDate.setText(gamesLiveRow.getGame().getDate() + " " + (appTerms!=null? (appTerms.get("at_txt")!=null?appTerms.get("at_txt"):"at"):""));

        tvTime.setText(gamesLiveRow.getGame().getTime());

        tvLeague.setText(gamesLiveRow.getLeagueName());

        // Order type 1 shows participant 0 as home and participant 1 as away, and type 2 swaps
        // them. Any other value leaves whatever names the recycled view already held. Both
        // branches need at least two participants.
        if(SbSettings.getTeamOrderType(context) ==1) {


            // With the short-name setting "1", each side shows its short name, or its full name
            // when the short name is empty.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                if (gamesLiveRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {

                    tvHomeTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                } else {

                    tvHomeTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());

                }



                if (gamesLiveRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {

                    tvAwayTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    tvAwayTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());

                }
            } else {
                tvHomeTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                tvAwayTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());

            }
        }
        else if(SbSettings.getTeamOrderType(context) ==2) {

            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (gamesLiveRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {

                    tvHomeTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());

                } else {
                    tvHomeTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());

                }



                if (gamesLiveRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    tvAwayTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                } else {
                    tvAwayTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());

                }
            } else {
                tvHomeTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());

                tvAwayTeam.setText(gamesLiveRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

            }
        }

        // Same fallback as the "at" label: the "vs_txt" term, then "vs", then an empty string when
        // appTerms is null.
        tvVsText.setText(appTerms!=null? (appTerms.get("vs_txt")!=null?appTerms.get("vs_txt"):"vs"):"");

        // The icon timestamp is appended to the URL and used as the Glide signature, so a new
        // timestamp yields a new cache key and forces a reload, while an unchanged one is served
        // from the disk cache.
        Glide.with(context).
                load(gamesLiveRow.getGame().getSportIconLink() + "?=" + gamesLiveRow.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(gamesLiveRow.getGame().getSportIconTimeStamp()) )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        // Tinted with the main black color whatever colors the downloaded icon has.
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_color_black) );

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                // The finished check runs at tap time, so a row that was bound while its game was
                // live still shows the end message once the game is over.
                if(SbUtil.checkIfGamehasFinished(gamesLiveRow.getGame()))
                {

                    String message = (appTerms!=null && appTerms.get("live_video_end")!=null)?appTerms.get("live_video_end"): "Live Video Ended";

                    SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, message, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize,rlNotification, 5000, 500);


                }
                else
                {
                    // The fragment manager and the full Game go through the MyApplication store,
                    // and only the event id travels in the intent, so both store entries must be
                    // set before startActivity.
                    MyApplication.getInstance().set(Constants.fragmentManager, fragmentManager);

                    Intent intent = new Intent(context, EsportVideoActivity.class);

                    intent.putExtra("gameId",gamesLiveRow.getGame().getEventId());

                    MyApplication.getInstance().set(Constants.game_esports,gamesLiveRow.getGame());

                    context.startActivity(intent);

                }


            }


        });



    }

    /**
     * Binds the league sponsor banner, caching it by its timestamp the same way as the sport
     * icons; a tap opens the sponsor URL in an external viewer.
     */
    private void bindSponsorRow(Holder holder, int position) {

        View view = holder.itemView;

        ImageView ivSponsor = view.findViewById(R.id.sponsor_image);

        final SponsorRow sponsorItem = (SponsorRow) mItems.get(position);


        Glide.with(context).
                load(sponsorItem.getLeagueSponsorInfo().getOddWothBanner() + "?=" + sponsorItem.getLeagueSponsorInfo().getOddWothBannerTs())
                .signature(new ObjectKey(sponsorItem.getLeagueSponsorInfo().getOddWothBannerTs()) )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivSponsor);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "openedBrowser" flag is set before the launch is attempted, so it stays set
                // even when the launch fails.
                MyApplication.getInstance().set("openedBrowser", true);

                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(sponsorItem.getLeagueSponsorInfo().getOddWothUrl()));

                // If no app can handle the URL, startActivity throws; the exception is only
                // logged, so the tap does nothing visible.
                try{

                    context.startActivity(i);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Binds an upcoming game row. Unlike live rows, the league label comes from the game itself,
     * and whether a tap opens the odds depends on the game's status and odds.
     */
    private void bindGameRow(Holder holder, int position) {

        final View rowView = holder.itemView;

        final GamesRow gamesRow =  (GamesRow) mItems.get(position);

        TextView tvDate = rowView.findViewById(R.id.game_date);

        TextView tvTime = rowView.findViewById(R.id.game_time);

        TextView tvHomeTeam = rowView.findViewById(R.id.home_team);

        TextView tvAwayTeam = rowView.findViewById(R.id.away_team);

        TextView tvVsText = rowView.findViewById(R.id.tv_vs_text);

        TextView tvLeaugeName = rowView.findViewById(R.id.league_name);

        ImageView icon = rowView.findViewById(R.id.icon);

        TextView tvGameDesc = rowView.findViewById(R.id.game_desc);

        ImageView ivHotPick = rowView.findViewById(R.id.hot_pick_icon);

        TextView tvHotPickText = rowView.findViewById(R.id.hot_pick_huge_parlay_txt);

        RelativeLayout rlHotPick = rowView.findViewById(R.id.hot_pick_relative);


        // Same "at" fallback as in live rows.
        tvDate.setText(gamesRow.getGame().getDate() + " " + (appTerms!=null? (appTerms.get("at_txt")!=null?appTerms.get("at_txt"):"at"):""));

        tvTime.setText(gamesRow.getGame().getTime());

        if(gamesRow.getGame().getGameDesc().equals(""))
        {
            tvGameDesc.setVisibility(View.GONE);
        }
        else
        {
            tvGameDesc.setVisibility(View.VISIBLE);

            tvGameDesc.setText(gamesRow.getGame().getGameDesc());

        }



        tvLeaugeName.setText(gamesRow.getGame().getLeagueName());

        if(SbSettings.getTeamOrderType(context) ==1) {


            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {

                    tvHomeTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                } else {
                    tvHomeTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());

                }



                if (gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {

                    tvAwayTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    tvAwayTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());

                }
            } else {
                tvHomeTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                tvAwayTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());

            }
        }
        else if(SbSettings.getTeamOrderType(context) ==2) {

            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {

                    tvHomeTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());

                } else {
                    tvHomeTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());

                }



                if (gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    tvAwayTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                } else {
                    tvAwayTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());

                }
            } else {
                tvHomeTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());

                tvAwayTeam.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

            }
        }

        tvVsText.setText(appTerms!=null? (appTerms.get("vs_txt")!=null?appTerms.get("vs_txt"):"vs"):"");

        Glide.with(context).
                load(gamesRow.getGame().getSportIconLink() + "?=" + gamesRow.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(gamesRow.getGame().getSportIconTimeStamp()) )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_color_black) );





        // A game with status "1" opens its odds even without any odds entries; otherwise it needs
        // at least one odd. Such rows are reset to full opacity because a recycled view may have
        // been dimmed.
        if(gamesRow.getGame().getStatus().equals("1")) {

            tvLeaugeName.setAlpha(1);
            tvHomeTeam.setAlpha(1);

            tvAwayTeam.setAlpha(1);

            tvVsText.setAlpha(1);

            icon.setAlpha(1);

            tvTime.setAlpha(1);

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    rowView.startAnimation(animation);


                    // The Game is serialized with Gson and passed as a string under "game",
                    // together with "leagueName", because a Bundle cannot carry the object
                    // directly.
                    bundle = new Bundle();

                    Gson gson = new Gson();

                    String gameJson = gson.toJson(gamesRow.getGame(), Game.class);

                    bundle.putString("game", gameJson);

                    bundle.putString("leagueName", gamesRow.getGame().getLeagueName());

                    fragment = new GameOddsFragment();

                    fragment.setArguments(bundle);

                    // Replaces the screenCall container and adds the transaction to the back
                    // stack, so Back returns to this list.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .replace(screenCall, fragment).addToBackStack(null).commit();
                }
            });
        } else if(gamesRow.getGame().getOdds().getOdds().size() > 0) {

            tvLeaugeName.setAlpha(1);
            tvHomeTeam.setAlpha(1);

            tvAwayTeam.setAlpha(1);

            tvVsText.setAlpha(1);

            icon.setAlpha(1);

            tvTime.setAlpha(1);

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    rowView.startAnimation(animation);


                    bundle = new Bundle();

                    Gson gson = new Gson();

                    String gameJson = gson.toJson(gamesRow.getGame(), Game.class);

                    bundle.putString("game", gameJson);

                    bundle.putString("leagueName", gamesRow.getGame().getLeagueName());

                    fragment = new GameOddsFragment();

                    fragment.setArguments(bundle);

                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .replace(screenCall, fragment).addToBackStack(null).commit();
                }
            });
        }else {

            // Games with neither status "1" nor any odds are dimmed to 30% and show a message
            // instead of navigating.
            tvLeaugeName.setAlpha(0.3f);
            tvHomeTeam.setAlpha(0.3f);
            tvAwayTeam.setAlpha(0.3f);
            tvVsText.setAlpha(0.3f);
            icon.setAlpha(0.3f);
            tvTime.setAlpha(0.3f);

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Despite its name, colorCode holds the message text: the "game_no_odds" term,
                    // an English default, or an empty string when appTerms is null.
                    String colorCode = appTerms!=null? appTerms.get("game_no_odds")!=null?appTerms.get("game_no_odds"):"Odds for game yet not available!":"";

                    SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, colorCode, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification,2000,500);

                }
            });

        }

        // The hot-pick block is hidden on every game row, whatever the game.
        rlHotPick.setVisibility(View.GONE);



    }

    /**
     * Shows only the header's date string; header rows get no click handling.
     */
    private void bindHeaderRow(Holder holder, int position) {

        View rowView = holder.itemView;

        HeaderRow headerRow =  (HeaderRow) mItems.get(position);

        TextView tvDate = rowView.findViewById(R.id.date);

        tvDate.setText(headerRow.getDate());



    }

    @Override
    public int getItemCount() {

        return mItems.size();
    }


    /**
     * Appends at the end and refreshes the whole list, so adding n items one by one causes n full
     * rebinds; as with any adapter change, it must be called on the main thread.
     */
    public void addItem(com.allazo.adapters.gamesadapter.Item item)
    {
        mItems.add(item);

        notifyDataSetChanged();


    }
}
