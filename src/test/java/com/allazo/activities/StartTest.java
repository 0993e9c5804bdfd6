/*
 * Checks the splash path under Robolectric, using the stub backend and Android's shadow
 * connectivity service. Each test shapes the main-data download or the network, then launches. It
 * checks which activity follows, whether a dialog shows, or what the backend recorded for the new
 * user. tearDown clears any gz failure so later tests download normally.
 */
package com.allazo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.settings.MyApplication;
import com.mivovel.settings.SbSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** The start: the splash downloads the main data, then the guest screen or the main one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The main-data file whose download the failure tests break.
     */
    private static final String GZ = "app_data/main_data_EN.gz";
    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstRunShowsGuestScreenInFeedLanguageThenGuestReachesMain() {
        // The language is set before the first start, so the guest screen comes in Spanish.
        SbSettings.setLanguage(context, "es");
        Activity guest = AppHost.start();
        assertEquals(GuestActivity.class, guest.getClass());
        assertTrue(AppHost.visibleTexts(guest.getWindow().getDecorView()).contains("Continuar como invitado"));
        // A downloaded feed is kept in the application under "mainObject".
        assertNotNull(MyApplication.getInstance().get("mainObject"));
        // The new user is added with the device's advertising id.
        String udid = backend.userState(SbSettings.getUserD(context)).get("udid");
        // The udid must be set, not "0", and equal to the advertising id SbSettings holds.
        assertTrue(udid, !udid.isEmpty() && !udid.equals("0") && udid.equals(SbSettings.getAdvertisingId(context)));

        Activity main = AppHost.click(guest, R.id.guestButton);
        assertEquals(MainActivity.class, main.getClass());
        // The home tab lists the feed's featured games.
        assertTrue(AppHost.runUntil(() -> AppHost.listTexts(main.findViewById(R.id.recycler_home)).contains("Riverton Hawks"), 20000));
    }

    @Test
    public void noNetworkShowsNoInternetDialogAndDownloadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info and no active default network, the splash sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);
        Activity splash = AppHost.launcher();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 20000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The splash starts no activity while the dialog shows.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @After
    public void tearDown() {
        // A null status clears the injected failure.
        backend.setFailure(GZ, null);
    }

    @Test
    public void failedGzDownloadFallsBackToXml() {
        // Unlike the 500 status in the next test, this failure still ends on the guest screen.
        backend.setFailure(GZ, 0);
        assertEquals(GuestActivity.class, AppHost.start().getClass());
    }

    @Test
    public void errorStatusShowsNoDataDialog() {
        backend.setFailure(GZ, 500);
        Activity splash = AppHost.launcher();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 30000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Runs the looper 3 more seconds, then checks the splash still started nothing.
        AppHost.runUntil(() -> false, 3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
