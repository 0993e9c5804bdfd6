/*
 * Checks that the settings screen changes both the local SbSettings values and the per-user state
 * the stub backend holds. settings() reaches the screen through MoreTest.more and MoreTest.open
 * and returns the dialog's decor view. held reads the backend state for the device user id
 * (getUserD), holds waits for a "settings."-prefixed key to reach a value, and homeTexts renders
 * the home list to one string for contains checks.
 */
package com.allazo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.mivovel.settings.SbSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.backend.BackendServer;

/** Settings: odds format, team order, switches and dark mode, and what the backend keeps. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
    }

    /** The settings screen, opened from the More tab. */
    private static View settings(MainActivity main) {
        View more = MoreTest.more(main).getView();
        DialogFragment dialog = (DialogFragment) MoreTest.open(main, more, R.id.settings, "settings_dialog");
        // Waits until the seek bar exists inside the dialog; the decor view is returned so lookups
        // cover the whole dialog window.
        AppHost.runUntil(() -> dialog.getDialog().findViewById(R.id.seekbar_1) != null, 3000);
        return dialog.getDialog().getWindow().getDecorView();
    }

    private Map<String, String> held() {
        return backend.userState(SbSettings.getUserD(context));
    }

    private boolean holds(String key, String value) {
        // value.equals handles a missing key as not matching; after 5000 without a match this
        // returns false.
        return AppHost.runUntil(() -> value.equals(held().get("settings." + key)), 5000);
    }

    private static String homeTexts(MainActivity main) {
        main.findViewById(R.id.tab_home).performClick();
        AppHost.runUntil(() -> main.findViewById(R.id.recycler_home) != null, 3000);
        // The list texts become one string, so contains matches a value in any row.
        return AppHost.listTexts((RecyclerView) main.findViewById(R.id.recycler_home)).toString();
    }

    @Test
    public void decimalOddsShowOnHomeAndComeBackFromTheServerAfterARestart() {
        MainActivity main = AppHost.guestMain();
        String us = homeTexts(main);
        assertTrue(us, us.contains("-150"));

        ((SeekBar) settings(main).findViewById(R.id.seekbar_1)).setProgress(1);
        assertEquals(2, SbSettings.getOddType(context));
        assertTrue(holds("odd_type", "2"));
        String decimal = homeTexts(main);
        assertTrue(decimal, decimal.contains("1.67") && !decimal.contains("-150"));

        // A restart with the local choice lost: the server's copy comes back with the user data.
        SbSettings.setOddType(context, 1);
        main.finish();
        AppHost.start();
        assertEquals(2, SbSettings.getOddType(context));
    }

    @Test
    public void teamOrderAndSwitchesAreSentToTheServer() {
        MainActivity main = AppHost.guestMain();
        View screen = settings(main);
        ((SeekBar) screen.findViewById(R.id.seekbar_2)).setProgress(1);
        assertTrue(holds("team_order", "2"));
        Switch start = screen.findViewById(R.id.switch_start_game);
        // The start-game switch starts on; one click turns it off locally and sends start_push
        // "0".
        assertTrue(start.isChecked());
        start.performClick();
        assertFalse(SbSettings.getStartGame(context));
        assertTrue(holds("start_push", "0"));
        // Turning the win amount switch sends win_type "1".
        screen.findViewById(R.id.switch_win_amount).performClick();
        assertTrue(holds("win_type", "1"));
        // From Android 9 on the system sets dark mode: its row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.dark_mode_holder).getVisibility());
    }
}
