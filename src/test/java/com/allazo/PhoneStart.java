package com.allazo;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The phone app's start (README): the stubs backend, then the manifest's launcher activity, run
 * until the splash has moved on; prints the screen reached with its texts and saves its PNG under
 * target/. It asserts nothing. Run: mvn test -Dtest=PhoneStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PhoneStart {

    @Test
    public void start() throws Exception {
        AppHost.backend();
        Activity reached = AppHost.start();
        System.out.println("Reached: " + reached.getClass().getName());
        System.out.println("Texts: " + AppHost.visibleTexts(reached.getWindow().getDecorView()));
        System.out.println("Saved: " + AppHost.savePng(reached, "phone-start").getAbsolutePath());
    }
}
