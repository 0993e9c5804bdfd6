package com.allazo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.allazo.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 18: the More tab. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    static MainActivity main() {
        Activity guest = AppHost.start();
        assertEquals(GuestActivity.class, guest.getClass());
        return (MainActivity) AppHost.click(guest, R.id.guestButton);
    }

    @Test
    public void explore() {
        MainActivity main = main();
        AppHost.click(main, R.id.tab_more);
        AppHost.runUntil(() -> false, 500);
        System.out.println("TEXTS " + AppHost.visibleTexts(main.findViewById(R.id.fragment_main)));
        main.findViewById(R.id.settings).performClick();
        AppHost.runUntil(() -> false, 500);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            System.out.println("FRAG " + f + " " + (f.getView() == null ? "" : AppHost.visibleTexts(f.getView())));
    }
}
