/*
 * Shows live games, or upcoming games when none is live, in a list grouped under sport headers,
 * and keeps their scores, odds and frozen state current. On each resume it reads the shared sorted
 * data and language data from the application store, sorts the games and rebuilds the adapter.
 * Unless it is coming back from the game odds screen, it then fetches one snapshot of scores and
 * odds for every live row in the background. After that, parseData applies single stream events:
 * scores are matched by provider event ID, and odd updates and freezes by live event ID. A scored
 * game that is not listed yet is taken from all games and inserted under its sport. On pause the
 * adapter's games are written back to the shared sorted data, so the next resume starts from what
 * was shown.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.livebettingadapter.GameItem;
import com.allazo.adapters.livebettingadapter.Item;
import com.allazo.adapters.livebettingadapter.LiveBettingAdapter;
import com.allazo.adapters.livebettingadapter.LiveBettingHeaderItem;
import com.allazo.adapters.livebettingadapter.PreGameItem;
import com.allazo.dialogs.CustomProgressDialog;
import com.allazo.settings.MyApplication;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.retrofit.services.DownloadLiveDataService;
import com.mivovel.services.BetTypeSport;
import com.mivovel.services.Game;
import com.mivovel.services.MainXml;
import com.mivovel.services.Odd;
import com.mivovel.services.ParticipiantGame;
import com.mivovel.services.SortedData;
import com.mivovel.services.StreamData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.mivovel.xmlsimpleparser.StreamEventParserNew;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Implements BettingFragmentCallBack itself and hands itself to the adapter as that callback.
 * sendData is therefore how the adapter side can set the flag that the next onResume reads.
 */
