package com.allazo.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.allazo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportsBookTest {

    static void dump(View v, String ind) {
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " h=" + v.getHeight());
        if (v instanceof android.view.ViewGroup && ind.length() < 30) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void drive() throws Exception {
        AppHost.backend();
        Activity guest = AppHost.start();
        Activity main = AppHost.click(guest, R.id.guestButton);
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.tab_sports_book).performClick();
        AppHost.runUntil(() -> false, 500);
        Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        System.out.println("FRAG " + f);
        System.out.println("TEXTS " + AppHost.visibleTexts(f.getView()));
        RecyclerView rv = f.getView().findViewById(R.id.recyler_sportsbook);
        System.out.println("COUNT " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        rv.getChildAt(1).performClick();
        AppHost.runUntil(() -> false, 500);
        f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        System.out.println("FRAG " + f);
        System.out.println("TEXTS " + AppHost.visibleTexts(f.getView()));
        rv = f.getView().findViewById(R.id.recyler_leagues);
        rv.getChildAt(0).performClick();
        AppHost.runUntil(() -> false, 500);
        f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        System.out.println("FRAG " + f);
        System.out.println("TEXTS " + AppHost.visibleTexts(f.getView()));
        rv = f.getView().findViewById(R.id.recycler_games);
        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("ROW " + i + " " + AppHost.visibleTexts(rv.getChildAt(i)));
        rv.getChildAt(1).performClick();
        AppHost.runUntil(() -> false, 500);
        f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        System.out.println("FRAG " + f);
        System.out.println("TEXTS " + AppHost.visibleTexts(f.getView()));
        rv = f.getView().findViewById(R.id.game_recycler);
        System.out.println("GCOUNT " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight() + " root " + main.getWindow().getDecorView().getHeight());
        dump(main.getWindow().getDecorView(), "");
        AppHost.runUntil(() -> false, 3000);
        System.out.println("GCOUNT " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight());
        System.out.println("TEXTS " + AppHost.visibleTexts(f.getView()));
    }
}
