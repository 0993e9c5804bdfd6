package com.allazo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The watch app's start (README): the stubs backend, then the watch's entry screen
 * (com.allazo.MainActivity), run until its sports list shows; prints the screen reached with its
 * texts and saves its PNG under target/. It asserts nothing. Run: mvn test -Dtest=WatchStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "watch")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchStart {

    @Test
    public void start() throws Exception {
        AppHost.backend();
        Activity watch = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View list = watch.findViewById(R.id.recyclerview);
        View noData = watch.findViewById(R.id.no_internet_dialog);
        AppHost.runUntil(() -> list.getVisibility() == View.VISIBLE || noData.getVisibility() == View.VISIBLE, 60000);
        System.out.println("Reached: " + watch.getClass().getName());
        System.out.println("Texts: " + AppHost.visibleTexts(watch.getWindow().getDecorView()));
        System.out.println("Saved: " + AppHost.savePng(watch, "watch-start").getAbsolutePath());
    }
}
