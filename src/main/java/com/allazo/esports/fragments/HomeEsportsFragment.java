/*
 * Builds the esports home screen as a single-column RecyclerView list of headed sections, taking
 * its data from the "mainObject" and "mainXml" entries held by MyApplication. onCreateView reads
 * that data, creates the HomeAdapter and then calls prepareData. prepareData adds the sections in
 * a fixed order: the welcome and sponsor notifications at the top, then stored home notifications,
 * a sponsor row, live and upcoming esports games, featured leagues, March Madness, favorite
 * leagues, a pager, and finally the featured or upcoming game list. refresh swaps in new data,
 * empties the adapter and runs prepareData again. The fragment registers itself under "fragment"
 * in MyApplication while its view exists.
 */
package com.allazo.esports.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.homeadapter.ChildGameItem;
import com.allazo.adapters.homeadapter.ChildGameItemEsports;
import com.allazo.adapters.homeadapter.ChildGameItemEsportsLive;
import com.allazo.adapters.homeadapter.ChildLeagueItem;
import com.allazo.adapters.homeadapter.HeaderItem;
import com.allazo.adapters.homeadapter.HomeAdapter;
import com.allazo.adapters.homeadapter.HomeNotificationSponsor;
import com.allazo.adapters.homeadapter.MarchMadnessNew;
import com.allazo.adapters.homeadapter.NoDataItem;
import com.allazo.adapters.homeadapter.NotificationItem;
import com.allazo.adapters.homeadapter.SponsorItem;
import com.allazo.adapters.homeadapter.ViewPagerItem;
import com.allazo.adapters.homeadapter.WelcomeSponsorNotification;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Game;
import com.mivovel.services.HomeListData;
import com.mivovel.services.League;
import com.mivovel.services.MainXml;
import com.mivovel.services.Notification;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.services.WinningStreak;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HomeEsportsFragment extends Fragment {
    private View view;
    private HomeAdapter homeAdapter;
    private Context context;

    //main object
    private SortedData mainData;
    /**
     * Section data taken from mainData, from which prepareData reads every list, so it has to be
     * set before prepareData runs.
     */
    private HomeListData homeListData;

    //user_add_server - if we need user add on home page
    private UserAddServ userAddServ;

    //languages
    private LinkedHashMap<String, String> appTerms;
    private Bundle bundle;
    @BindView(R.id.recycler_home)
    RecyclerView homeRecycler;

    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;

    @BindView(R.id.progress_bar)
    AVLoadingIndicatorView progressBar;

    private String winnigEnabled = "";
    private WinningStreak winningStreak;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_esports, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        this.bundle = getArguments();

        //initialized main object for sport object
        mainData = (SortedData) MyApplication.getInstance().get("mainObject");
        // When no "mainObject" is stored, appTerms stays null and every header label built below
        // becomes an empty string.
        if (mainData != null) {
            homeListData = mainData.getHomeListData();
            appTerms = mainData.getAppTerms();
        }

        if (MyApplication.getInstance().get("mainXml") != null) {
            winningStreak = ((MainXml) MyApplication.getInstance().get("mainXml")).getHeader().getWinningStreak();
            winnigEnabled = ((MainXml) MyApplication.getInstance().get("mainXml")).getHeader().getStreakContest();
        }
        // The adapter must exist before prepareData fills it, and it is built only after appTerms
        // is read because its constructor receives appTerms.
        prepareRecycleView();
        prepareData();
        MyApplication.getInstance().set("fragment", this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) context).setupMessageIcon();

        // Reports a stats event with code "2" for this screen; the id sent is getUserR unless that
        // equals "0", in which case getUserD is sent instead.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "2");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "2");
        }
    }

    /**
     * Rebuilds every row by clearing the adapter and running prepareData with the new data. Before
     * onCreateView has created the adapter, only the references are stored, and onCreateView later
     * builds rows from the "mainObject" entry instead. A null argument leaves homeListData and the
     * current rows as they were, though mainData becomes null.
     */
    public void refresh(SortedData mainData) {
        this.mainData = mainData;
        if (this.mainData != null) {
            homeListData = this.mainData.getHomeListData();
            //check if adapter is null
            if (homeAdapter != null) {
                homeAdapter.clear();
                prepareData();
            }
        }
    }

    /**
     * Appends all home rows in display order and expects an empty or just cleared adapter, since
     * the top blocks go in at position 0 and the notification header at a saved index. Each header
     * label comes from appTerms, with an English fallback when the key is missing or an empty
     * string when appTerms is null. It ends by asking MainActivity for an esports update if a
     * live, virtual or sport "11" game row was added.
     */
    public void prepareData() {
        if (null != homeListData.getHomeNotificationSponsor() && homeListData.getHomeNotificationSponsor().getActive().equals("1")) {
            //sponsor notification is always first,here we create header for sponsor notification and sponsor notificaion itself,
            // it's displyed first if needed
            homeAdapter.addItemOnPosition(0, new HomeNotificationSponsor(homeListData.getHomeNotificationSponsor()));
            // Inserting the item at 0 and then its header at 0 leaves the header directly above
            // the item: [sponsor header, sponsor notification].
            homeAdapter.addItemOnPosition(0, new HeaderItem(appTerms != null ? appTerms.get(Constants.headSponsNotif) != null ? appTerms.get(Constants.headSponsNotif) : "SPONSOR NOTIF" : "", ContextCompat.getDrawable(context, R.drawable.notification_x4)));
        }

        if (null != homeListData.getWelcomeSponsorNotification() && homeListData.getWelcomeSponsorNotification().getActive().equals("1")) {
            //welcome notification
            homeAdapter.addItemOnPosition(0, new WelcomeSponsorNotification(homeListData.getWelcomeSponsorNotification()));
            // Inserted at 0 after the sponsor block, so the welcome block ends up above it:
            // [welcome header, welcome, sponsor header, sponsor].
            homeAdapter.addItemOnPosition(0, new HeaderItem(appTerms != null ? appTerms.get(Constants.headWelcomeSponsNotif) != null ? appTerms.get(Constants.headWelcomeSponsNotif) : "WELCOME NOTIF" : "", ContextCompat.getDrawable(context, R.drawable.notification_x4)));
        }
        //refresh notification list to show notifications that need .
        prepareHomeListNotifications();
        // Index the first notification row will take, kept so the header can later be slotted in
        // right above them. With both top blocks present this is 4, the rows fill 4 onward, and
        // the header is inserted at 4.
        int notificationsStart = homeAdapter.getItemCount();
        boolean checkAdd = false;
        // Only notifications whose isShowed is "0" get a row; dismissable "0", "1" and "2" are all
        // shown, and any other value shows nothing.
        for (int i = 0; i < homeListData.getHomeNotifications().size(); i++) {
            if (homeListData.getHomeNotifications().get(i).getIsShowed().equals("0")) {
                if (homeListData.getHomeNotifications().get(i).getDismissable().equals("0")) {
                    homeAdapter.addItem(new NotificationItem(homeListData.getHomeNotifications().get(i)));
                    checkAdd = true;
                } else if (homeListData.getHomeNotifications().get(i).getDismissable().equals("1")) {
                    if (homeListData.getHomeNotifications().get(i).getIsShowed().equals("0")) {
                        homeAdapter.addItem(new NotificationItem(homeListData.getHomeNotifications().get(i)));
                        // Only dismissable "1" notifications are passed to SbUtil.editNotification
                        // with "1", right after their row is added.
                        SbUtil.editNotification(context, homeListData.getHomeNotifications().get(i), "1");
                        checkAdd = true;
                    }
                } else if (homeListData.getHomeNotifications().get(i).getDismissable().equals("2")) {
                    if (homeListData.getHomeNotifications().get(i).getIsShowed().equals("0")) {
                        homeAdapter.addItem(new NotificationItem(homeListData.getHomeNotifications().get(i)));
                        checkAdd = true;
                    }
                }
            }
        }
        // The header is inserted above the rows only when at least one notification row was added.
        if (homeListData.getHomeNotifications().size() > 0 && checkAdd)
            homeAdapter.addItemOnPosition(notificationsStart, new HeaderItem(appTerms != null ? appTerms.get("headNotification") != null ? appTerms.get("headNotification") : "NOTIFICATIONS" : "", ContextCompat.getDrawable(context, R.drawable.notification_x4)));

        // The sponsor row sits after the notification block and before any game section.
        addOrRemoveSponsorItem();

        //live games first, then upcoming virtual games
        boolean checkNeedToUpdate = false;
        boolean isVirtualHeaderAdded = false;
        ArrayList<Game> pendingGames = new ArrayList<>();
        // Started games become live rows under one LIVE GAMES header, added only with the first
        // started game; the rest are held in pendingGames for the virtual section.
        for (int i = 0; i < homeListData.getLiveEsportsGames().size(); i++) {
            if (SbUtil.checkIfGamehasStarted(homeListData.getLiveEsportsGames().get(i))) {
                if (!isVirtualHeaderAdded) {
                    homeAdapter.addItem(new HeaderItem(appTerms != null ? appTerms.get("live_esports") != null ? appTerms.get("live_esports") : "LIVE GAMES" : "", ContextCompat.getDrawable(context, R.drawable.live_icon_virtual)));
                    isVirtualHeaderAdded = true;
                    checkNeedToUpdate = true;
                }
                homeAdapter.addItem(new ChildGameItemEsportsLive(homeListData.getLiveEsportsGames().get(i), ""));
            } else {
                pendingGames.add(homeListData.getLiveEsportsGames().get(i));
            }
        }

        if (pendingGames.size() > 0) {
            Collections.sort(pendingGames, new Comparator<Game>() {
                @Override
                public int compare(Game o1, Game o2) {
                    // Earliest start first, by the natural ordering of the value getStartDate
                    // returns.
                    return o1.getStartDate().compareTo(o2.getStartDate());
                }
            });

            // Reset so the VIRTUAL SPORTS header is added exactly once, whether or not a live
            // header came before it.
            isVirtualHeaderAdded = false;
            // Shows at most five pending games: with 8 pending, only the 5 earliest get rows.
            for (int i = 0; i < (pendingGames.size() > 5 ? 5 : pendingGames.size()); i++) {
                if (!isVirtualHeaderAdded) {
                    homeAdapter.addItem(new HeaderItem(appTerms != null ? appTerms.get("headVirtualSports") != null ? appTerms.get("headVirtualSports") : "VIRTUAL SPORTS" : "", ContextCompat.getDrawable(context, R.drawable.virtual_sports_icon)));
                    isVirtualHeaderAdded = true;
                    checkNeedToUpdate = true;
                }

                homeAdapter.addItem(new ChildGameItemEsports(pendingGames.get(i)));
            }
        }

        //featured leagues if exists
        if (homeListData.getFeaturedLeagues().size() > 0)
            homeAdapter.addItem(new HeaderItem(appTerms != null ? appTerms.get("headFeaturedLeague") != null ? appTerms.get("headFeaturedLeague") : "FEATURED LEAGUES" : "", ContextCompat.getDrawable(context, R.drawable.featured_leagues_x4)));

        for (int i = 0; i < homeListData.getFeaturedLeagues().size(); i++)
            homeAdapter.addItem(new ChildLeagueItem(homeListData.getFeaturedLeagues().get(i)));

        //add march madneess if active
        addMarchMadneess();
        //favorite item
        prepareFavoriteLeagues();

        //pager item placed before the game list
        homeAdapter.addItem(new ViewPagerItem(homeListData.getFeaturedGames(), homeListData.getUpcomingGames(), homeListData.getLiveEsportsGames()));

        // The "featuredPicked" flag in MyApplication chooses which list fills the bottom of the
        // screen: featured games when true, upcoming games otherwise. An empty chosen list gives a
        // single NoDataItem row.
        if ((boolean) MyApplication.getInstance().get("featuredPicked")) {
            if (homeListData.getFeaturedGames().size() > 0) {

                for (int i = 0; i < homeListData.getFeaturedGames().size(); i++) {
                    // Sport id "11" gets an esports row and marks the update as needed; "6", "3"
                    // and any other id get a ChildGameItem with 14, 13 and 1 respectively.
                    if (homeListData.getFeaturedGames().get(i).getSportId().equals("11")) {
                        homeAdapter.addItem(new ChildGameItemEsports(homeListData.getFeaturedGames().get(i)));
                        checkNeedToUpdate = true;
                    } else if (homeListData.getFeaturedGames().get(i).getSportId().equals("6")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getFeaturedGames().get(i), 14));
                    } else if (homeListData.getFeaturedGames().get(i).getSportId().equals("3"))
                        homeAdapter.addItem(new ChildGameItem(homeListData.getFeaturedGames().get(i), 13));
                    else
                        homeAdapter.addItem(new ChildGameItem(homeListData.getFeaturedGames().get(i), 1));

                }
            } else
                homeAdapter.addItem(new NoDataItem());
        } else {
            // Same sport-id mapping as the featured branch, applied to upcoming games.
            if (homeListData.getUpcomingGames().size() > 0) {
                for (int i = 0; i < homeListData.getUpcomingGames().size(); i++) {
                    if (homeListData.getUpcomingGames().get(i).getSportId().equals("11")) {
                        homeAdapter.addItem(new ChildGameItemEsports(homeListData.getUpcomingGames().get(i)));
                        checkNeedToUpdate = true;
                    } else if (homeListData.getUpcomingGames().get(i).getSportId().equals("6"))
                        homeAdapter.addItem(new ChildGameItem(homeListData.getUpcomingGames().get(i), 14));
                    else if (homeListData.getUpcomingGames().get(i).getSportId().equals("3"))
                        homeAdapter.addItem(new ChildGameItem(homeListData.getUpcomingGames().get(i), 13));
                    else
                        homeAdapter.addItem(new ChildGameItem(homeListData.getUpcomingGames().get(i), 1));

                }
            } else
                homeAdapter.addItem(new NoDataItem());
        }

        // The update request to MainActivity is made only when an esports-related row was added
        // above.
        if (checkNeedToUpdate)
            ((MainActivity) getActivity()).callEsportsUpdate();
    }

    /**
     * Rebuilds the home notification list from the notifications saved in SbSettings, keeping only
     * type "4". The list from getHomeNotifications is cleared and refilled in place. HashMap
     * iteration order is unspecified, so the order of notification rows is not fixed.
     */
    private void prepareHomeListNotifications() {
        ArrayList<Notification> notifications = new ArrayList<>();
        HashMap<String, Notification> notificationsLinks = new HashMap<>(SbSettings.getNotificationsLinkFromGson(context));
        homeListData.getHomeNotifications().clear();
        for (Map.Entry<String, Notification> entry : notificationsLinks.entrySet()) {
            if (entry.getValue().getType().equals("4"))//find just notifications for home screen
                homeListData.getHomeNotifications().add(entry.getValue());
        }
    }

    /**
     * Collects favorite leagues by checking every league of every sport book against the favorite
     * ids from SbUtil.getFavoriteArray. Rows follow sport-book and league order, not favorite
     * order. A league is added once per matching id, so a repeated id gives a repeated row. When
     * nothing matches, no header is added.
     */
    private void prepareFavoriteLeagues() {
        ArrayList<String> leagues = SbUtil.getFavoriteArray(context);
        ArrayList<League> favorite_leagues = new ArrayList<>();
        //collect favorite leagues from all sports
        for (int i = 0; i < mainData.getSportBooks().size(); i++) {
            for (int j = 0; j < mainData.getSportBooks().get(i).getLeagues().size(); j++) {
                for (int k = 0; k < leagues.size(); k++) {
                    if (leagues.get(k).equals(mainData.getSportBooks().get(i).getLeagues().get(j).getLeagueId()))
                        favorite_leagues.add(mainData.getSportBooks().get(i).getLeagues().get(j));
                }
            }
        }
        if (favorite_leagues.size() > 0) {
            homeAdapter.addItem(new HeaderItem(appTerms != null ? appTerms.get("headFavoriteLeague") != null ? appTerms.get("headFavoriteLeague") : "Favorite Leagues" : "", ContextCompat.getDrawable(context, R.drawable.star_home_x4)));
            for (int i = 0; i < favorite_leagues.size(); i++)
                homeAdapter.addItem(new ChildLeagueItem(favorite_leagues.get(i)));
        }
    }

    /**
     * Adds a POWERED BY header and a SponsorItem only when SbUtil.isRealMoneyEnabled is true and
     * the stored "userAddServ" has placementHome "1"; otherwise it adds nothing.
     */
    private void addOrRemoveSponsorItem() {
        userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");

        if (SbUtil.isRealMoneyEnabled(context, userAddServ)) {
            if (null != userAddServ && userAddServ.getUserAddHeader().getSponsorInfo().getPlacementHome().equals("1")) {
                homeAdapter.addItem(new HeaderItem(appTerms != null ? appTerms.get("home_sponsor_head_txt") != null ? appTerms.get("home_sponsor_head_txt") : "POWERED BY" : "", ContextCompat.getDrawable(context, R.drawable.grom_icon)));
                homeAdapter.addItem(new SponsorItem(userAddServ));
            }
        }
    }

    /**
     * Adds the March Madness header and row only when that data exists and both its status and
     * homeActive are "1".
     */
    private void addMarchMadneess() {
        if (homeListData.getMarchMadnessNew() != null && homeListData.getMarchMadnessNew().getStatus().equals("1") && homeListData.getMarchMadnessNew().getHomeActive().equals("1")) {
            homeAdapter.addItem(new HeaderItem(appTerms != null ? appTerms.get(Constants.headMarchMadness) != null ? appTerms.get(Constants.headMarchMadness) : "MARCH MADNESS" : "", ContextCompat.getDrawable(context, R.drawable.notification_x4)));
            homeAdapter.addItem(new MarchMadnessNew(homeListData.getMarchMadnessNew()));
        }
    }


    /**
     * A grid with span count 1 lays the rows out as one column; the adapter also receives
     * rlNotification and progressBar.
     */
    private void prepareRecycleView() {
        homeAdapter = new HomeAdapter(context, getFragmentManager(), appTerms, rlNotification, progressBar);
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        homeRecycler.setLayoutManager(manager);
        homeRecycler.setItemAnimator(new DefaultItemAnimator());
        homeRecycler.setAdapter(homeAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Withdraws the entry published in onCreateView, unless another instance has replaced it.
        MyApplication.getInstance().clear("fragment", this);
    }
}
