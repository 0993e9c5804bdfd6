/*
 * Builds the home screen as one vertical RecyclerView whose rows are added to a HomeAdapter in a
 * fixed order by prepareData. onCreateView reads the parsed feed (SortedData under "mainObject"
 * and MainXml under "mainXml") from the MyApplication store, creates the adapter and fills it. It
 * then registers the fragment under "fragment" until onDestroyView clears it, and refresh lets
 * other code swap in new feed data and rebuild the list. Several steps change the shared
 * HomeListData lists in place: notifications are rebuilt, favourite leagues are removed from the
 * featured list, and live esports games are sorted and trimmed. The order of calls in prepareData
 * therefore matters, and rows inserted at position 0 late in prepareData end up above rows added
 * earlier.
 */
package com.allazo.fragments;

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
import com.allazo.adapters.homeadapter.WinnigStreakItem;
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
import com.mivovel.services.Sport;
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

public class HomeFragment extends Fragment {

    @BindView(R.id.recycler_home)
    RecyclerView homeRecycler;

    private View view;
    private Context context;
    private Bundle bundle;
    private HomeAdapter homeAdapter;
    /**
     * Feed data read from the application store; it also supplies the sportsbook leagues scanned
     * for favourites.
     */
    private SortedData mainData;
    /**
     * Localised labels keyed by term name; a null map makes every section header blank, while a
     * missing key falls back to a built-in English title.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Streak contest switch from the MainXml header; the streak banner is shown only when this
     * equals "1".
     */
    private String winnigEnabled = "";
    private boolean featuredOpend = false;
    private HomeListData homeListData;
    private WinningStreak winningStreak;
    /**
     * Last sponsor data read from the store by addOrRemoveSponsorItem.
     */
    private UserAddServ userAddServ;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    @BindView(R.id.progress_bar)
    AVLoadingIndicatorView progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, since the framework adds the returned view to the container
        // itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before prepareRecycleView, which uses the bound homeRecycler, rlNotification
        // and progressBar.
        ButterKnife.bind(this, view);
        context = view.getContext();
        bundle = getArguments();
        mainData = (SortedData) MyApplication.getInstance().get("mainObject");
        // When no SortedData is stored, homeListData and appTerms stay null.
        if (mainData != null) {
            homeListData = mainData.getHomeListData();
            appTerms = mainData.getAppTerms();
        }

        // The MainXml header is optional; without it the streak values keep their defaults and the
        // banner stays off.
        if (MyApplication.getInstance().get("mainXml") != null) {
            winningStreak = ((MainXml) MyApplication.getInstance().get("mainXml")).getHeader().getWinningStreak();
            winnigEnabled = ((MainXml) MyApplication.getInstance().get("mainXml")).getHeader().getStreakContest();
        }

