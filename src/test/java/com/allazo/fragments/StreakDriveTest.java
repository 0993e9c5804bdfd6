package com.allazo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreakDriveTest {
    @Test
    public void drive() throws Exception {
        AppHost.backend();
        Activity guest = AppHost.start();
        Activity main = AppHost.click(guest, R.id.guestButton);
        assertEquals(MainActivity.class, main.getClass());
        AppHost.click(main, R.id.tab_more);
        AppHost.runUntil(() -> main.findViewById(R.id.streak) != null, 3000);
        main.findViewById(R.id.streak).performClick();
        AppHost.runUntil(() -> false, 1500);
        StreakHolderFragment h = (StreakHolderFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("streak_dialog");
        View v = h.getView();
        System.out.println("TEXTS " + AppHost.visibleTexts(v));
        v.findViewById(R.id.place_bet_nice_btn).performClick();
        AppHost.runUntil(() -> false, 1500);
        System.out.println("TEXTS2 " + AppHost.visibleTexts(v));
        View ps = null;
        android.view.ViewGroup rec = null;
        java.util.List<View> found = new java.util.ArrayList<>();
        find(v, R.id.ps_home, found);
        System.out.println("PS " + found.size());
        for (View x : found) System.out.println(" ps " + ((android.widget.TextView) x).getText() + " shown=" + x.isShown());
        View first = null;
        for (View x : found) if (x.isShown()) { first = x; break; }
        first.performClick();
        AppHost.runUntil(() -> false, 500);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + AppHost.visibleTexts(d.getWindow().getDecorView()));
        d.findViewById(R.id.submit).performClick();
        AppHost.runUntil(() -> !d.isShowing(), 5000);
        AppHost.runUntil(() -> false, 1000);
        System.out.println("AFTER " + d.isShowing() + " " + AppHost.visibleTexts(v));
    }

    static void find(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), id, out);
        }
    }
}
