package com.allazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    @Test
    public void drive() throws Exception {
        AppHost.backend();
        Activity watch = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView list = watch.findViewById(R.id.recyclerview);
        assertTrue(AppHost.runUntil(() -> list.getVisibility() == View.VISIBLE, 20000));
        System.out.println("SPORTS " + AppHost.listTexts(list));
        Activity leagues = clickRow(watch, list, "Basketball");
        System.out.println("LEAGUES " + leagues.getClass() + AppHost.listTexts(leagues.findViewById(R.id.recyclerview)));
        Activity games = clickRow(leagues, leagues.findViewById(R.id.recyclerview), "Pro Basketball League");
        System.out.println("GAMES " + games.getClass() + AppHost.listTexts(games.findViewById(R.id.recyclerview)));
        RecyclerView gl = games.findViewById(R.id.recyclerview);
        Activity odds = clickRow(games, gl, AppHost.listTexts(gl).get(0));
        System.out.println("ODDS " + odds.getClass() + AppHost.listTexts(odds.findViewById(R.id.recycler)));
    }

    static Activity clickRow(Activity activity, RecyclerView list, String text) {
        AppHost.runUntil(() -> true, 100);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = AppHost.visibleTexts(list.getChildAt(i));
            if (String.join("\n", texts).contains(text)) {
                list.getChildAt(i).performClick();
                return AppHost.follow(activity, 5000);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppHost.visibleTexts(list));
    }
}
