package com.allazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * Plays the host's part for the starts and the tests: runs the stubs backend and points the app at
 * it, runs the main looper while the app's network threads answer, follows the activities that a
 * screen starts, and reads what a screen shows.
 */
public final class AppHost {

    private static BackendServer backend;

    private AppHost() {
    }

    /**
     * Starts the stubs backend once per JVM and sets the app's one setting to it. Also tells
     * Retrofit that it runs on Android, as a device would, so that its callbacks come on the main
     * thread.
     */
    public static synchronized BackendServer backend() throws IOException {
        System.setProperty("java.vm.name", "Dalvik");
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty("backend.url", backend.url());
        return backend;
    }

    /** Runs the main looper in steps of 50 ms until cond holds; false when millis run out first. */
    public static boolean runUntil(BooleanSupplier cond, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * Runs the looper until the activity starts another one (waiting up to firstMillis), then
     * creates and shows that one, and so on while each next one follows within a second. Returns
     * the last activity reached.
     */
    public static Activity follow(Activity activity, long firstMillis) {
        long wait = firstMillis;
        while (true) {
            final Activity current = activity;
            Intent[] next = new Intent[1];
            runUntil(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null, wait);
            if (next[0] == null || next[0].getComponent() == null) {
                return activity;
            }
            activity = launch(next[0]);
            wait = 1000;
        }
    }

    /** Creates the manifest's launcher activity (the splash), without running the looper on. */
    public static Activity launcher() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the launcher activity and follows it until a screen stays put. */
    public static Activity start() {
        return follow(launcher(), 60000);
    }

    /** Clicks the view with that id and follows the activities that the click starts. */
    public static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return follow(activity, 10000);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The texts of every row of a list, laid out or not: each row is bound into a fresh holder of
     * its type, as the list would bind it when scrolled to.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> listTexts(androidx.recyclerview.widget.RecyclerView list) {
        List<String> texts = new ArrayList<>();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collect(holder.itemView, texts);
        }
        return texts;
    }

    /** The texts of the shown TextViews (buttons included) under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/&lt;name&gt;.png (needs @GraphicsMode(NATIVE)). */
    public static File savePng(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
