package com.allazo.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.allazo.settings.MyApplication;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;
import com.mivovel.services.StreamData;
import com.mivovel.settings.SbUtil;
import com.mivovel.xmlsimpleparser.StreamEventParserNew;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The live stream while the live tab is shown: asks services/getLive.php every few seconds for the
 * live games' events and hands each one, by its topic, to the screens that registered in
 * MyApplication for it ("liveBettingFragment", "liveScoresFragment", "liveOddsFragment",
 * "betSlipFragment") and to the bet slip's stored odds. An event with a provider event id is a
 * "matchup_score"; one with a live event id is a "line", or a "take_down" when it is frozen.
 */
public class LiveStream {

    /** Time between two requests. */
    static final long PERIOD_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private Call<ResponseBody> call;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            download();
        }
    };

    /** Starts asking, the first time one period from now (the screens load their start data). */
    public void start(Context context) {
        this.context = context;
        stop();
        handler.postDelayed(poll, PERIOD_MILLIS);
    }

    /** Stops asking; an answer still on its way is dropped. */
    public void stop() {
        handler.removeCallbacks(poll);
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    private void download() {
        // The ids of the games the live lists hold, as the screens' own start requests send them.
        String ids = "";
        SortedData sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            ArrayList<Game> games = new ArrayList<>();
            if (sortedData.getLiveBettingGames() != null) games.addAll(sortedData.getLiveBettingGames());
            if (sortedData.getLiveScoresGames() != null) games.addAll(sortedData.getLiveScoresGames());
            for (Game game : games) {
                ids = ids + game.getEventId() + ",";
            }
        }
        final Call<ResponseBody> current = ApiUtil.getLiveData().getData("YOUR_LIVE_DATA_KEY", ids);
        call = current;
        current.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                if (call != current) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    try (ResponseBody body = response.body()) {
                        for (StreamData data : new StreamEventParserNew().parseXml(body.string())) {
                            handOn(data);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                handler.postDelayed(poll, PERIOD_MILLIS);
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                if (call == current) {
                    handler.postDelayed(poll, PERIOD_MILLIS);
                }
            }
        });
    }

    /** Hands one parsed event to its topics' receivers. */
    void handOn(StreamData data) {
        if (data == null) {
            return;
        }
        if (!data.getProviderEventId().equals("")) {
            send("matchup_score", data);
        }
        if (!data.getLiveEventId().equals("")) {
            if (data.isFrozen()) {
                SbUtil.frozeOddsInBetSlip(context, data);
                send("take_down", data);
            } else {
                SbUtil.changeOddsInBetSlip(context, data);
                send("line", data);
            }
        }
    }

    /**
     * Live betting goes first: the odds screen takes the line that it has applied to the listed
     * game. A screen that is no longer shown is left out.
     */
    private static void send(String topic, StreamData data) {
        Object betting = MyApplication.getInstance().get("liveBettingFragment");
        if (betting instanceof LiveBettingFragment && ((Fragment) betting).isAdded()) {
            ((LiveBettingFragment) betting).parseData(topic, data);
        }
        Object scores = MyApplication.getInstance().get("liveScoresFragment");
        if (scores instanceof LiveScoresFragment && ((Fragment) scores).isAdded()) {
            ((LiveScoresFragment) scores).parseData(topic, data);
        }
        Object odds = MyApplication.getInstance().get("liveOddsFragment");
        if (odds instanceof LiveGameOddsFragment && ((Fragment) odds).isAdded()) {
            ((LiveGameOddsFragment) odds).parseData(topic, data);
        }
        Object betSlip = MyApplication.getInstance().get("betSlipFragment");
        if (betSlip instanceof BetSlipParlayFragment && ((Fragment) betSlip).isAdded()) {
            ((BetSlipParlayFragment) betSlip).parseData(topic, data);
        }
    }
}