        // The adapter must exist before prepareData adds rows, and it is handed appTerms, so
        // appTerms has to be read above first.
        prepareRecycleView();
        prepareData();
        // Makes this instance reachable through the store under "fragment" until onDestroyView
        // removes it.
        MyApplication.getInstance().set("fragment", this);
        return view;
    }

    /**
     * Rebuilds the rows from new feed data. The field is replaced even when the argument is null,
     * but rows are cleared and re-added only for non-null data and only once the adapter exists;
     * appTerms and the streak values keep what onCreateView read.
     */
    public void refresh(SortedData mainData) {
        this.mainData = mainData;
        if (mainData != null) {
            homeListData = mainData.getHomeListData();
            if (homeAdapter != null) {
                // Clearing first keeps prepareData, which only appends or inserts, from
                // duplicating every section.
                homeAdapter.clear();
                prepareData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) context).setupMessageIcon();

        // Stats are sent with the getUserR value unless it is "0", in which case the getUserD
        // value is sent instead.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "1");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "1");
        }
    }

    @Override
    public void onDestroyView() {
        // Drops this fragment's entry from the store before the view is torn down.
        MyApplication.getInstance().clear("fragment", this);
        super.onDestroyView();
    }

    /**
     * Appends the rows in order: user notifications, sponsor, March Madness, streak banner,
     * favourite leagues, featured leagues, the game pager and its game list, then virtual sports;
     * the two sponsor notifications are finally inserted at the top. Requires homeListData and
     * homeAdapter to be set.
     */
    public void prepareData() {
        // Replaces the notification list with the stored type "4" notifications before they are
        // filtered below.
        this.prepareHomeListNotifications();
        boolean tracking = false;
        for (int i = 0; i < homeListData.getHomeNotifications().size(); i++) {
            // Only notifications with isShowed "0" are listed; dismissable "0" and "2" are added
            // as they are, "1" is added and also passed to editNotification with "1", and any
            // other dismissable value is skipped.
            if (homeListData.getHomeNotifications().get(i).getIsShowed().equals("0")) {
                if (homeListData.getHomeNotifications().get(i).getDismissable().equals("0")) {
                    homeAdapter.addItem(new NotificationItem(homeListData.getHomeNotifications().get(i)));
                    tracking = true;
                }
                else if (homeListData.getHomeNotifications().get(i).getDismissable().equals("1") &&
                        homeListData.getHomeNotifications().get(i).getIsShowed().equals("0")) {
                    homeAdapter.addItem(new NotificationItem(homeListData.getHomeNotifications().get(i)));
                    SbUtil.editNotification(context, homeListData.getHomeNotifications().get(i), "1");
                    tracking = true;
                }
                else if (homeListData.getHomeNotifications().get(i).getDismissable().equals("2") &&
                        homeListData.getHomeNotifications().get(i).getIsShowed().equals("0")) {
                    homeAdapter.addItem(new NotificationItem(homeListData.getHomeNotifications().get(i)));
                    tracking = true;
                }
            }
        }

        // The header goes to position 0 only when at least one notification row was added, so it
        // sits above them; three notifications all with isShowed "1", for example, give no header.
        if (homeListData.getHomeNotifications().size() > 0 && tracking) {
            homeAdapter.addItemOnPosition(0, new HeaderItem(appTerms != null ? (appTerms.get("headNotification") != null ? appTerms.get("headNotification").toString() : "NOTIFICATIONS") : ""
                    , ContextCompat.getDrawable(context, R.drawable.notification_x4)));
        }


        addOrRemoveSponsorItem();




        addMarchMadneess();

        // The winning streak contest's banner, when the feed turns the contest on.
        if (winnigEnabled.equals("1") && winningStreak != null) {
            homeAdapter.addItem(new WinnigStreakItem(winningStreak));
        }

        // Must run before the featured leagues header check, because it removes favourite leagues
        // from the featured list and can empty it.
        prepareFavoriteLeagues();

        if (homeListData.getFeaturedLeagues().size() > 0) {
            homeAdapter.addItem(new HeaderItem(appTerms != null ? (appTerms.get("headFeaturedLeague") != null ? appTerms.get("headFeaturedLeague").toString() : "FEATURED LEAGUES") : ""
                    , ContextCompat.getDrawable(context, R.drawable.featured_leagues_x4)));
        }

        for (int i = 0; i < homeListData.getFeaturedLeagues().size(); i++) {
            homeAdapter.addItem(new ChildLeagueItem(homeListData.getFeaturedLeagues().get(i)));
        }

        // The pager row is always added, even when all three lists are empty.
        homeAdapter.addItem(new ViewPagerItem(homeListData.getFeaturedGames(), homeListData.getUpcomingGames(), homeListData.getLiveEsportsGames()));


        // The "featuredPicked" flag in the store chooses whether the rows below list featured or
        // upcoming games.
        if (((boolean) MyApplication.getInstance().get("featuredPicked"))) {
            if (homeListData.getFeaturedGames().size() > 0) {
                for (int i = 0; i < homeListData.getFeaturedGames().size(); i++) {
                    // The second ChildGameItem argument depends on sport id: "6" gives 14, "3",
                    // "7", "8", "9" and "10" give 13, and any other id gives 1.
                    if (homeListData.getFeaturedGames().get(i).getSportId().equals("6")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getFeaturedGames().get(i), 14));

                    } else if (homeListData.getFeaturedGames().get(i).getSportId().equals("3")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getFeaturedGames().get(i), 13));

                    } else if (homeListData.getFeaturedGames().get(i).getSportId().equals("7")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getFeaturedGames().get(i), 13));

                    } else if (homeListData.getFeaturedGames().get(i).getSportId().equals("8")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getFeaturedGames().get(i), 13));

                    } else if (homeListData.getFeaturedGames().get(i).getSportId().equals("9")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getFeaturedGames().get(i), 13));

                    } else if (homeListData.getFeaturedGames().get(i).getSportId().equals("10")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getFeaturedGames().get(i), 13));

                    } else {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getFeaturedGames().get(i), 1));
                    }
                }
            } else {
                homeAdapter.addItem(new NoDataItem());
            }
        } else {
            if (homeListData.getUpcomingGames().size() > 0) {
                for (int i = 0; i < homeListData.getUpcomingGames().size(); i++) {
                    // Same mapping as for featured games, except that sport "10" is not matched
                    // here and gets 1.
                    if (homeListData.getUpcomingGames().get(i).getSportId().equals("6")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getUpcomingGames().get(i), 14));

                    } else if (homeListData.getUpcomingGames().get(i).getSportId().equals("3")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getUpcomingGames().get(i), 13));

                    } else if (homeListData.getUpcomingGames().get(i).getSportId().equals("7")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getUpcomingGames().get(i), 13));

                    } else if (homeListData.getUpcomingGames().get(i).getSportId().equals("8")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getUpcomingGames().get(i), 13));

                    } else if (homeListData.getUpcomingGames().get(i).getSportId().equals("9")) {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getUpcomingGames().get(i), 13));

                    } else {
                        homeAdapter.addItem(new ChildGameItem(homeListData.getUpcomingGames().get(i), 1));
                    }
                }
            } else {
                homeAdapter.addItem(new NoDataItem());
            }
        }

        // Sorting and trimming to five happen before the header and rows are added, so only those
        // games are shown.
        if (homeListData.getLiveEsportsGames().size() > 0) {
            prepareLiveEsportsGamesSort();
            homeAdapter.addItem(new HeaderItem(appTerms != null ? (appTerms.get("headVirtualSports") != null ? appTerms.get("headVirtualSports").toString() : "VIRTUAL SPORTS") : ""
                    , ContextCompat.getDrawable(context, R.drawable.virtual_sports_icon)));
        }

        for (int i = 0; i < homeListData.getLiveEsportsGames().size(); i++) {
            // Games with no odds are skipped, so the header can sit above fewer rows than the list
            // holds, or none.
            if (homeListData.getLiveEsportsGames().get(i).getOdds().getOdds().size() > 0) {
                // Started games get the live row with the league name; the others get the plain
                // esports row.
                if (SbUtil.checkIfGamehasStarted(homeListData.getLiveEsportsGames().get(i))) {
                    homeAdapter.addItem(new ChildGameItemEsportsLive(homeListData.getLiveEsportsGames().get(i),
                            homeListData.getLiveEsportsGames().get(i).getLeagueName()));
                } else {
                    homeAdapter.addItem(new ChildGameItemEsports(homeListData.getLiveEsportsGames().get(i)));
                }
            }
        }

        // Each insert at 0 pushes earlier rows down, so adding the item and then its header leaves
        // the header above the item.
        if (homeListData.getHomeNotificationSponsor() != null) {
            if (homeListData.getHomeNotificationSponsor().getActive().equals("1")){
                homeAdapter.addItemOnPosition(0,new HomeNotificationSponsor(homeListData.getHomeNotificationSponsor()));
                homeAdapter.addItemOnPosition(0, new HeaderItem(appTerms != null ? (appTerms.get(Constants.headSponsNotif) != null ? appTerms.get(Constants.headSponsNotif).toString() : "SPONSOR NOTIF") : ""
                        , ContextCompat.getDrawable(context, R.drawable.notification_x4)));
            }
        }

        // Inserted after the home sponsor notification, so this pair ends up at the very top of
        // the list, above that pair and the user notifications.
        if (homeListData.getWelcomeSponsorNotification() != null) {
            if (homeListData.getWelcomeSponsorNotification().getActive().equals("1")){
                homeAdapter.addItemOnPosition(0,new WelcomeSponsorNotification(homeListData.getWelcomeSponsorNotification()));
                homeAdapter.addItemOnPosition(0, new HeaderItem(appTerms != null ? (appTerms.get(Constants.headWelcomeSponsNotif) != null ? appTerms.get(Constants.headWelcomeSponsNotif).toString() : "WELCOME NOTIF") : ""
                        , ContextCompat.getDrawable(context, R.drawable.notification_x4)));
            }
        }


    }


    /**
     * Orders the live esports list in place, started games first and each group by start date,
     * then keeps only the first five.
     */
    private void prepareLiveEsportsGamesSort() {

        // Ascending by the natural ordering of getStartDate.
        Collections.sort(homeListData.getLiveEsportsGames(), new Comparator<Game>() {
            @Override
            public int compare(Game lhs, Game rhs) {
                return lhs.getStartDate().compareTo(rhs.getStartDate());
            }
        });

        // Ranks started games before unstarted ones. Collections.sort is stable,
        // so pairs returning 0 keep the date order from the first pass.
        Collections.sort(homeListData.getLiveEsportsGames(), new Comparator<Game>() {
            @Override
            public int compare(Game lhs, Game rhs) {
                boolean lhsStarted = SbUtil.checkIfGamehasStarted(lhs);
                boolean rhsStarted = SbUtil.checkIfGamehasStarted(rhs);
                return Boolean.compare(rhsStarted, lhsStarted);
            }
        });

        // Walks from the end and removes the last element while more than five remain; with 8
        // games, indexes 7, 6 and 5 are removed and later passes change nothing. With five or
        // fewer, nothing is removed.
        for (int i = homeListData.getLiveEsportsGames().size(); i > 0; i--) {
            if (homeListData.getLiveEsportsGames().size() > 5) {
                homeListData.getLiveEsportsGames().remove(i - 1);
            }
        }
    }


    /**
     * Adds a header and the March Madness row only when the object exists and both its status and
     * homeActive flags are "1".
     */
    private void addMarchMadneess() {
        if (homeListData.getMarchMadnessNew() != null) {
            if (homeListData.getMarchMadnessNew().getStatus().equals("1") && homeListData.getMarchMadnessNew().getHomeActive().equals("1")) {
                homeAdapter.addItem(new HeaderItem(appTerms != null ? (appTerms.get(Constants.headMarchMadness) != null ? appTerms.get(Constants.headMarchMadness).toString() : "MARCH MADNESS") : ""
                        , ContextCompat.getDrawable(context, R.drawable.notification_x4)));

                homeAdapter.addItem(new MarchMadnessNew(homeListData.getMarchMadnessNew()));
            }
        }
    }

    /**
     * Only ever adds a row: the sponsor item appears when real money is enabled for the stored
     * UserAddServ, that object is non-null, and its home placement flag is "1".
     */
    private void addOrRemoveSponsorItem() {
        // Read again on every rebuild, so refresh picks up the latest stored value.
        userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
        if (SbUtil.isRealMoneyEnabled(context, userAddServ)) {
            if (userAddServ != null) {
                if (userAddServ.getUserAddHeader().getSponsorInfo().getPlacementHome().equals("1")) {
                    homeAdapter.addItem(new SponsorItem(userAddServ));
                }
            }
        }
    }

    /**
     * Rebuilds the home notification list from the notifications kept in settings, keeping only
     * type "4".
     */
    private void prepareHomeListNotifications() {
        ArrayList<Notification> notificationsArray = new ArrayList<>();
        // Copied into a HashMap, so the iteration order, and with it the order of notification
        // rows, follows hash order rather than any stored order.
        HashMap<String, Notification> toplink = new HashMap<>(SbSettings.getNotificationsLinkFromGson(context));
        // Clearing first keeps repeated calls through refresh from adding the same notifications
        // twice.
        homeListData.getHomeNotifications().clear();

        for (Map.Entry<String, Notification> entry : toplink.entrySet()) {
            if (entry.getValue().getType().equals("4")) {
                homeListData.getHomeNotifications().add(entry.getValue());
            }
        }
    }

    /**
     * Collects every sportsbook league whose ID is in the saved favourites, removes those leagues
     * from the featured list, and adds a favourites header with one row per league.
     */
    private void prepareFavoriteLeagues() {
        ArrayList<String> favoriteArray = SbUtil.getFavoriteArray(context);
        ArrayList<League> favouritesLeagure = new ArrayList<>();
        for (int i = 0; i < mainData.getSportBooks().size(); i++) {
            for (int j = 0; j < mainData.getSportBooks().get(i).getLeagues().size(); j++) {
                // A league is added once per matching favourite ID, so a duplicated ID in the
                // saved list gives a duplicated row.
                for (int k = 0; k < favoriteArray.size(); k++) {
                    if (favoriteArray.get(k).equals(mainData.getSportBooks().get(i).getLeagues().get(j).getLeagueId())) {
                        favouritesLeagure.add(mainData.getSportBooks().get(i).getLeagues().get(j));
                    }
                }
            }
        }

        // Favourite leagues are listed separately, so drop them from the featured list
        if (favouritesLeagure.size() > 0 && homeListData != null && homeListData.getFeaturedLeagues().size() > 0) {
            for (int i = 0; i < favouritesLeagure.size(); i++) {
                for (int j = 0; j < homeListData.getFeaturedLeagues().size(); j++) {
                    if (favouritesLeagure.get(i).getLeagueId().equals(homeListData.getFeaturedLeagues().get(j).getLeagueId())) {
                        homeListData.getFeaturedLeagues().remove(j);
                        // Stepping j back re-checks the element shifted into slot j. With featured
                        // [A, A, B] and favourite A, removing index 0 gives [A, B]; j returns to 0
                        // and the second A is removed too, where without the step it would be
                        // skipped.
                        j--;
                    }
                }
            }
        }
        if (favouritesLeagure.size() > 0) {
            homeAdapter.addItem(new HeaderItem(appTerms != null ? (appTerms.get("headFavoriteLeague") != null ?
                    appTerms.get("headFavoriteLeague").toString() : "Favorite Leagues") : ""
                    , ContextCompat.getDrawable(context, R.drawable.star_home_x4)));

            for (int i = 0; i < favouritesLeagure.size(); i++) {
                homeAdapter.addItem(new ChildLeagueItem(favouritesLeagure.get(i)));
            }
        }

    }


    /**
     * A one-column grid, so every row spans the full width; the adapter also receives the fragment
     * manager, the notification layout and the progress bar.
     */
    private void prepareRecycleView() {
        homeAdapter = new HomeAdapter(context, getFragmentManager(), appTerms, rlNotification, progressBar);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        homeRecycler.setLayoutManager(layoutManager);
        homeRecycler.setItemAnimator(new DefaultItemAnimator());
        homeRecycler.setAdapter(homeAdapter);
    }
}
