/*
 * Covers the main screen's bell list, the March Madness dialog it leads to, and the background
 * calls the main screen makes against the stub backend. The first test follows a bell row into the
 * dialog, checks that its web view loads the bracket page unpacked into the cache, and hands the
 * view's chrome client two camera requests. CameraRequest records whether each was granted or
 * denied. The second test sets a push token before a registered main screen starts, then polls the
 * backend's user state for the online flag, a ping time and the token.
 */
package com.allazo.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.fragments.MoreTest;
import com.mivovel.settings.SbSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubs.backend.BackendServer;

/** The bell's list, March Madness and the background calls of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void bellListsMarchMadnessWhoseRowOpensTheBracketDialog() throws Exception {
        MainActivity main = AppHost.guestMain();
        main.findViewById(R.id.rlMessage).performClick();
        // Waits up to 3 seconds for the fragment with the bell dialog's tag.
        NotificationsDialog bell = (NotificationsDialog) AppHost.fragmentByTag(main, "notifications_dialog", 3000);
        RecyclerView list = bell.getView().findViewById(R.id.recycler_notifications);
        List<String> texts = AppHost.listTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("March Madness", "Bracket contest")));

        // The wait's result is not asserted; the cast on the next dialog lookup fails if the click
        // opened nothing.
        AppHost.runUntil(() -> list.getChildCount() > 0, 2000);
        // Clicks the first laid-out row; the March Madness dialog opening below shows it is that
        // row.
        list.getChildAt(0).performClick();
        MarchMadnessDialog march = (MarchMadnessDialog) AppHost.fragmentByTag(main, "marchMadnessDialog", 3000);
        assertNotNull(march);
        // The bracket comes zipped from the backend, is unpacked and shown from the cache.
        WebView web = march.getView().findViewById(R.id.webview);
        assertTrue(AppHost.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 10000));
        File page = new File(context.getCacheDir(), "marchmadness.html");
        // The page is loaded from the cache file as a file URL, not from the backend.
        assertEquals("file://" + page.getPath(), shadowOf(web).getLastLoadedUrl());
        // The cached file is read as UTF-8 and must hold the bracket page.
        assertTrue(new String(Files.readAllBytes(page.toPath()), "UTF-8").contains("Marchmadness"));

        // The bracket page gets the camera it asks for; a page it links to does not.
        CameraRequest bracket = new CameraRequest("file:///"), linked = new CameraRequest("https://partner.example/");
        // The chrome client the dialog set on its web view, taken from the shadow.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onPermissionRequest(bracket);
        chrome.onPermissionRequest(linked);
        // The local file origin gets the camera; the other site's origin is denied.
        assertEquals("granted", bracket.answer);
        assertEquals("denied", linked.answer);
    }

    @Test
    public void mainScreenPingsSendsThePushTokenAndConnectsAUser() throws Exception {
        // The token is stored before the main screen starts, so it is there to send.
        SbSettings.setRegIdToken(context, "token-abc");
        MainActivity main = MoreTest.registeredMain(context, "bell.background@example.com");
        String user = SbSettings.getUserR(context);
        // Each wait polls the backend's state for this user for up to 5 seconds.
        assertTrue(AppHost.runUntil(() -> "1".equals(backend.userState(user).get("online")), 5000));
        // An empty last_ping means no ping has arrived yet.
        assertTrue(AppHost.runUntil(() -> !backend.userState(user).get("last_ping").isEmpty(), 5000));
        // The token is kept by the device user it came from.
        assertTrue(AppHost.runUntil(() -> "token-abc".equals(backend.userState(SbSettings.getUserD(context)).get("token")), 5000));
    }

    /** A page's request for the camera, as the web view hands it on; records the answer. */
    private static class CameraRequest extends PermissionRequest {
        private final Uri origin;
        /**
         * Stays null until grant or deny is called, so an unanswered request shows as null.
         */
        private String answer;

        CameraRequest(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            // Asks only for video capture, that is, the camera.
            return new String[]{RESOURCE_VIDEO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            // Any grant counts, whatever resources it lists.
            answer = "granted";
        }

        @Override
        public void deny() {
            answer = "denied";
        }
    }
}
