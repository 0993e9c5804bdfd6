package com.allazo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.allazo.AppHost;
import com.allazo.R;
import com.mivovel.settings.SbSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void explore() {
        Activity guest = AppHost.start();
        System.out.println("XX1 " + guest.getClass() + " " + AppHost.visibleTexts(guest.getWindow().getDecorView()));
        Activity reg = AppHost.click(guest, R.id.registerMailButton);
        System.out.println("XX2 " + reg.getClass() + " " + AppHost.visibleTexts(reg.getWindow().getDecorView()));
        String mail = "ann" + System.nanoTime() + "@mail.test";
        type(reg, R.id.email, mail);
        type(reg, R.id.password, "secret1");
        type(reg, R.id.first_name, "Ann");
        type(reg, R.id.last_name, "Lee");
        Activity login = AppHost.click(reg, R.id.button);
        System.out.println("XX3 " + login.getClass() + " " + AppHost.visibleTexts(login.getWindow().getDecorView()));
        Activity main = AppHost.click(login, R.id.button);
        System.out.println("XX4 " + main.getClass() + " userR=" + SbSettings.getUserR(context) + " " + AppHost.visibleTexts(main.getWindow().getDecorView()));
    }

    private static String mail() {
        return "u" + System.nanoTime() + "@mail.test";
    }

    /** Waits for the notification bar under root to show a text and returns its texts. */
    private static java.util.List<String> notice(android.view.View bar) {
        AppHost.runUntil(() -> bar.getVisibility() == android.view.View.VISIBLE && !AppHost.visibleTexts(bar).isEmpty(), 5000);
        return AppHost.visibleTexts(bar);
    }

    private Activity register(String mail) {
        Activity reg = AppHost.click(AppHost.start(), R.id.registerMailButton);
        type(reg, R.id.email, mail);
        type(reg, R.id.password, "secret1");
        type(reg, R.id.first_name, "Ann");
        type(reg, R.id.last_name, "Lee");
        return AppHost.click(reg, R.id.button);
    }

    @Test
    public void explore2() {
        String m = mail();
        Activity login = register(m);
        // again
        Activity reg = AppHost.click(AppHost.start(), R.id.registerMailButton);
        type(reg, R.id.email, m);
        type(reg, R.id.password, "secret1");
        type(reg, R.id.first_name, "Ann");
        type(reg, R.id.last_name, "Lee");
        reg.findViewById(R.id.button).performClick();
        System.out.println("XX taken " + notice(reg.findViewById(R.id.rlNotification)));
        // wrong password
        Activity l2 = AppHost.click(AppHost.start(), R.id.tvSignIn);
        System.out.println("XX login " + l2.getClass());
        type(l2, R.id.email, m);
        type(l2, R.id.password, "wrong99");
        l2.findViewById(R.id.button).performClick();
        System.out.println("XX wrong " + notice(l2.findViewById(R.id.rlNotification)));
        // forgot
        Activity rec = AppHost.click(l2, R.id.tvForgotPassword);
        System.out.println("XX rec " + rec.getClass() + AppHost.visibleTexts(rec.getWindow().getDecorView()));
        type(rec, R.id.email, m);
        rec.findViewById(R.id.button).performClick();
        System.out.println("XX recok " + notice(rec.findViewById(R.id.rlNotification)));
        AppHost.runUntil(() -> false, 3000);
        type(rec, R.id.email, "nobody" + m);
        rec.findViewById(R.id.button).performClick();
        System.out.println("XX recbad " + notice(rec.findViewById(R.id.rlNotification)));
    }

    @Test
    public void explore3() {
        Activity login = register(mail());
        Activity main = AppHost.click(login, R.id.button);
        main.findViewById(R.id.tab_more).performClick();
        AppHost.runUntil(() -> main.findViewById(R.id.sign_in_logout) != null, 3000);
        System.out.println("XX more " + AppHost.visibleTexts(main.getWindow().getDecorView()));
        Activity after = AppHost.click(main, R.id.sign_in_logout);
        System.out.println("XX logout " + after.getClass() + " userR=" + SbSettings.getUserR(context) + AppHost.visibleTexts(after.getWindow().getDecorView()));
    }

    @Test
    public void explore4() {
        System.setProperty("facebook.profile", "{\"id\":\"fb77\",\"email\":\"fb" + System.nanoTime() + "@mail.test\",\"first_name\":\"Fay\",\"last_name\":\"Book\"}");
        try {
            Activity guest = AppHost.start();
            Activity main = AppHost.click(guest, R.id.facebookButton);
            System.out.println("XX fb " + main.getClass() + " userR=" + SbSettings.getUserR(context) + " name=" + SbSettings.getUserNameMarchmadness(context));
            if (guest == main) System.out.println("XX fbnote " + AppHost.visibleTexts(guest.findViewById(R.id.rlNotification)));
        } finally {
            System.clearProperty("facebook.profile");
        }
    }

    @Test
    public void explore5() {
        Activity main = AppHost.click(AppHost.start(), R.id.guestButton);
        main.findViewById(R.id.tab_more).performClick();
        AppHost.runUntil(() -> main.findViewById(R.id.settings) != null, 3000);
        main.findViewById(R.id.settings).performClick();
        AppHost.runUntil(() -> false, 500);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) ((androidx.appcompat.app.AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("settings_dialog");
        android.view.View root = d.getDialog().getWindow().getDecorView();
        System.out.println("XX settings " + AppHost.visibleTexts(root));
        root.findViewById(R.id.change_language_btn).performClick();
        AppHost.runUntil(() -> false, 500);
        System.out.println("XX lang " + AppHost.visibleTexts(root));
        androidx.recyclerview.widget.RecyclerView rv = root.findViewById(R.id.lang_recycler);
        System.out.println("XX rv " + rv.getChildCount());
        rv.getChildAt(1).performClick();
        root.findViewById(R.id.btn_submit).performClick();
        AppHost.runUntil(() -> false, 4000);
        System.out.println("XX after " + SbSettings.getLanguage(context) + AppHost.visibleTexts(main.getWindow().getDecorView()) + AppHost.visibleTexts(root));
    }
}