public class LiveBettingFragment extends Fragment implements BettingFragmentCallBack {
    /**
     * Taken from the inflated view in onCreateView. onResume later casts it to MainActivity, so
     * the fragment must be hosted by that activity.
     */
    private Context context;
    private View view;
    /**
     * Shared object read from the application store on every resume. onPause writes the displayed
     * games back into it, and changeDataInAdapter searches its all-games list for games that are
     * not listed yet.
     */
    private SortedData sortedData;
    /**
     * Both maps come from sortedData and stay null if it was null. liveTerms is handed to the
     * adapter as is, while appTerms supplies labels, each with an English default when a term is
     * missing.
     */
    private LinkedHashMap<String, String> liveTerms, appTerms;
    /**
     * Loaded from sortedData only while it is null, so later resumes reuse this same list. That
     * list is sorted in place and includes any games that changeDataInAdapter appended.
     */
    private ArrayList<Game> liveGames;
    /**
     * True when no game has status "1". prepareData then builds pregame rows, and
     * changeDataInAdapter clears those rows when the first streamed live game arrives.
     */
    private boolean preGames = false;
    /**
     * Sport name of the last header prepareData added. It is reset to empty at the start of each
     * build, so the first game always gets a header.
     */
    private String liveBetHeader = "";
    /**
     * Replaced by prepareAdapter on each resume that has games, and null before that. Each stream
     * handler checks for null before touching rows.
     */
    private LiveBettingAdapter liveBettingAdapter;
    @BindView(R.id.live_recycler) RecyclerView liveRecycler;
    @BindView(R.id.no_live_games) TextView noLiveGames;
    @BindView(R.id.no_data) RelativeLayout noData;
    /**
     * Row indexes found by setFrozenRow (z), defrozeRow (c) and changeDataInAdapter (x). They are
     * fields because an anonymous Runnable cannot capture a loop variable that changes. Each
     * Runnable reads its field when it runs on the UI thread.
     */
    private int z = 0, c = 0, x = 0;
    /**
     * Always this fragment, set in onCreateView and passed to each new adapter.
     */
    private BettingFragmentCallBack bettingFragmentCallBack;
    /**
     * Language data read on every resume. Its per-sport bet type maps give the names of the odds
     * built in setNewOddStart and setNewOdd.
     */
    private MainXml mainXml;
    /**
     * Built on the first download and reused afterwards, so its message is the security check term
     * that was available on that first call.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Set through sendData. When it is true, the next onResume skips the start download once and
     * resets the flag.
     */
    private boolean returnFormLiveGamOddsFragment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_betting, container, false);
        // Fills the @BindView fields from this layout. They are null until this call, so nothing
        // may use them before onCreateView.
        ButterKnife.bind(this, view);
        context = view.getContext();
        bettingFragmentCallBack = this;
        // Stores this instance in the application-wide store under this key, where other code can
        // look it up.
        MyApplication.getInstance().set("liveBettingFragment", this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both shared objects are read again on every resume, so replacements made while the
        // fragment was paused are picked up.
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        if (sortedData != null) {
            // A list kept from an earlier resume wins over the shared copy. Games added from the
            // stream therefore survive pause and resume.
            if (liveGames == null){
                liveGames = sortedData.getLiveBettingGames();
            }
            liveTerms = sortedData.getLiveTerms();
            appTerms = sortedData.getAppTerms();
        }
        // When liveGames is still null, neither the list nor the no-data view changes visibility.
        if (liveGames != null) {
            if (liveGames.size() > 0) {
                // Order matters here. The adapter must exist before prepareData adds rows, and the
                // games must be sorted before headers are placed by sport name. downloadStartData
                // also reads the event IDs from the finished rows.
                prepareAdapter();
                sortData();
                prepareData();
                 // Coming back from the game odds screen keeps the rows as built and resets the
                 // flag, so exactly one resume skips the fetch. For example, sendData(true) makes
                 // the next onResume build rows without downloading, and the resume after that
                 // downloads again.
                 if (!returnFormLiveGamOddsFragment){
                     downloadStartData();
                 } else {
                     returnFormLiveGamOddsFragment = false;
                 }
                liveRecycler.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
            } else {
                // An empty game list swaps the list for the no-data view.
                noData.setVisibility(View.VISIBLE);
                liveRecycler.setVisibility(View.GONE);
            }
        }
        // Stats are sent with the R value, or with the D value when R is "0".
        if (SbSettings.getUserR(context).equals("0")){
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "20");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "20");
        }
        // Sets the no-games text to the translated term, or the English default if the term is
        // missing, or empty text when no terms were loaded.
        noLiveGames.setText(appTerms != null ? (appTerms.get("no_live_games") != null ? appTerms.get("no_live_games") : "There are no live events available") : "");
        // The screen stays on while this list is visible; onPause clears the same flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ((MainActivity) context).setupMessageIcon();
        
    }
    @Override
    public void onPause() {
        super.onPause();
        // Collects the games of all game rows in display order, skipping headers, and stores them
        // as the shared live games. An adapter with no rows leaves the shared list untouched. Any
        // exception also skips the save.
        try {
            ArrayList<Game> gamesForSave=new ArrayList<Game>();
            if(liveBettingAdapter!=null && liveBettingAdapter.getItems().size() > 0) {
                for (int l = 0; l < liveBettingAdapter.getItems().size(); l++) {
                    if(liveBettingAdapter.getItems().get(l).getTypeItem()==Item.TYPE_LIVE_GAME) {
                        gamesForSave.add(((GameItem) liveBettingAdapter.getItems().get(l)).getGame());
                    }
                    if(liveBettingAdapter.getItems().get(l).getTypeItem()==Item.TYPE_PRE_GAME) {
                        gamesForSave.add(((PreGameItem) liveBettingAdapter.getItems().get(l)).getGame());
                    }

                }
                if (gamesForSave.size() > 0) {
                    sortedData.setLiveBettingGames(gamesForSave);
                }
            }
        } catch (Exception e) {
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * Fetches one snapshot for all live rows and merges scores, odds and frozen state into them.
     * Pregame rows are not requested, and the adapter rows must already be built.
     */
    private void downloadStartData() {
        AsyncTask<Void, Void, ArrayList<StreamData>> task = new AsyncTask<Void, Void, ArrayList<StreamData>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is built once with the security check text, or empty text without
                // terms, and later calls only show it again.
                if (customProgressDialog == null) {
                    customProgressDialog = new CustomProgressDialog(context, (appTerms != null ? (appTerms.get("security_check") != null ? appTerms.get("security_check") : "Running security check..."): ""));
                    customProgressDialog.show();
                } else {
                    customProgressDialog.show();
                }
            }

            @Override
            protected ArrayList<StreamData> doInBackground(Void... voids) {
                ArrayList<StreamData> streamDataArrayList = new ArrayList<>();
                DownloadLiveDataService apiService = ApiUtil.getLiveData();
                String liveIds = "";
                // Joins the live event IDs with a trailing comma. For example, live rows with IDs
                // 101 and 102 give "101,102,", and pregame rows add nothing.
                for (int i = 0; i < liveBettingAdapter.getItems().size(); i++) {
                    if (liveBettingAdapter.getItems().get(i).getTypeItem() == Item.TYPE_LIVE_GAME) {
                        liveIds = liveIds + ((GameItem) liveBettingAdapter.getItems().get(i)).getGame().getEventId() + ",";
                    }
                }
                try {
                    // execute() blocks this background thread until the response or an IOException
                    // arrives.
                    Response<ResponseBody> response = apiService.getData("YOUR_LIVE_DATA_KEY", liveIds).execute();
                    if (response.isSuccessful()) {
                        StreamEventParserNew streamEventParserNew = new StreamEventParserNew();
                        streamDataArrayList = streamEventParserNew.parseXml(response.body().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return streamDataArrayList;
            }

            @Override
            protected void onPostExecute(ArrayList<StreamData> streamDataArrayList) {
                super.onPostExecute(streamDataArrayList);
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // An empty result only closes the dialog, and the rows keep the odds they had.
                if (streamDataArrayList.size() > 0) {
                    try {
                        for (int i = 0; i < streamDataArrayList.size(); i++) {
                            for (int l = 0; l < liveBettingAdapter.getItems().size(); l++) {
                                if (liveBettingAdapter.getItems().get(l).getTypeItem() == Item.TYPE_LIVE_GAME) {
                                    // Null parser entries are skipped by each of the three checks.
                                    // Score, period, description and sequence are copied; the
                                    // final value is not copied here.
                                    if (streamDataArrayList.get(i) != null && ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().getProviderEventId().equals(streamDataArrayList.get(i).getProviderEventId())) {
                                        ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().setLiveHomeScore(streamDataArrayList.get(i).getHomeScore());
                                        ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().setLiveAwayScore(streamDataArrayList.get(i).getAwayScore());
                                        ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().setPeriod(streamDataArrayList.get(i).getPeriod());
                                        ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().setPeriodDescription(streamDataArrayList.get(i).getDescription());
                                        ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().setSequence(streamDataArrayList.get(i).getSequence());
                                    }
                                    // setNewOddStart replaces the row's moneyline, spread and
                                    // total odds with freshly built ones.
                                    if (streamDataArrayList.get(i) != null && ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().getLiveEventId().equals(streamDataArrayList.get(i).getLiveEventId())) {
                                        setNewOddStart(((GameItem) liveBettingAdapter.getItems().get(l)).getGame(), streamDataArrayList.get(i));
                                    }
                                    // This runs after the odds were rebuilt, so a frozen event
                                    // also freezes the odds just added. For example, isFrozen true
                                    // with a matching live ID freezes the game and all seven new
                                    // odds.
                                    if (streamDataArrayList.get(i) != null && (streamDataArrayList.get(i).isFrozen() == true && ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().getLiveEventId().equals(streamDataArrayList.get(i).getLiveEventId()))) {
                                        ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().setFrozen(true);
                                        for (int k = 0; k < ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().getOdds().getOdds().size(); k++) {
                                            ((GameItem) liveBettingAdapter.getItems().get(l)).getGame().getOdds().getOdds().get(k).setFrozen(true);
                                        }
                                    }
                                }
                            }
                        }
                        // One full refresh after all merges. An exception skips the rest of the
                        // merge and this refresh, but keeps the changes already applied to the
                        // games.
                        liveBettingAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The thread pool executor lets this task run beside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }
    /**
     * Orders games by sport name first, then by the rank SbUtil.sortLiveGames gives each sport and
     * league. Collections.sort is stable, so games of equal rank keep their sport-name order. For
     * example, sports B, A, C with ranks 3, 1, 1 end as A, C, B.
     */
    private void sortData() {
        Collections.sort(liveGames, new Comparator<Game>() {
            @Override
            public int compare(Game o1, Game o2) {
                return o1.getSportName().compareTo(o2.getSportName());
            }
        });
        // The rank is stored on each game before the second sort reads it.
        for (int a = 0; a < liveGames.size(); a++) {
            liveGames.get(a).setSortLiveGame(SbUtil.sortLiveGames(liveGames.get(a).getSportId(), liveGames.get(a).getLeagueId()));
        }

        Collections.sort(liveGames, new Comparator<Game>() {
            @Override
            public int compare(Game o1, Game o2) {
                // Ascending by rank, computed by subtraction, so a lower rank comes first.
                return o1.getSortLiveGame() - o2.getSortLiveGame();
            }
        });
    }
    /**
     * Builds a new adapter on each call and attaches it to the list. All labels fall back to
     * English defaults when appTerms or the term is missing.
     */
    private void prepareAdapter() {
        liveBettingAdapter = new LiveBettingAdapter(context, getActivity().getSupportFragmentManager(), liveTerms,
                appTerms != null ? (appTerms.get("live_label") != null ? appTerms.get("live_label") : "LIVE") : "LIVE",
                appTerms != null ? (appTerms.get("frozen_odd_txt") != null ? appTerms.get("frozen_odd_txt") : "FROZEN") : "FROZEN",
                appTerms != null ? (appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "VS"): "VS",
                appTerms != null ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at"): "at",
                appTerms != null ? (appTerms.get("pregame_lbl") != null ? appTerms.get("pregame_lbl") : "PREGAME"):"PREGAME",
                bettingFragmentCallBack);
        // A grid with one column lays the rows out as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        liveRecycler.setLayoutManager(mLayoutManager);
        liveRecycler.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) liveRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        liveRecycler.setAdapter(liveBettingAdapter);
    }
    /**
     * Appends rows to the adapter. A header is added whenever the game's sport name differs from
     * the previous game's, then the game itself as a pregame or live row. For example, sports A,
     * A, B give header A, game, game, header B, game.
     */
    private void prepareData() {
        liveBetHeader="";
        // Games are shown as pregame items only when none of them is live (status "1")
        for(int p=0; p<liveGames.size(); p++){
            // The loop stops at the first live game. With an empty list, preGames keeps its
            // earlier value.
            if (liveGames.get(p).getStatus().equals("1")){
                preGames = false;
                break;
            } else {
                preGames = true;
            }
        }
        for (int a = 0; a < liveGames.size(); a++) {
            // Both branches place headers the same way and differ only in the row type they add.
            if (preGames){
                if (liveBetHeader.equals("")) {
                    liveBettingAdapter.addItem(new LiveBettingHeaderItem(liveGames.get(a).getSportName(), liveGames.get(a).getSportIconLink(), liveGames.get(a).getSportIconTimeStamp()));
                    liveBetHeader = liveGames.get(a).getSportName();
                } else {
                    if (!liveBetHeader.equals(liveGames.get(a).getSportName())) {
                        liveBettingAdapter.addItem(new LiveBettingHeaderItem(liveGames.get(a).getSportName(), liveGames.get(a).getSportIconLink(), liveGames.get(a).getSportIconTimeStamp()));
                        liveBetHeader = liveGames.get(a).getSportName();
                    }
                }
                liveBettingAdapter.addItem(new PreGameItem(liveGames.get(a)));

            }else{
                if (liveBetHeader.equals("")) {
                    liveBettingAdapter.addItem(new LiveBettingHeaderItem(liveGames.get(a).getSportName(), liveGames.get(a).getSportIconLink(), liveGames.get(a).getSportIconTimeStamp()));
                    liveBetHeader = liveGames.get(a).getSportName();
                } else {
                    if (!liveBetHeader.equals(liveGames.get(a).getSportName())) {
                        liveBettingAdapter.addItem(new LiveBettingHeaderItem(liveGames.get(a).getSportName(), liveGames.get(a).getSportIconLink(), liveGames.get(a).getSportIconTimeStamp()));
                        liveBetHeader = liveGames.get(a).getSportName();
                    }
                }
                liveBettingAdapter.addItem(new GameItem(liveGames.get(a)));
            }
        }
        // Records in the application-wide store that the list has been built.
        MyApplication.getInstance().set("firstTimeInScreenLiveScreen", false);
    }
    /**
     * Dispatches stream events: "matchup_score" updates scores, "line" updates odds and unfreezes,
     * and "take_down" freezes the row. Other topics and a null streamData do nothing, and
     * streamData must carry a non-null league ID. Notifications are posted with runOnUiThread,
     * which runs at once when the caller is already on the UI thread.
     */
    public void parseData(String topic, StreamData streamData) {
        // Events of league "109" are ignored
        if (streamData != null) {
            // topic must be non-null, since equals is called on it. The branches exclude each
            // other, so each event reaches at most one handler.
            if(topic.equals("matchup_score") && !streamData.getLeagueId().equals("109")){
                changeDataInAdapter(streamData);
            }else {
                if (topic.equals("line") && !streamData.getLeagueId().equals("109")){
                    defrozeRow(streamData);
                }else {
                    if (topic.equals("take_down") && !streamData.getLeagueId().equals("109")){
                        setFrozenRow(streamData);
                    }
                }
            }
        }
    }
    /**
     * Handles a "line" event. It finds the first live row whose live event ID matches, unfreezes
     * the game, updates or adds odds, and posts a refresh of that row. Without an adapter or a
     * match, nothing changes.
     */
    private void defrozeRow(StreamData streamData) {
        boolean itemFound = false;
        if (liveBettingAdapter != null) {
            for (c = 0; c < liveBettingAdapter.getItems().size(); c++) {
                if (liveBettingAdapter.getItems().get(c).getTypeItem() == Item.TYPE_LIVE_GAME && ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getLiveEventId().equals(streamData.getLiveEventId())) {
                    itemFound = true;
                    break;
                }
            }
            // Only the game flag is cleared here. Each odd is unfrozen by setOdd when its price is
            // replaced, so odds whose stream price is empty keep their frozen state.
            if (itemFound == true) {
                ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().setFrozen(false);
                // Each existing odd is paired by bet type and bet value with one stream price and
                // updated only when that price is non-empty. Type "1" values 1, 2 and 3 take the
                // home, away and draw moneyline; type "3" values 1 and 2 take the home and away
                // spread; type "7" values 1 and 2 take over and under. For example, an odd of type
                // "1" and value "2" with an away moneyline of "2.10" goes to setOdd with "2.10".
                if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().size()>0){
                    // Set when at least one existing odd was updated from the stream
                    boolean oddFound = false;
                    for (int m = 0; m < ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().size(); m++) {
                        if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).getBetTypeId().equals("1")) {
                            if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).getBetValue().equals("1")) {
                                if (!streamData.getHomeMlOdd().equals("")) {
                                    setOdd(m, ((GameItem) liveBettingAdapter.getItems().get(c)).getGame(), streamData.getHomeMlOdd());
                                    oddFound = true;
                                }
                            } else {
                                if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).getBetValue().equals("2")) {
                                    if (!streamData.getAwayMlOdd().equals("")) {
                                        setOdd(m, ((GameItem) liveBettingAdapter.getItems().get(c)).getGame(), streamData.getAwayMlOdd());
                                        oddFound = true;
                                    }
                                } else {
                                    if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).getBetValue().equals("3")) {
                                        if (!streamData.getDrawMlOdd().equals("")) {
                                            setOdd(m, ((GameItem) liveBettingAdapter.getItems().get(c)).getGame(), streamData.getDrawMlOdd());
                                            oddFound = true;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).getBetTypeId().equals("3")) {
                                if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).getBetValue().equals("1")) {
                                    // The spread's lines are copied before setOdd, so they change
                                    // even if setOdd cannot parse the prices.
                                    if (!streamData.getHomePsOdd().equals("")) {
                                        ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).setOutBetLine(streamData.getHomePsOutBetLine());
                                        ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).setBetLine(streamData.getHomePsBetLine());
                                        setOdd(m, ((GameItem) liveBettingAdapter.getItems().get(c)).getGame(), streamData.getHomePsOdd());
                                        oddFound = true;
                                    }
                                } else {
                                    if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).getBetValue().equals("2")) {
                                        if (!streamData.getAwayPsOdd().equals("")) {
                                            ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).setOutBetLine(streamData.getAwayPSOutBetLine());
                                            ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).setBetLine(streamData.getAwayPsBetLine());
                                            setOdd(m, ((GameItem) liveBettingAdapter.getItems().get(c)).getGame(), streamData.getAwayPsOdd());
                                            oddFound = true;
                                        }
                                    }
                                }
                            } else {
                                if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).getBetTypeId().equals("7")) {
                                    if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).getBetValue().equals("1")) {
                                        if (!streamData.getOverTotalOdd().equals("")) {
                                            // For totals the price is set first and the lines
                                            // after it. Over and under share the same total line
                                            // fields.
                                            setOdd(m, ((GameItem) liveBettingAdapter.getItems().get(c)).getGame(), streamData.getOverTotalOdd());
                                            ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).setOutBetLine(streamData.getOverUnder());
                                            ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).setBetLine(streamData.getTotalBetLine());
                                            oddFound = true;
                                        }
                                    } else {
                                        if (((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).getBetValue().equals("2")) {
                                            if (!streamData.getUnderTotalOdd().equals("")) {
                                                setOdd(m, ((GameItem) liveBettingAdapter.getItems().get(c)).getGame(), streamData.getUnderTotalOdd());
                                                ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).setOutBetLine(streamData.getOverUnder());
                                                ((GameItem) liveBettingAdapter.getItems().get(c)).getGame().getOdds().getOdds().get(m).setBetLine(streamData.getTotalBetLine());
                                                oddFound = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // When no odd was updated, every non-empty stream price is appended through
                    // setNewOdd. setNewOdd removes nothing, so the game's existing odds stay in
                    // the list.
                    if (oddFound == false) {
                        setNewOdd(((GameItem) liveBettingAdapter.getItems().get(c)).getGame(), streamData);
                    }
                } else {
                    // A game without odds, such as one added by changeDataInAdapter, gets all
                    // non-empty stream prices appended.
                    setNewOdd(((GameItem) liveBettingAdapter.getItems().get(c)).getGame(), streamData);
                }

                // getActivity() is null when the fragment is detached. The game is still updated,
                // but no refresh is posted.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // c is read when this runs. When parseData is already on the UI
                            // thread, that happens at once.
                            liveBettingAdapter.notifyItemChanged(c);
                        }
                    });
                }
            }
        }

    }
    // Adds the live odds of the stream to the game; where a live odd is missing, the grayed odd is added frozen
    private void setNewOddStart(Game game, StreamData streamData) {
        // Every call appends exactly seven odds, one per if/else pair: home and away spread (type
        // "3"), home, away and draw moneyline (type "1"), and under and over total (type "7").
        // Odds of these three bet types already on the game are removed first, so a repeated call
        // for the same game leaves one copy of each market.
        for (int r = game.getOdds().getOdds().size() - 1; r >= 0; r--) {
            // Walking backward means removing index r never shifts an odd that has yet to be
            // checked.
            String type = game.getOdds().getOdds().get(r).getBetTypeId();
            if ("1".equals(type) || "3".equals(type) || "7".equals(type)) {
                game.getOdds().getOdds().remove(r);
            }
        }
        Odd odd = new Odd();
        // The second half of this test holds for any non-null grayed odd, so only a non-empty live
        // price picks the live branch. For example, a home spread of "" with a grayed price of
        // "1.95" adds a frozen odd priced "1.95" with the grayed lines.
        if (!streamData.getHomePsOdd().equals("") && (!streamData.getHomePsGrayedOdd().equals("") || streamData.getHomePsGrayedOdd().equals(""))){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getHomePsOdd());
            odd.setBetValue("1");
            odd.setOutBetLine(streamData.getHomePsOutBetLine());
            odd.setBetLine(streamData.getHomePsBetLine());
            // Participant 0 supplies the home team ID and participant 1 the away team ID, so the
            // game needs at least two participants.
            odd.setTeamId(game.getParticipiants().getParticipiants().get(0).getTeamId());
            odd.setBetTypeId("3");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            // The name comes from the first bet type list whose sport ID equals the game's. With
            // no match, the name stays unset.
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        } else {
            odd = new Odd();
            odd.setFrozen(true);
            odd.setBetOdd(streamData.getHomePsGrayedOdd());
            odd.setBetValue("1");
            odd.setOutBetLine(streamData.getHomePsGrayedOutBetLine());
            odd.setBetLine(streamData.getHomePsGrayedBetLine());
            odd.setTeamId(game.getParticipiants().getParticipiants().get(0).getTeamId());
            odd.setBetTypeId("3");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        // Same choice for the away spread, using participant 1 and the away lines.
        if (!streamData.getAwayPsOdd().equals("") && (!streamData.getAwayPsGrayedOdd().equals("") || streamData.getAwayPsGrayedOdd().equals(""))){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getAwayPsOdd());
            odd.setBetValue("2");
            odd.setOutBetLine(streamData.getAwayPSOutBetLine());
            odd.setBetLine(streamData.getAwayPsBetLine());
            odd.setTeamId(game.getParticipiants().getParticipiants().get(1).getTeamId());
            odd.setBetTypeId("3");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        } else {
            odd = new Odd();
            odd.setFrozen(true);
            odd.setBetOdd(streamData.getAwayPsGrayedOdd());
            odd.setBetValue("2");
            odd.setOutBetLine(streamData.getAwayPSGrayedOutBetLine());
            odd.setBetLine(streamData.getAwayPsGrayedBetLine());
            odd.setTeamId(game.getParticipiants().getParticipiants().get(1).getTeamId());
            odd.setBetTypeId("3");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        // Moneyline odds carry a team ID but no lines.
        if (!streamData.getHomeMlOdd().equals("") && (!streamData.getHomeMlGrayedOdd().equals("") || streamData.getHomeMlGrayedOdd().equals(""))){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getHomeMlOdd());
            odd.setBetValue("1");
            odd.setTeamId(game.getParticipiants().getParticipiants().get(0).getTeamId());
            odd.setBetTypeId("1");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        } else {
            odd = new Odd();
            odd.setFrozen(true);
            odd.setBetOdd(streamData.getHomeMlGrayedOdd());
            odd.setBetValue("1");
            odd.setTeamId(game.getParticipiants().getParticipiants().get(0).getTeamId());
            odd.setBetTypeId("1");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        if (!streamData.getAwayMlOdd().equals("") && (!streamData.getAwayMlGrayedOdd().equals("") || streamData.getAwayMlGrayedOdd().equals(""))){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getAwayMlOdd());
            odd.setBetValue("2");
            odd.setTeamId(game.getParticipiants().getParticipiants().get(1).getTeamId());
            odd.setBetTypeId("1");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        } else{
            odd = new Odd();
            odd.setFrozen(true);
            odd.setBetOdd(streamData.getAwayMlGrayedOdd());
            odd.setBetValue("2");
            odd.setTeamId(game.getParticipiants().getParticipiants().get(1).getTeamId());
            odd.setBetTypeId("1");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        if (!streamData.getDrawMlOdd().equals("") && (!streamData.getDrawMlGrayedOdd().equals("") || streamData.getDrawMlGrayedOdd().equals(""))){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getDrawMlOdd());
            odd.setBetValue("3");
            // Draw odds have no team ID; outValue names the side instead, as it does for the
            // totals below.
            odd.setOutValue("bettype_draw");
            odd.setBetTypeId("1");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        } else {
            odd = new Odd();
            odd.setFrozen(true);
            odd.setBetOdd(streamData.getDrawMlGrayedOdd());
            odd.setBetValue("3");
            odd.setOutValue("bettype_draw");
            odd.setBetTypeId("1");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        if (!streamData.getUnderTotalOdd().equals("") && (!streamData.getUnderTotalGrayedOdd().equals("") || streamData.getUnderTotalGrayedOdd().equals(""))){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getUnderTotalOdd());
            // In this method and in setNewOdd, a total with bet value "1" is the over and "2" is
            // the under, as outValue records and as defrozeRow and the feed's totals have them.
            odd.setBetValue("2");
            odd.setOutValue("bettype_under");
            odd.setOutBetLine(streamData.getOverUnder());
            odd.setBetLine(streamData.getTotalBetLine());
            odd.setBetTypeId("7");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        } else{
            odd = new Odd();
            odd.setFrozen(true);
            odd.setBetOdd(streamData.getUnderTotalGrayedOdd());
            odd.setBetValue("2");
            odd.setOutValue("bettype_under");
            // Frozen totals take the grayed line fields, live totals the current ones.
            odd.setOutBetLine(streamData.getOverUnderGrayed());
            odd.setBetLine(streamData.getTotalBetLineGrayed());
            odd.setBetTypeId("7");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        if (!streamData.getOverTotalOdd().equals("") && (!streamData.getOverTotalGrayedOdd().equals("") || streamData.getOverTotalGrayedOdd().equals(""))){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getOverTotalOdd());
            odd.setBetValue("1");
            odd.setOutValue("bettype_over");
            odd.setOutBetLine(streamData.getOverUnder());
            odd.setBetLine(streamData.getTotalBetLine());
            odd.setBetTypeId("7");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        } else {
            odd = new Odd();
            odd.setFrozen(true);
            odd.setBetOdd(streamData.getOverTotalGrayedOdd());
            odd.setBetValue("1");
            odd.setOutValue("bettype_over");
            odd.setOutBetLine(streamData.getOverUnderGrayed());
            odd.setBetLine(streamData.getTotalBetLineGrayed());
            odd.setBetTypeId("7");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
    }

    /**
     * Appends live odds only, each unfrozen and only when its price is non-empty. Unlike
     * setNewOddStart, it neither removes existing odds nor adds grayed ones. Team IDs, names and
     * lines follow the same rules as there. For example, an event with only home and away
     * moneyline prices adds two odds.
     */
    private void setNewOdd(Game game, StreamData streamData) {
        Odd odd = new Odd();
        if (!streamData.getHomePsOdd().equals("")){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getHomePsOdd());
            odd.setBetValue("1");
            odd.setOutBetLine(streamData.getHomePsOutBetLine());
            odd.setBetLine(streamData.getHomePsBetLine());
            odd.setTeamId(game.getParticipiants().getParticipiants().get(0).getTeamId());
            odd.setBetTypeId("3");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);

        }
        if (!streamData.getAwayPsOdd().equals("")){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getAwayPsOdd());
            odd.setBetValue("2");
            odd.setOutBetLine(streamData.getAwayPSOutBetLine());
            odd.setBetLine(streamData.getAwayPsBetLine());
            odd.setTeamId(game.getParticipiants().getParticipiants().get(1).getTeamId());
            odd.setBetTypeId("3");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        if (!streamData.getHomeMlOdd().equals("")){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getHomeMlOdd());
            odd.setBetValue("1");
            odd.setTeamId(game.getParticipiants().getParticipiants().get(0).getTeamId());
            odd.setBetTypeId("1");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        if (!streamData.getAwayMlOdd().equals("")){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getAwayMlOdd());
            odd.setBetValue("2");
            odd.setTeamId(game.getParticipiants().getParticipiants().get(1).getTeamId());
            odd.setBetTypeId("1");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        if (!streamData.getDrawMlOdd().equals("")){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getDrawMlOdd());
            odd.setBetValue("3");
            odd.setOutValue("bettype_draw");
            odd.setBetTypeId("1");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        if (!streamData.getUnderTotalOdd().equals("")){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getUnderTotalOdd());
            odd.setBetValue("2");
            odd.setOutValue("bettype_under");
            odd.setOutBetLine(streamData.getOverUnder());
            odd.setBetLine(streamData.getTotalBetLine());
            odd.setBetTypeId("7");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
        if (!streamData.getOverTotalOdd().equals("")){
            odd = new Odd();
            odd.setFrozen(false);
            odd.setBetOdd(streamData.getOverTotalOdd());
            odd.setBetValue("1");
            odd.setOutValue("bettype_over");
            odd.setOutBetLine(streamData.getOverUnder());
            odd.setBetLine(streamData.getTotalBetLine());
            odd.setBetTypeId("7");
            odd.setSortId(SbUtil.sortOdds(odd.getBetTypeId()));
            for (int o = 0; o < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); o++) {
                if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getSportID())) {
                    odd.setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(o).getBetTypes().get(odd.getBetTypeId()));
                    break;
                }
            }
            game.getOdds().getOdds().add(odd);
        }
    }

    // Replaces the odd and marks whether it went up (2), stayed (0) or went down (1)
    private void setOdd(int i, Game game, String betOdd) {
        // Both prices are formatted to two places and parsed as floats before the comparison. For
        // example, if they format to 1.85 and 1.90, then 1.85 < 1.90 stores the new price with
        // mark 2. A parse failure or a bad index is caught and leaves the odd unchanged.
        try {
            if (Float.parseFloat(SbUtil.formatOddsForBackground(context, game.getOdds().getOdds().get(i).getBetOdd(), 2)) < Float.parseFloat(SbUtil.formatOddsForBackground(context, betOdd, 2))) {
                game.getOdds().getOdds().get(i).setBetOdd(betOdd);
                game.getOdds().getOdds().get(i).setOddChanged(2);
                game.getOdds().getOdds().get(i).setFrozen(false);
            } else {
                // Equal prices still store the new text, reset the mark to 0 and unfreeze the odd.
                if (Float.parseFloat(SbUtil.formatOddsForBackground(context, game.getOdds().getOdds().get(i).getBetOdd(), 2)) == Float.parseFloat(SbUtil.formatOddsForBackground(context, betOdd, 2))) {
                    game.getOdds().getOdds().get(i).setBetOdd(betOdd);
                    game.getOdds().getOdds().get(i).setOddChanged(0);
                    game.getOdds().getOdds().get(i).setFrozen(false);
                } else {
                    if (Float.parseFloat(SbUtil.formatOddsForBackground(context, game.getOdds().getOdds().get(i).getBetOdd(), 2)) > Float.parseFloat(SbUtil.formatOddsForBackground(context, betOdd, 2))) {
                        game.getOdds().getOdds().get(i).setBetOdd(betOdd);
                        game.getOdds().getOdds().get(i).setOddChanged(1);
                        game.getOdds().getOdds().get(i).setFrozen(false);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Handles a "take_down" event. It freezes the first live row whose live event ID matches and
     * every odd on it, then posts a refresh of that row through z. Without an adapter or a match,
     * nothing changes.
     */
    private void setFrozenRow(StreamData streamData) {
        boolean itemFound = false;
        if (liveBettingAdapter != null) {
            for (z = 0; z < liveBettingAdapter.getItems().size(); z++) {
                if (liveBettingAdapter.getItems().get(z).getTypeItem() == Item.TYPE_LIVE_GAME && ((GameItem) liveBettingAdapter.getItems().get(z)).getGame().getLiveEventId().equals(streamData.getLiveEventId())) {
                    itemFound = true;
                    break;
                }
            }
            if (itemFound) {
                ((GameItem) liveBettingAdapter.getItems().get(z)).getGame().setFrozen(true);
                // Odds are frozen one by one, so defrozeRow has to unfreeze each one it updates.
                for (int m =0; m < ((GameItem) liveBettingAdapter.getItems().get(z)).getGame().getOdds().getOdds().size(); m++){
                    ((GameItem) liveBettingAdapter.getItems().get(z)).getGame().getOdds().getOdds().get(m).setFrozen(true);
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            liveBettingAdapter.notifyItemChanged(z);
                        }
                    });
                }
            }
        }
    }

    /**
     * Handles a "matchup_score" event. A listed live row with the same provider event ID gets the
     * new score, period, description, sequence and final value. Otherwise the game is looked up in
     * all games and added as a frozen live row with no odds.
     */
    private void changeDataInAdapter(StreamData streamData) {
        final Game game_f;
        if (liveBettingAdapter != null) {
            boolean itemFound = false;
            // This first pass only finds and flags the row. The second pass finds the same row
            // again and keeps its index in x for the refresh.
            for (int a = 0; a < liveBettingAdapter.getItems().size(); a++) {
                if (liveBettingAdapter.getItems().get(a).getTypeItem() == Item.TYPE_LIVE_GAME && ((GameItem) liveBettingAdapter.getItems().get(a)).getGame().getProviderEventId().equals(streamData.getProviderEventId())) {
                    itemFound = true;
                    ((GameItem) liveBettingAdapter.getItems().get(a)).getGame().setStreamData(true);
                    break;
                }
            }
            if (itemFound) {
                for (x = 0; x < liveBettingAdapter.getItems().size(); x++) {
                    if (liveBettingAdapter != null && liveBettingAdapter.getItems().get(x).getTypeItem() == Item.TYPE_LIVE_GAME && ((GameItem) liveBettingAdapter.getItems().get(x)).getGame().getProviderEventId().equals(streamData.getProviderEventId())) {
                        ((GameItem) liveBettingAdapter.getItems().get(x)).getGame().setLiveHomeScore(streamData.getHomeScore());
                        ((GameItem) liveBettingAdapter.getItems().get(x)).getGame().setLiveAwayScore(streamData.getAwayScore());
                        ((GameItem) liveBettingAdapter.getItems().get(x)).getGame().setPeriod(streamData.getPeriod());
                        ((GameItem) liveBettingAdapter.getItems().get(x)).getGame().setPeriodDescription(streamData.getDescription());
                        ((GameItem) liveBettingAdapter.getItems().get(x)).getGame().setSequence(streamData.getSequence());
                        ((GameItem) liveBettingAdapter.getItems().get(x)).getGame().setFinal1(streamData.getFinal1());
                        ((GameItem) liveBettingAdapter.getItems().get(x)).getGame().setStreamData(true);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    liveBettingAdapter.notifyItemChanged(x);
                                }
                            });
                        }
                        // Stops at the first match, so only one row per provider event ID is
                        // updated.
                        break;
                    }
                }
            } else {
                // The game is not listed yet: take it from all games if it has a live event and add it
                Game game = null;
                // Only a game whose live event ID is not "0" qualifies. The found game object
                // itself is updated and reused, so the change is also visible in the all-games
                // list.
                for (int a = 0; a < sortedData.getAllSetedGames().size(); a++) {
                    if (streamData.getProviderEventId().equals(sortedData.getAllSetedGames().get(a).getProviderEventId())) {
                        if (!sortedData.getAllSetedGames().get(a).getLiveEventId().equals("0")) {
                            Game game_live = new Game();
                            sortedData.getAllSetedGames().get(a).setLiveHomeScore(streamData.getHomeScore());
                            sortedData.getAllSetedGames().get(a).setLiveAwayScore(streamData.getAwayScore());
                            sortedData.getAllSetedGames().get(a).setPeriod(streamData.getPeriod());
                            sortedData.getAllSetedGames().get(a).setPeriodDescription(streamData.getDescription());
                            sortedData.getAllSetedGames().get(a).setSequence(streamData.getSequence());
                            sortedData.getAllSetedGames().get(a).setStreamData(true);
                            game_live = sortedData.getAllSetedGames().get(a);
                            game = game_live;
                            break;
                        }
                    }
                }
                // When no qualifying game is found, the event is dropped.
                if (game != null) {
                    game_f = game;
                    // The new row starts with no odds, status "1" and frozen. A later "line" event
                    // adds its odds through setNewOdd in defrozeRow and unfreezes the game.
                    game_f.getOdds().setOdds(new ArrayList<Odd>());
                    game_f.setStatus("1");
                    game_f.setFrozen(true);

                    // An empty adapter just gets a header and the row. No refresh is posted in
                    // this branch.
                    if (liveBettingAdapter.getItems().size() == 0) {
                        liveBettingAdapter.addItem(new LiveBettingHeaderItem(game_f.getSportName(), game_f.getSportIconLink(), game_f.getSportIconTimeStamp()));
                        liveBettingAdapter.addItem(new GameItem(game_f));

                    } else {
                        if (liveBettingAdapter.getItems().size() > 0) {
                            // Only live rows are checked, so when the adapter holds only pregame
                            // rows, preGames keeps its previous value. If it is true, the pregame
                            // rows and games are dropped, and the new live game ends up as the
                            // only row under a new header.
                            for (int r=0; r<liveBettingAdapter.getItems().size(); r++) {
                                if (liveBettingAdapter.getItems().get(r).getTypeItem() == Item.TYPE_LIVE_GAME) {
                                    if (((GameItem)liveBettingAdapter.getItems().get(r)).getGame().getStatus().equals("1")){
                                        preGames = false;
                                        break;
                                    } else {
                                        preGames = true;
                                    }
                                }
                            }
                            if (preGames){
                                liveBettingAdapter.clearAdapter();
                                liveGames.clear();

                            }

                            // Finds the last live row of the same sport and inserts the new row
                            // right after it. For example, rows header A, game A1, game A2, header
                            // B, game B1 plus a new A game give position 2, so the new row lands
                            // at 3, before header B.
                            String tempSportName = "";
                            int position = 0;
                            for (int b = 0; b < liveBettingAdapter.getItems().size(); b++) {
                                if (liveBettingAdapter.getItems().get(b).getTypeItem() == Item.TYPE_LIVE_GAME && ((GameItem)liveBettingAdapter.getItems().get(b)).getGame().getSportName().equals(game_f.getSportName())){
                                    tempSportName = ((GameItem)liveBettingAdapter.getItems().get(b)).getGame().getSportName();
                                    position = b;
                                }
                            }
                            if (tempSportName.equals(game_f.getSportName())){
                                if (position < liveBettingAdapter.getItems().size()){
                                    liveBettingAdapter.getItems().add(position + 1, new GameItem(game_f));
                                    // The game also joins liveGames, so a later resume still
                                    // includes it.
                                    liveGames.add(game_f);
                                }
                            }else {
                                // With no live row of this sport, a new header and the row go at
                                // the end, outside the sorted order.
                                liveBettingAdapter.addItem(new LiveBettingHeaderItem(game_f.getSportName(), game_f.getSportIconLink(), game_f.getSportIconTimeStamp()));
                                liveBettingAdapter.addItem(new GameItem(game_f));
                                liveGames.add(game_f);
                            }


                            // A full refresh, because rows may have been cleared, inserted in the
                            // middle or appended.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        liveBettingAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void sendData(boolean backFromLiveGameOdds) {
        // Only stores the flag. The next onResume reads it and resets it after skipping the
        // download.
        returnFormLiveGamOddsFragment = backFromLiveGameOdds;
    }
}
