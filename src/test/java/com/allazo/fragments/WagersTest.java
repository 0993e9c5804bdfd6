package com.allazo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.mivovel.main.UserBet;
import com.mivovel.services.Game;
import com.mivovel.services.Wager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.backend.BackendServer;

/** Job 15: my wagers (pending) and the wager history with its details. */
@RunWith(RobolectricTestRunner.class)
public class WagersTest {

    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void pendingWagersListThemWithRiskAndToWin() {
        AppHost.click(AppHost.start(), R.id.guestButton);
        assertEquals("OK", place("1", "30", pick("5001", "1", "1001", "-150", "", "1")));
        Activity main = AppHost.start();
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.tab_wagers).performClick();
        androidx.fragment.app.DialogFragment holder = (androidx.fragment.app.DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("wagers_dialog");
        AppHost.runUntil(() -> holder.getView() != null && !AppHost.visibleTexts(holder.getView()).isEmpty(), 3000);
        List<String> texts = AppHost.visibleTexts(holder.getDialog().getWindow().getDecorView());
        System.out.println("TEXTS " + texts);
    }

    static Game pick(String eventId, String betTypeId, String teamId, String odd, String line, String value) {
        Game g = new Game();
        g.setEventId(eventId);
        g.setEventType("0");
        g.setSelectedBetTypeId(betTypeId);
        g.setSelectedClubId(teamId);
        g.setSelectedBetOdd(odd);
        g.setSelectedBetLine(line);
        g.setSelectedBetValue(value);
        g.setLiveOddFlag("0");
        return g;
    }

    /** Places a wager through the app's UserBet; returns the server's answer. */
    String place(String type, String amount, Game... picks) {
        Wager w = new Wager();
        w.setMoneyBet(amount);
        for (Game g : picks) w.getAllBets().add(g);
        String[] answer = new String[1];
        new UserBet(context, w, type, out -> answer[0] = out, "error");
        AppHost.runUntil(() -> answer[0] != null, 5000);
        return answer[0];
    }
}
