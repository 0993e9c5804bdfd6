package com.allazo.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.mivovel.settings.SbSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BetDriveTmpTest {

    static Fragment cur(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    static void clickRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            System.out.println("R " + AppHost.visibleTexts(rv.getChildAt(i)));
            if (AppHost.visibleTexts(rv.getChildAt(i)).contains(text)) { rv.getChildAt(i).performClick(); return; }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void drive() throws Exception {
        AppHost.backend();
        Activity guest = AppHost.start();
        Activity main = AppHost.click(guest, R.id.guestButton);
        assertEquals(MainActivity.class, main.getClass());
        System.out.println("WALLET " + SbSettings.getWalletAmount(main));
        main.findViewById(R.id.tab_sports_book).performClick();
        AppHost.runUntil(() -> false, 300);
        RecyclerView rv = cur(main).getView().findViewById(R.id.recyler_sportsbook);
        clickRow(rv, "Basketball");
        AppHost.runUntil(() -> false, 300);
        System.out.println("FRAG1 " + cur(main) + AppHost.visibleTexts(cur(main).getView()));
        rv = cur(main).getView().findViewById(R.id.recyler_leagues);
        clickRow(rv, "Pro Basketball League");
        AppHost.runUntil(() -> false, 300);
        System.out.println("FRAG2 " + cur(main) + AppHost.visibleTexts(cur(main).getView()));
        rv = cur(main).getView().findViewById(R.id.recycler_games);
        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("ROW " + i + " " + AppHost.visibleTexts(rv.getChildAt(i)));
        rv.getChildAt(1).performClick();
        AppHost.runUntil(() -> false, 1500);
        Fragment f = cur(main);
        System.out.println("FRAG " + f + " " + AppHost.visibleTexts(f.getView()));
        rv = f.getView().findViewById(R.id.game_recycler);
        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("OROW " + i + " " + AppHost.visibleTexts(rv.getChildAt(i)));
        View odd = null;
        for (int i = 0; i < rv.getChildCount() && odd == null; i++) odd = rv.getChildAt(i).findViewById(R.id.odd_home);
        odd.performClick();
        AppHost.runUntil(() -> false, 500);
        DialogFragment d = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("dialog");
        System.out.println("DIALOG " + d + " " + AppHost.visibleTexts(d.getDialog().getWindow().getDecorView()));
        EditText et = d.getDialog().findViewById(R.id.straight_edit_text);
        et.setText("50");
        System.out.println("DIALOG " + AppHost.visibleTexts(d.getDialog().getWindow().getDecorView()));
        d.getDialog().findViewById(R.id.confirm_button).performClick();
        AppHost.runUntil(() -> false, 1500);
        System.out.println("LATEST " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        System.out.println("WALLET " + SbSettings.getWalletAmount(main));
        System.out.println("MAIN " + AppHost.visibleTexts(main.getWindow().getDecorView()));
    }
}
