package com.allazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allazo.activities.GuestActivity;
import com.allazo.activities.LoginActivity;
import com.mivovel.main.UserBet;
import com.mivovel.services.Game;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /**
     * The texts of each view added to the area from now on, such as its banners: a banner that
     * lives for a few seconds of the looper's time may come and go between two looks.
     */
    public static List<List<String>> addedTexts(ViewGroup area) {
        List<List<String>> added = new java.util.concurrent.CopyOnWriteArrayList<>();
        area.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(visibleTexts(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return added;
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

    /** The password of the accounts that register(email) makes. */
    public static final String PASSWORD = "secret1";

    /** From the start as a new guest ("continue as guest", R.id.guestButton) to the main screen. */
    public static com.allazo.activities.MainActivity guestMain() {
        Activity guest = start();
        assertEquals(GuestActivity.class, guest.getClass());
        Activity main = click(guest, R.id.guestButton);
        assertEquals(com.allazo.activities.MainActivity.class, main.getClass());
        return (com.allazo.activities.MainActivity) main;
    }

    /** From the start to the e-mail login screen ("Sign in now" on the guest screen). */
    public static Activity loginScreen() {
        Activity login = click(start(), R.id.tvSignIn);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** From the start, logs in on the login screen with that e-mail and password; the screen reached. */
    public static Activity logIn(String email, String password) {
        Activity login = loginScreen();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        return click(login, R.id.button);
    }

    /** Registers an account (PASSWORD, Ann Lee) on the backend as the register screen does; its answer. */
    public static String register(String email) throws IOException {
        return post("services/user_account.php", "action=1&email=" + URLEncoder.encode(email, "UTF-8") + "&pass=" + PASSWORD
                + "&firstname=Ann&lastname=Lee");
    }

    /** Posts the form to the backend's path, as the app posts its forms; the answer's body. */
    public static String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A value of the app user's add_user answer (element or attribute name): what the backend holds for them now. */
    public static String backendValue(String name) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        String xml = post("services/add_user.php", "user_d=" + URLEncoder.encode(SbSettings.getUserD(context), "UTF-8")
                + "&user_r=" + URLEncoder.encode(SbSettings.getUserR(context), "UTF-8"));
        Matcher m = Pattern.compile("<" + name + ">([^<]*)<|" + name + "=\"([^\"]*)\"").matcher(xml);
        assertTrue(name + " in " + xml, m.find());
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    /** The screen shown in the main screen's container (R.id.fragment_main). */
    public static Fragment current(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** Clicks the view and runs the looper until the main container shows a screen of that type. */
    public static void open(FragmentActivity main, View view, Class<? extends Fragment> screen) {
        view.performClick();
        assertTrue(screen.getSimpleName(), runUntil(() -> screen.isInstance(current(main)) && current(main).getView() != null, 3000));
    }

    /** Runs the looper until the activity holds a fragment under tag (up to millis); that fragment, or null. */
    public static Fragment fragmentByTag(FragmentActivity activity, String tag, long millis) {
        runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, millis);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The first child fragment of that type in the dialog; an AssertionError when there is none. */
    public static Fragment child(DialogFragment dialog, Class<?> type) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName() + " in " + dialog);
    }

    /** The laid-out row of a list that shows all these texts; an AssertionError when there is none. */
    public static View row(ViewGroup list, String... texts) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).containsAll(Arrays.asList(texts))) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + Arrays.toString(texts) + " in " + visibleTexts(list));
    }

    /** The laid-out row at position, scrolled to the list's top (rows above it that grow do not push it out). */
    public static View rowAt(androidx.recyclerview.widget.RecyclerView list, int position) {
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        assertTrue(runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts shown in the dialog's window. */
    public static List<String> dialogTexts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    /** One selection, as the odds screens set it on a game. */
    public static Game pick(String eventId, String betTypeId, String teamId, String odd, String line, String value) {
        Game g = new Game();
        g.setEventId(eventId);
        g.setEventType("0");
        g.setSelectedBetTypeId(betTypeId);
        g.setSelectedClubId(teamId);
        g.setSelectedBetOdd(odd);
        g.setSelectedBetLine(line);
        g.setSelectedBetValue(value);
        g.setLiveOddFlag("0");
        return g;
    }

    /** Places a wager (type "1" straight, "2" parlay) through the app's UserBet; returns the answer. */
    public static String place(String type, String amount, Game... picks) {
        Context context = RuntimeEnvironment.getApplication();
        Wager w = new Wager();
        w.setMoneyBet(amount);
        for (Game g : picks) w.getAllBets().add(g);
        String[] answer = new String[1];
        new UserBet(context, w, type, out -> answer[0] = out, "error");
        runUntil(() -> answer[0] != null, 5000);
        return answer[0];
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
