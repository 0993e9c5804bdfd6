/*
 * Drives the app's account flows end to end under Robolectric against the stub backend from
 * AppHost. Each test starts or clicks through activities, types into form fields, and checks one
 * of four results: the next activity, the notification banner's text, the user id stored in
 * SbSettings, or the user state the backend recorded. Helpers cover the repeated steps: typing,
 * collecting visible texts, clicking and capturing the banner, opening the More tab, and waiting
 * for a dialog other than the spinner. Backend changes are undone in tearDown, and a stored user
 * id of "0" is what every test treats as logged out.
 */
package com.allazo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.AppHost;
import com.allazo.R;
import com.allazo.dialogs.LoginDialog;
import com.mivovel.dialogs.ProgressBarDialog;
import com.mivovel.settings.SbSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * The accounts: register by e-mail, log in (screen and dialog) and out, password
 * recovery, Facebook login and the language choice, each from the start as a new user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * The password AppHost uses when it registers accounts, so logging in here with it matches
     * accounts made by AppHost.register.
     */
    private static final String PASSWORD = AppHost.PASSWORD;
    /**
     * Fetched again in each setUp and shared with AppHost, which registers and logs in against the
     * same backend.
     */
    private BackendServer backend;
    private Context context;
    /**
     * Holds only the last key set through serverSetting and the value it had before; a null key
     * means tearDown has nothing to restore.
     */
    private String restoreKey, restoreValue;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clearing the profile property means a later test's social login finds no profile and is
        // cancelled, which the no-profile test relies on.
        System.clearProperty("facebook.profile");
        // A null status clears an injected failure; both main-data files are cleared whether or
        // not the test set them.
        backend.setFailure("app_data/main_data_EN.gz", null);
        backend.setFailure("app_data/main_data_EN.xml", null);
        // Only set when the test called serverSetting.
        if (restoreKey != null) {
            backend.setSetting(restoreKey, restoreValue);
        }
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Sets a backend setting for this test only (put back in tearDown). */
    private void serverSetting(String key, String value) {
        restoreKey = key;
        // setSetting returns the value the key had before, which tearDown writes back.
        restoreValue = backend.setSetting(key, value);
    }

    private static String newMail() {
        return "u" + System.nanoTime() + "@mail.test";
    }

    /**
     * Casts the found view, so an id that is absent or not an EditText fails the test at once.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static List<String> texts(Activity a) {
        // Reads from the window's decor view, so texts in the whole screen count, not only in the
        // content view.
        return AppHost.visibleTexts(a.getWindow().getDecorView());
    }

    /** Clicks the view and returns what the notification bar under the screen then shows. */
    private static List<String> notice(Activity a, int clickId) {
        // The bar is looked up before the click so its visibility can be polled after it.
        View bar = a.findViewById(R.id.rlNotification);
        a.findViewById(clickId).performClick();
        // The texts as first shown: the banner may be gone by the time the wait returns.
        List<String> shown = new ArrayList<>();
        // One pass both checks and copies: addAll returns false when the bar shows no text yet, so
        // polling goes on until the first shown text is captured, within 5 seconds.
        assertTrue(AppHost.runUntil(() -> bar.getVisibility() == View.VISIBLE && shown.addAll(AppHost.visibleTexts(bar)), 5000));
        return shown;
    }

    /** Opens the More tab and returns its texts. */
    private static List<String> moreTab(Activity main) {
        main.findViewById(R.id.tab_more).performClick();
        // The logout entry appearing is taken as the sign that the tab's content has been built.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.sign_in_logout) != null, 3000));
        return texts(main);
    }

    /** Waits for a dialog other than the progress spinner to show and returns it. */
    private static Dialog shownDialog() {
        // A spinner may show first while data downloads, so only a showing dialog of another class
        // ends the wait, within 10 seconds.
        assertTrue(AppHost.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof ProgressBarDialog);
        }, 10000));
        // Read again after the wait, so it is the same latest dialog the condition accepted.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first in child order; returns the first Button found, or null when the tree holds
     * none.
     */
    private static Button firstButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = firstButton(((ViewGroup) view).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    // ---- one test per account flow --------------------------------------------------------------

    @Test
    public void registeringNewEmailLeadsToLoginAndMainAsThatUser() {
        String mail = newMail();
        // From the guest screen, the e-mail register button opens the registration form.
        Activity register = AppHost.click(AppHost.start(), R.id.registerMailButton);
        assertEquals(RegisterFirstActivity.class, register.getClass());
        type(register, R.id.email, mail);
        type(register, R.id.password, PASSWORD);
        type(register, R.id.first_name, "Ann");
        type(register, R.id.last_name, "Lee");

        // A successful registration leads to the login screen rather than straight to the main
        // one.
        Activity login = AppHost.click(register, R.id.button);
        assertEquals(LoginActivity.class, login.getClass());
        List<String> shown = texts(login);
        assertTrue(shown.toString(), shown.contains("Your account is ready. Log in with your e-mail and password."));
        assertTrue(shown.contains(mail));

        // No typing before this click: the login form arrives filled with the new account's e-mail
        // and password.
        Activity main = AppHost.click(login, R.id.button);
        assertEquals(MainActivity.class, main.getClass());
        // A stored user id other than "0" means a user is logged in.
        assertNotEquals("0", SbSettings.getUserR(context));
        List<String> more = moreTab(main);
        // The account's name, its register bonus as balance, and the logout entry.
        assertTrue(more.toString(), more.contains("Ann Lee"));
        assertTrue(more.contains("$5000"));
        assertTrue(more.contains("Logout"));
    }

    @Test
    public void loggingInWithWrongPasswordShowsErrorAndRightOneReachesMain() throws IOException {
        String mail = newMail();
        // AppHost.register makes the account with the name Ann Lee, which the More tab check below
        // expects.
        AppHost.register(mail);
        Activity login = AppHost.loginScreen();
        type(login, R.id.email, mail);
        type(login, R.id.password, "wrong-password");
        // The banner shows exactly this one text, and no user is stored.
        assertEquals(List.of("Wrong email or password!"), notice(login, R.id.button));
        assertEquals("0", SbSettings.getUserR(context));

        // The same screen is retried after the error; only the password changes.
        type(login, R.id.password, PASSWORD);
        Activity main = AppHost.click(login, R.id.button);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(moreTab(main).contains("Ann Lee"));
    }

    @Test
    public void loggingOutReturnsToGuestScreen() throws IOException {
        String mail = newMail();
        AppHost.register(mail);
        Activity main = AppHost.logIn(mail, PASSWORD);
        // Opening the More tab makes the logout entry exist before it is clicked.
        moreTab(main);

        // Logout both opens the guest screen and resets the stored user id to "0".
        Activity guest = AppHost.click(main, R.id.sign_in_logout);
        assertEquals(GuestActivity.class, guest.getClass());
        assertEquals("0", SbSettings.getUserR(context));
        assertTrue(texts(guest).contains("Continue as guest"));
    }

    @Test
    public void recoveryConfirmsKnownEmailWithWorkingPasswordAndRefusesUnknown() throws IOException {
        String mail = newMail();
        AppHost.register(mail);
        Activity recovery = AppHost.click(AppHost.loginScreen(), R.id.tvForgotPassword);
        assertEquals(PasswordRecoveryActivity.class, recovery.getClass());

        // The "nobody" prefix gives an address that was never registered.
        type(recovery, R.id.email, "nobody" + mail);
        assertEquals(List.of("There is no account with this e-mail."), notice(recovery, R.id.button));
        // Waits for the banner to hide; otherwise the next notice call would see the old banner
        // still visible and return its text.
        AppHost.runUntil(() -> recovery.findViewById(R.id.rlNotification).getVisibility() != View.VISIBLE, 4000);

        type(recovery, R.id.email, mail);
        // Only the first banner text is needed; it carries both the message and the new password.
        String confirmation = notice(recovery, R.id.button).get(0);
        assertTrue(confirmation, confirmation.startsWith("A new password was sent to your e-mail."));
        // The old password no longer opens the account, the new one does.
        String newPassword = confirmation.substring(confirmation.indexOf('(') + 1, confirmation.indexOf(')'));
        // Logging in with the old password stays on the login screen.
        assertEquals(LoginActivity.class, AppHost.logIn(mail, PASSWORD).getClass());
        assertEquals(MainActivity.class, AppHost.logIn(mail, newPassword).getClass());
    }

    @Test
    public void facebookLoginWithProfileReachesMainAsThatUser() {
        // The profile's id and e-mail are fresh each run, so every run makes a new account;
        // tearDown clears the property.
        System.setProperty("facebook.profile", "{\"id\":\"fb" + System.nanoTime() + "\",\"email\":\"" + newMail()
                + "\",\"first_name\":\"Fay\",\"last_name\":\"Book\",\"location\":{\"name\":\"Lyon\"}}");
        // With a profile present, the login button goes straight to the main screen.
        Activity main = AppHost.click(AppHost.start(), R.id.facebookButton);
        assertEquals(MainActivity.class, main.getClass());
        assertNotEquals("0", SbSettings.getUserR(context));
        List<String> more = moreTab(main);
        assertTrue(more.toString(), more.contains("Fay Book"));
        assertTrue(more.contains("$5000"));
    }

    @Test
    public void languageFromSettingsReloadsScreensInThatLanguage() {
        Activity main = AppHost.guestMain();
        moreTab(main);
        main.findViewById(R.id.settings).performClick();
        // A condition that is never true just runs the looper for 300 ms, so the settings dialog
        // fragment has time to be added.
        AppHost.runUntil(() -> false, 300);
        // The dialog fragment is found by its tag, and its window's decor view is used for all
        // lookups below.
        DialogFragment settings = (DialogFragment) ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("settings_dialog");
        View root = settings.getDialog().getWindow().getDecorView();
        root.findViewById(R.id.change_language_btn).performClick();
        // The wait's result is not asserted; the text check that follows fails if the two language
        // rows never appear.
        AppHost.runUntil(() -> root.findViewById(R.id.lang_recycler) != null
                && ((RecyclerView) root.findViewById(R.id.lang_recycler)).getChildCount() == 2, 3000);
        assertTrue(AppHost.visibleTexts(root).containsAll(List.of("Please select language", "English", "Español")));

        ((RecyclerView) root.findViewById(R.id.lang_recycler)).getChildAt(1).performClick();
        // The Spanish texts checked next show that the click on the second row chose Spanish.
        root.findViewById(R.id.btn_submit).performClick();
        // Waits up to 10 seconds for the main screen to reload in the chosen language.
        assertTrue(AppHost.runUntil(() -> texts(main).contains("APUESTAS"), 10000));
        assertTrue(texts(main).containsAll(List.of("Inicio", "EN VIVO", "Más")));
        // The settings dialog stays open with its own texts reloaded, while the language picker
        // list is gone.
        assertTrue(AppHost.visibleTexts(root).contains("Ajustes"));
        assertNull(root.findViewById(R.id.lang_recycler));
        // The server keeps the choice: the next start comes in Spanish.
        assertEquals("es", backend.userState(SbSettings.getUserD(context)).get("settings.lang"));
    }

    // ---- the branches they rest on --------------------------------------------------------------

    @Test
    public void registeringTakenEmailShowsTakenMessageAndStays() throws IOException {
        String mail = newMail();
        // Registered first, so the same address is already taken when the form is sent.
        AppHost.register(mail);
        Activity register = AppHost.click(AppHost.start(), R.id.registerMailButton);
        type(register, R.id.email, mail);
        type(register, R.id.password, PASSWORD);
        type(register, R.id.first_name, "Bo");
        type(register, R.id.last_name, "Ray");
        assertEquals(List.of("This e-mail is already registered."), notice(register, R.id.button));
        // No activity was started, so the form stays on screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void emptyOrInvalidFieldsShowTheirMessagesAndSendNothing() {
        Activity register = AppHost.click(AppHost.start(), R.id.registerMailButton);
        type(register, R.id.email, newMail());
        // With only the e-mail filled, the mandatory-fields message comes first; the password
        // length is checked only when all fields are filled.
        assertEquals(List.of("Error! Please fill all mandatory fields."), notice(register, R.id.button));
        // Five characters, one short of the six the message asks for.
        type(register, R.id.password, "12345");
        type(register, R.id.first_name, "Ann");
        type(register, R.id.last_name, "Lee");
        // Waits for the previous banner to hide so notice captures the new message.
        AppHost.runUntil(() -> register.findViewById(R.id.rlNotification).getVisibility() != View.VISIBLE, 4000);
        assertEquals(List.of("Your password is to short, it must contain at least 6 characters."), notice(register, R.id.button));

        Activity login = AppHost.loginScreen();
        assertEquals(List.of("Error! Please fill all mandatory fields."), notice(login, R.id.button));
        // An address without '@' passes the mandatory check but fails the mail check.
        type(login, R.id.email, "ann.mail.test");
        type(login, R.id.password, PASSWORD);
        AppHost.runUntil(() -> login.findViewById(R.id.rlNotification).getVisibility() != View.VISIBLE, 4000);
        assertEquals(List.of("Please check your mail again!"), notice(login, R.id.button));

        Activity recovery = AppHost.click(login, R.id.tvForgotPassword);
        // The recovery form is sent with an empty e-mail.
        assertEquals(List.of("Please fill your mail."), notice(recovery, R.id.button));
        // None of these failed submissions logged a user in.
        assertEquals("0", SbSettings.getUserR(context));
    }

    @Test
    public void knownUserStartsOnMainScreen() throws IOException {
        String mail = newMail();
        AppHost.register(mail);
        // logIn stores the user, so the next start skips the guest screen.
        AppHost.logIn(mail, PASSWORD);
        Activity again = AppHost.start();
        assertEquals(MainActivity.class, again.getClass());
        assertTrue(moreTab(again).contains("Ann Lee"));
    }

    @Test
    public void facebookLoginWithoutProfileIsCancelledAndStaysOnGuestScreen() {
        Activity guest = AppHost.start();
        Activity after = AppHost.click(guest, R.id.facebookButton);
        // Without the profile property, the click starts no new activity and returns the same
        // guest screen.
        assertEquals(guest, after);
        assertEquals("0", SbSettings.getUserR(context));
    }

    @Test
    public void guestScreenLanguageChoiceReloadsItsTextsAndTermsPage() throws IOException {
        Activity guest = AppHost.start();
        android.widget.Spinner spinner = guest.findViewById(R.id.spinner_language);
        // The drop-down offers two languages.
        assertEquals(2, spinner.getCount());
        // The pick from the drop-down, reported once as on a device (Robolectric's setSelection
        // reports it twice).
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        assertTrue(AppHost.runUntil(() -> texts(guest).contains("Continuar como invitado"), 10000));
        assertTrue(texts(guest).contains("Registrarse con e-mail"));
        // The choice is stored in SbSettings as well as shown.
        assertEquals("es", SbSettings.getLanguage(context));
        // The screen stays: a language change reloads it rather than going on to the main screen.
        assertNull(shadowOf(guest).getNextStartedActivity());
        // Its terms link opens the terms page in that language.
        android.widget.TextView condition = guest.findViewById(R.id.condition);
        ((android.text.Spanned) condition.getText()).getSpans(0, condition.length(), android.text.style.ClickableSpan.class)[0].onClick(condition);
        // The web screen gets the page's address in the "web_link" extra.
        String link = shadowOf(guest).getNextStartedActivity().getStringExtra("web_link");
        assertEquals(backend.url() + "web/terms/es", link);
        // Fetches the page over HTTP with MoreTest's helper and checks its Spanish title.
        assertTrue(com.allazo.fragments.MoreTest.get(link).contains("<title>Términos y condiciones</title>"));
    }

    @Test
    public void loginDownloadFailureShowsNoDataDialogWhoseRetryGoesOn() throws IOException {
        String mail = newMail();
        AppHost.register(mail);
        Activity login = AppHost.loginScreen();
        // The gz file answers 500 for this login; tearDown clears it.
        backend.setFailure("app_data/main_data_EN.gz", 500);
        type(login, R.id.email, mail);
        type(login, R.id.password, PASSWORD);
        // Clicked directly rather than through AppHost.click, since no activity is expected to
        // start.
        login.findViewById(R.id.button).performClick();
        Dialog noData = shownDialog();
        assertNull(shadowOf(login).getNextStartedActivity());

        // The failure is cleared before the retry, so the second download succeeds.
        backend.setFailure("app_data/main_data_EN.gz", null);
        // The dialog's first button in view order is taken as its retry button.
        firstButton(noData.getWindow().getDecorView()).performClick();
        // follow waits up to 10 seconds for the activity the login screen starts next.
        assertEquals(MainActivity.class, AppHost.follow(login, 10000).getClass());
    }

    @Test
    public void guestsOnlyStateShowsLoginDialogOnStartWhichLogsIn() throws IOException {
        String mail = newMail();
        AppHost.register(mail);
        // With app_state "0", starting the app shows the login dialog over the splash; tearDown
        // restores the setting.
        serverSetting("app_state", "0");
        AppCompatActivity splash = (AppCompatActivity) AppHost.launcher();
        // Waits up to 10 seconds for the fragment with the login dialog's tag.
        LoginDialog dialog = (LoginDialog) AppHost.fragmentByTag(splash, "login_dialog", 10000);
        assertNotNull(dialog);
        View root = dialog.getView();
        assertTrue(AppHost.visibleTexts(root).contains("Please Login to Continue!"));
        ((EditText) root.findViewById(R.id.email)).setText(mail);
        ((EditText) root.findViewById(R.id.password)).setText(PASSWORD);
        root.findViewById(R.id.button).performClick();
        // The main screen is started from the splash once the dialog logs in.
        Activity main = AppHost.follow(splash, 10000);
        assertEquals(MainActivity.class, main.getClass());
        assertNotEquals("0", SbSettings.getUserR(context));
        // The logged-in user's data, not the guest's.
        List<String> more = moreTab(main);
        assertTrue(more.toString(), more.contains("Ann Lee") && more.contains("$5000"));
    }

    @Test
    public void protectedVersionOnStartKeepsTheSplashBehindTheUpdateDialog() throws InterruptedException {
        serverSetting("version_protect_droid", "3");
        Activity splash = AppHost.launcher();
        // Only what is due now runs, so the download answers before the splash's 2.6 s timer.
        long end = System.currentTimeMillis() + 10000;
        // Idles only the tasks due now and sleeps 20 ms of real time between passes, so the
        // download can answer while the splash timer has not yet run; gives up after 10 seconds.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // Advances the looper 3 s, past the splash's 2.6 s timer; the dialog still showing and no
        // started activity prove the timer did not move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(update.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void maintenanceAfterLoginShowsMaintenanceDialogInsteadOfMain() throws IOException {
        String mail = newMail();
        AppHost.register(mail);
        Activity login = AppHost.loginScreen();
        // Set after the login screen is open, so the maintenance state is met on login and not at
        // start.
        serverSetting("app_maintenance", "1");
        type(login, R.id.email, mail);
        type(login, R.id.password, PASSWORD);
        login.findViewById(R.id.button).performClick();
        Dialog dialog = shownDialog();
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(dialog.getWindow().getDecorView()).contains("We expect to be back shortly. Thank you for your patience."));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void protectedVersionAfterLoginShowsUpdateDialogWithMarketLink() throws IOException {
        String mail = newMail();
        AppHost.register(mail);
        Activity login = AppHost.loginScreen();
        // Set after the login screen is open, so the version check happens on login.
        serverSetting("version_protect_droid", "3");
        type(login, R.id.email, mail);
        type(login, R.id.password, PASSWORD);
        login.findViewById(R.id.button).performClick();
        Dialog dialog = shownDialog();
        // The dialog's button starts a view intent for the market page.
        dialog.findViewById(R.id.button).performClick();
        Intent market = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market address comes from the backend, under its web path.
        assertEquals(backend.url() + "web/market.html", market.getDataString());
        // The market intent is the only activity started; the main screen never follows.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
