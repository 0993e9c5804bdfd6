/*
 * Shows the live games held in the shared application data as a list grouped under sport headers,
 * and keeps their scores current. onCreateView reads games and terms from the object stored under
 * "mainObject", builds the adapter, sorts the games, fills the adapter, and then fetches one batch
 * of scores in the background. Later single updates arrive through parseData, which either patches
 * a listed game or brings in a game from the full game list that is not shown yet. The screen is
 * kept awake only between onResume and onPause.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.livescoresadapter.GameTennisItem;
import com.allazo.adapters.livescoresadapter.HeaderItem;
import com.allazo.adapters.livescoresadapter.Item;
import com.allazo.adapters.livescoresadapter.LiveScoresAdapter;
import com.allazo.adapters.livescoresadapter.OtherSportItem;
import com.allazo.settings.MyApplication;
import com.mivovel.amq.stomp.client.StompClient;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.retrofit.services.DownloadLiveDataService;
import com.mivovel.services.Game;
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

public class LiveScoresFragment extends Fragment {

    private View view;
    @BindView(R.id.live_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_live_games)
    TextView noLiveGames;
    /**
     * Term map passed to the adapter; stays null when no shared data was found.
     */
    private LinkedHashMap<String, String> liveTerms;
    private ArrayList<Game> games;
    private Context context;
    LiveScoresAdapter liveScoresAdapter;
    /**
     * After prepareLiveGames this refers to the same list object as games, so sorting it also
     * reorders games.
     */
    private ArrayList<Game> liveGamesSorted;
    /**
     * Despite the name, holds the sport name of the last header that addItems added; it is reset
     * to "" at the start of each addItems call.
     */
    private String  tempSportId= "";
    StompClient stompClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Null when nothing is stored under "mainObject"; games and both term maps then stay null.
     */
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores, container, false);
        ButterKnife.bind(this,view);
        context = view.getContext();
        // Registered before any data is read, so the fragment can be looked up in the application
        // store as soon as its view exists.
        MyApplication.getInstance().set("liveScoresFragment",this);
        sortedData = (SortedData)MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            games = sortedData.getLiveScoresGames();
            liveTerms = sortedData.getLiveTerms();
            appTerms = sortedData.getAppTerms();
        }
        // The adapter is built even when games is null or empty, so the list always has an adapter
        // and changeDataInAdapter can still add games later.
        prepareAdapter();
        // When games is null neither view's visibility is set, so the layout defaults stay. The
        // order matters: games are sorted before addItems uses them, and downloadStartData reads
        // the adapter items, so it must run after addItems.
        if (games != null){
            if (games.size()>0){
                noData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                prepareLiveGames();
                addItems();
                downloadStartData();
            }else{
                noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // Settup Optional stuff
        noLiveGames.setText(appTerms != null ? appTerms.get("no_live_games") != null ? appTerms.get("no_live_games") : "There are no live events available": "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Kept on only while resumed; onPause clears the same flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //User stats collect
        if (SbSettings.getUserR(context).equals("0")){
            SbUtil.collectUserStats(context,
                    "1",
                    SbSettings.getUserD(context),
                    "2001");
        }else{
            SbUtil.collectUserStats(context,
                    "1",
                    SbSettings.getUserR(context),
                    "2001");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    DownloadLiveDataService downloadLiveDataService;
    /**
     * Runs once per onCreateView, and only when games exist. The background step builds a
     * comma-separated id list from the adapter's game items, fetches the scores with a blocking
     * Retrofit call and parses the XML into StreamData records; the main-thread step copies scores
     * onto matching games and refreshes the list.
     */
    private void downloadStartData(){
        new AsyncTask<Void, Void, ArrayList<StreamData>>() {
            @Override
            protected ArrayList<StreamData> doInBackground(Void... voids) {
                // Starts empty, so an IOException or an unsuccessful status returns an empty list
                // and onPostExecute changes nothing.
                ArrayList<StreamData> response = new ArrayList<>();
                DownloadLiveDataService downloadLiveDataService = ApiUtil.getLiveData();
                // Header items are skipped. Example: games with event ids 10 and 12 give "10,12,"
                // with a trailing comma.
                String streamIds = "";
                for (int i=0; i< liveScoresAdapter.getItems().size();i++){
                    // collect the event ids of the listed games
                    if (liveScoresAdapter.getItems().get(i).getTypeItem() == Item.TYPE_GAME_TENNIS) {
                        streamIds += ((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().getEventId() + ",";
                    } else if (liveScoresAdapter.getItems().get(i).getTypeItem() == Item.TYPE_GAME_OTHERSPORTS) {
                        streamIds += ((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().getEventId() + ",";
                    }
                }

                try {
                    // execute() blocks until the reply arrives, which is why this runs in
                    // doInBackground rather than on the main thread.
                    Response<ResponseBody> stream = downloadLiveDataService.getData("YOUR_STREAM_OPERATOR_KEY",streamIds).execute();
                    if (stream.isSuccessful()){
                        //parse data from xml
                        StreamEventParserNew streamEventParserNew = new StreamEventParserNew();
                        // string() reads the whole reply body into memory before parsing.
                        response =  streamEventParserNew.parseXml(stream.body().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }

            // Runs on the main thread, so the adapter can be refreshed directly here.
            @Override
            protected void onPostExecute(ArrayList<StreamData> s) {
                super.onPostExecute(s);
                // Any exception, for example a game with a null provider event id, stops the loop,
                // and the records after it are not applied.
                try {
                    if (s.size() > 0) {
                        for (int i = 0; i < s.size(); i++) {
                            // The request uses event ids, but records are matched on provider
                            // event ids. For each record the scan stops at the first matching
                            // game, so only one listed game per record is updated.
                            for (int j =0; j< liveScoresAdapter.getItems().size();j++){
                                if (liveScoresAdapter.getItems().get(j).getTypeItem() == Item.TYPE_GAME_TENNIS) {
                                    // This batch copies scores, period, description and sequence,
                                    // but not final1 or the stream-data flag that
                                    // changeDataInAdapter sets.
                                    if (((GameTennisItem) liveScoresAdapter.getItems().get(j)).getGame().getProviderEventId().equals(s.get(i).getProviderEventId())) {
                                        ((GameTennisItem) liveScoresAdapter.getItems().get(j)).getGame().setLiveHomeScore(s.get(i).getHomeScore());
                                        ((GameTennisItem) liveScoresAdapter.getItems().get(j)).getGame().setLiveAwayScore(s.get(i).getAwayScore());
                                        ((GameTennisItem) liveScoresAdapter.getItems().get(j)).getGame().setPeriod(s.get(i).getPeriod());
                                        ((GameTennisItem) liveScoresAdapter.getItems().get(j)).getGame().setPeriodDescription(s.get(i).getDescription());
                                        ((GameTennisItem) liveScoresAdapter.getItems().get(j)).getGame().setSequence(s.get(i).getSequence());
                                        break;
                                    }
                                }else if (liveScoresAdapter.getItems().get(j).getTypeItem() == Item.TYPE_GAME_OTHERSPORTS){
                                    if (((OtherSportItem) liveScoresAdapter.getItems().get(j)).getGame().getProviderEventId().equals(s.get(i).getProviderEventId())) {
                                        ((OtherSportItem) liveScoresAdapter.getItems().get(j)).getGame().setLiveHomeScore(s.get(i).getHomeScore());
                                        ((OtherSportItem) liveScoresAdapter.getItems().get(j)).getGame().setLiveAwayScore(s.get(i).getAwayScore());
                                        ((OtherSportItem) liveScoresAdapter.getItems().get(j)).getGame().setPeriod(s.get(i).getPeriod());
                                        ((OtherSportItem) liveScoresAdapter.getItems().get(j)).getGame().setPeriodDescription(s.get(i).getDescription());
                                        ((OtherSportItem) liveScoresAdapter.getItems().get(j)).getGame().setSequence(s.get(i).getSequence());
                                        break;
                                    }
                                }
                            }

                        }
                        // One refresh after all records are applied, not one per record.
                        liveScoresAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Applies one streamed record. If a listed game has the same provider event id, its scores are
     * updated in place; otherwise a game with that id is looked up in the full game list and, if
     * eligible, added to games and to the adapter.
     */
    private void changeDataInAdapter(StreamData data){
        if (liveScoresAdapter != null) {
            // The first pass only checks whether the game is already listed; the second pass
            // applies the data.
            boolean contains = false;
            for (int i=0; i<liveScoresAdapter.getItems().size();i++){
                if (liveScoresAdapter.getItems().get(i).getTypeItem() == Item.TYPE_GAME_TENNIS) {
                    if (((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().getProviderEventId().equals(data.getProviderEventId())) {
                        contains = true;
                        break;
                    }
                }else if (liveScoresAdapter.getItems().get(i).getTypeItem() == Item.TYPE_GAME_OTHERSPORTS) {
                    if (((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().getProviderEventId().equals(data.getProviderEventId())) {
                        contains = true;
                        break;
                    }
                }
            }
            if (contains) {

                // Only the first matching game is updated. The refresh is posted with
                // runOnUiThread so it reaches the adapter on the main thread whichever thread
                // called parseData.
                for (int i = 0; i < liveScoresAdapter.getItems().size(); i++) {
                    if (liveScoresAdapter != null) {
                        if (liveScoresAdapter.getItems().get(i).getTypeItem() == Item.TYPE_GAME_TENNIS) {
                            if (((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().getProviderEventId().equals(data.getProviderEventId())) {
                                ((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().setLiveHomeScore(data.getHomeScore());
                                ((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().setLiveAwayScore(data.getAwayScore());
                                ((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().setPeriod(data.getPeriod());
                                ((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().setPeriodDescription(data.getDescription());
                                ((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().setSequence(data.getSequence());
                                ((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().setFinal1(data.getFinal1());
                                ((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().setStreamData(true);
                                // When the fragment is detached the game data still changes, but
                                // no refresh is posted.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            liveScoresAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                                break;
                            }
                        }else if (liveScoresAdapter.getItems().get(i).getTypeItem() == Item.TYPE_GAME_OTHERSPORTS) {
                            if (((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().getProviderEventId().equals(data.getProviderEventId())) {
                                ((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().setLiveHomeScore(data.getHomeScore());
                                ((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().setLiveAwayScore(data.getAwayScore());
                                ((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().setPeriod(data.getPeriod());
                                ((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().setPeriodDescription(data.getDescription());
                                ((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().setSequence(data.getSequence());
                                ((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().setFinal1(data.getFinal1());
                                ((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().setStreamData(true);
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            liveScoresAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                                break;
                            }
                        }
                    }
                }
            } else {
                // Stays null unless an eligible game is found, in which case nothing below is
                // added.
                Game liveScoreGame = null;
                for (int i = 0; sortedData != null && i < sortedData.getAllSetedGames().size(); i++) {

                    if (data.getProviderEventId()
                            .equals(sortedData.getAllSetedGames().get(i).getProviderEventId())) {
                        // Only a match whose live event id is "0" is brought in, marked as stream
                        // data and given status "1". A match with any other live id still ends the
                        // search through the break, and nothing is added.
                        if (sortedData.getAllSetedGames().get(i).getLiveEventId().equals("0")){
                            liveScoreGame = new Game();
                            sortedData.getAllSetedGames().get(i).setLiveHomeScore(data.getHomeScore());
                            sortedData.getAllSetedGames().get(i).setLiveAwayScore(data.getAwayScore());
                            sortedData.getAllSetedGames().get(i).setPeriod(data.getPeriod());
                            sortedData.getAllSetedGames().get(i).setPeriodDescription(data.getDescription());
                            sortedData.getAllSetedGames().get(i).setSequence(data.getSequence());
                            sortedData.getAllSetedGames().get(i).setStreamData(true);
                            sortedData.getAllSetedGames().get(i).setStatus("1");
                            liveScoreGame = sortedData.getAllSetedGames().get(i);
                            // The same game object is added to games and wrapped for the adapter
                            // below.
                            games.add(liveScoreGame);
                            if (games.size() > 0) {
                                noData.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                noData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                }

                if (liveScoreGame != null) {
                    // An empty adapter gets a header for the game's sport followed by the game
                    // item.
                    if (liveScoresAdapter.getItems().size() == 0) {
                        liveScoresAdapter.addItem(new HeaderItem(liveScoreGame.getSportName(), liveScoreGame.getSportIconLink(), liveScoreGame.getSportIconTimeStamp()));
                        if (liveScoreGame.getSportId().equals("3")) {
                            liveScoresAdapter.addItem(new GameTennisItem(liveScoreGame));
                        } else {
                            liveScoresAdapter.addItem(new OtherSportItem(liveScoreGame));
                        }
                    } else{
                        if (liveScoresAdapter.getItems().size() > 0){
                            // Despite its name, headerIndex ends as the index of the last listed
                            // game with the same sport name. Example: items [Header A, A1, A2,
                            // Header B, B1] and a new sport-A game give headerIndex 2, so the game
                            // is inserted at 3, after A2 and before Header B.
                            int headerIndex = 0;
                            String sportName = "";
                            for (int i= 0; i<liveScoresAdapter.getItems().size(); i++){
                                if (liveScoresAdapter.getItems().get(i).getTypeItem() == Item.TYPE_GAME_TENNIS) {
                                    if (((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().getSportName().equals(liveScoreGame.getSportName())) {
                                        sportName = ((GameTennisItem) liveScoresAdapter.getItems().get(i)).getGame().getSportName();
                                        headerIndex = i;
                                    }
                                }else if (liveScoresAdapter.getItems().get(i).getTypeItem() == Item.TYPE_GAME_OTHERSPORTS) {
                                    if (((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().getSportName().equals(liveScoreGame.getSportName())) {
                                        sportName = ((OtherSportItem) liveScoresAdapter.getItems().get(i)).getGame().getSportName();
                                        headerIndex = i;
                                    }
                                }
                            }
                            // sportName stays "" when no listed game shares the sport, so a new
                            // header and the game are appended at the end of the list.
                            if (sportName.equals(liveScoreGame.getSportName())){
                                // Inserts straight into the list returned by getItems() instead of
                                // going through addItem.
                                if (headerIndex < liveScoresAdapter.getItems().size())
                                    liveScoresAdapter.getItems().add(headerIndex+1, liveScoreGame.getSportId().equals("3") ? new GameTennisItem(liveScoreGame) : new OtherSportItem(liveScoreGame));
                            }else{
                                liveScoresAdapter.addItem(new HeaderItem(liveScoreGame.getSportName(), liveScoreGame.getSportIconLink(), liveScoreGame.getSportIconTimeStamp()));
                                if (liveScoreGame.getSportId().equals("3")) {
                                    liveScoresAdapter.addItem(new GameTennisItem(liveScoreGame));
                                } else {
                                    liveScoresAdapter.addItem(new OtherSportItem(liveScoreGame));
                                }
                            }
                            // One refresh covers whichever of the two placements ran.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        liveScoresAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects liveGamesSorted to be ordered by sport name, so that each run of games with the same
     * sport name gets one header. Example: sports [Alpha, Alpha, Beta] give Header Alpha, game,
     * game, Header Beta, game.
     */
    private void addItems(){
        tempSportId = "";
        if (liveGamesSorted.size() > 0){
            for (int i=0; i<liveGamesSorted.size();i++){
                // The first game always opens a header, because tempSportId was just reset to "".
                if (tempSportId.equals("")){
                    liveScoresAdapter.addItem(new HeaderItem(liveGamesSorted.get(i).getSportName(),liveGamesSorted.get(i).getSportIconLink(),liveGamesSorted.get(i).getSportIconTimeStamp()));
                    tempSportId = liveGamesSorted.get(i).getSportName();
                }else if (!tempSportId.equals(liveGamesSorted.get(i).getSportName())){
                    liveScoresAdapter.addItem(new HeaderItem(liveGamesSorted.get(i).getSportName(),liveGamesSorted.get(i).getSportIconLink(),liveGamesSorted.get(i).getSportIconTimeStamp()));
                    tempSportId = liveGamesSorted.get(i).getSportName();
                }
                // Sport id "3" selects GameTennisItem and any other id selects OtherSportItem;
                // changeDataInAdapter uses the same rule.
                if (liveGamesSorted.get(i).getSportId().equals("3")){
                    liveScoresAdapter.addItem(new GameTennisItem(liveGamesSorted.get(i)));
                }else{
                    liveScoresAdapter.addItem(new OtherSportItem(liveGamesSorted.get(i)));
                }
            }
        }
    }

    /**
     * A one-column GridLayoutManager lays the items out as a single vertical list. The live label
     * falls back to "LIVE" when appTerms or its "live_label" entry is missing.
     */
    private void prepareAdapter(){
        liveScoresAdapter = new LiveScoresAdapter(context,liveTerms,appTerms != null && appTerms.get("live_label") != null ? appTerms.get("live_label") : "LIVE", getFragmentManager());
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(liveScoresAdapter);
    }

    /**
     * Sorts games by sport name using String.compareTo, which is case-sensitive, then moves games
     * whose live event id is in the bet slip to the front. Any exception is swallowed, which
     * leaves the list in whatever order it had reached.
     */
    private void prepareLiveGames(){
        liveGamesSorted = games;
        try {
            if (liveGamesSorted.size() > 0) {
                Collections.sort(liveGamesSorted, new Comparator<Game>() {
                    @Override
                    public int compare(Game o1, Game o2) {
                        return o1.getSportName().compareTo(o2.getSportName());
                    }
                });

            }
            for (int i = 0; i < liveGamesSorted.size(); i++) {
                if (SbUtil.gameExistsInBetSlip(context, liveGamesSorted.get(i).getLiveEventId())) {
                    // Adding at index 0 shifts every element right, so the copy left at i + 1 is
                    // removed. Example: [A, B, C] with B in the bet slip at i = 1 becomes [B, A,
                    // B, C] and then [B, A, C].
                    liveGamesSorted.add(0, liveGamesSorted.get(i));
                    liveGamesSorted.remove(i + 1);
                }
            }
        }catch (Exception e){}
    }

    /**
     * Entry point for streamed updates. A null record is ignored, and only the "matchup_score"
     * topic is applied. The topic must not be null, because equals is called on it.
     */
    public void parseData(String topic, StreamData data){
        if (data == null) return;
        if (topic.equals("matchup_score"))
            changeDataInAdapter(data);
    }

    boolean addedGame = false;

    String response2 = "";
}
