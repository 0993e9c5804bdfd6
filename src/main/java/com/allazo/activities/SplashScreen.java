/*
 * Runs the launch screen. It plays a zoom animation on the logo, stores screen measurements and
 * typefaces in the MyApplication key store, and downloads app data when the network is up. Two
 * flags gate navigate(): the 2600 ms timer sets animationFinished and the download callback sets
 * downloadDataFinished, and each then calls navigate. Only when both flags are set does navigate
 * open GuestActivity or MainActivity. downloadDelegate stores the downloaded objects for other
 * screens, or instead shows update, login, maintenance, region or no-data dialogs. The checkFinish
 * and checkData callbacks start the download again.
 */
package com.allazo.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.dialogs.LoginDialog;
import com.allazo.dialogs.MaintenanceAppStateDialog;
import com.allazo.dialogs.VersionProtectDialog;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.dialogs.DataDialogResponse;
import com.mivovel.dialogs.NoDataDialog;
import com.mivovel.dialogs.NoInternetDialog;
import com.mivovel.dialogs.UtilResponse;
import com.mivovel.main.DownloadData;
import com.mivovel.main.DownloadDataResponse;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

public class SplashScreen extends AppCompatActivity implements DownloadDataResponse, UtilResponse,
        DataDialogResponse {

    /**
     * Both flags must be true before navigate leaves the screen. They are set on separate paths,
     * so either one may arrive first.
     */
    private boolean animationFinished = false, downloadDataFinished = false;
    @BindView(R.id.fade_in_logo)
    ImageView logo;
    private Animation zoomInOut;
    private SortedData sortedData;
    ProgressBar progressBar;

    /**
     * Start time in milliseconds, written in onStart and read in onStop to measure how long the
     * screen was visible.
     */
    private long currentTime;
    /**
     * Kept so a repeated failed download reuses the existing no-data dialog instead of stacking a
     * second one.
     */
    private NoDataDialog ndd;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        long now = System.currentTimeMillis();
        // Integer division truncates to whole seconds, so 2999 ms visible is reported as 2.
        long time = (now - currentTime) / 1000;
        SbUtil.measureTime(getApplicationContext(), time);

        // Finishing on stop means this screen is never returned to once it leaves the foreground,
        // including after navigate starts the next activity.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Ends the whole process after finishing, so pressing back on the splash exits the app
        // entirely.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, which Android enforces by throwing.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Looked up directly rather than bound. It stays as laid out until navigate shows it or a
        // dialog path hides it.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        //Create diagonal length of screen
        createDimensions();
        // createDimensions must come first because the offline branch below casts screenWidth and
        // latoRegular out of the store.
        createLayouts();

        if (SbUtil.isNetworkConnected(getApplicationContext())) {
            downloadData();
        } else {
            // sortedData is still null here because only downloadDelegate assigns it.
            NoInternetDialog nid = SbUtil.makeNoInternetDialog(this, (int) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("latoRegular"),
                    sortedData);
            nid.delegate = this;
            nid.showNoInternetDialog();
        }
    }

    private void downloadData() {
        // The DownloadData instance is not kept; its results arrive through downloadDelegate
        // because this activity is passed as the response target.
        DownloadData dd = new DownloadData(getApplicationContext(), this);
    }

    private void createDimensions() {
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);

        int width = display.widthPixels;
        int height = display.heightPixels;

        // Converts pixels to physical inches per axis, e.g. 1080 px at 420 dpi gives about 2.57
        // in.
        float wi = width / display.xdpi;
        float hi = height / display.ydpi;
        float x = wi * wi;
        float y = hi * hi;
        // Diagonal in inches by Pythagoras, e.g. 2.57 in wide and 2400/420 = 5.71 in high gives
        // sqrt(6.61 + 32.65), about 6.27 in.
        double diag = Math.sqrt(x + y);

        // Other screens read these string keys, and the stored types (double, int, Typeface) must
        // match their casts, as with the (int) and (Typeface) casts in onCreate.
        MyApplication.getInstance().set("diagonalLength", diag);
        MyApplication.getInstance().set("screenHeight", height);
        MyApplication.getInstance().set("screenWidth", width);
        MyApplication.getInstance().set("latoRegular", Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/Lato_Regular.ttf"));
        MyApplication.getInstance().set("latoBold", Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/Lato_Bold.ttf"));
        MyApplication.getInstance().set("latoLight", Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/Lato_Light.ttf"));
        MyApplication.getInstance().set("helvetica", Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/Roboto_Regular.ttf"));
    }

    private void createLayouts() {
        zoomInOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_out);

        // The logo animation starts 100 ms after creation, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logo.startAnimation(zoomInOut);
            }
        }, 100);

        // After 2600 ms the splash counts as shown. If the download is still pending, navigate
        // only reveals the progress bar, and the later download callback completes navigation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animationFinished = true;
                navigate();
            }
        }, 2600);
    }

    public void navigate() {
        if (animationFinished && downloadDataFinished) {
            // A stored user id of "0" is treated as a guest and sent to GuestActivity; any other
            // id opens MainActivity.
            if (SbSettings.getUserR(getApplicationContext()).equals("0")) {
                Intent guest = new Intent(this, GuestActivity.class);
                guest.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(guest);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                // Calling overridePendingTransition again after finish applies the fade to the
                // closing of this activity as well.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                Intent main = new Intent(this, MainActivity.class);
                startActivity(main);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        } else if (animationFinished && !downloadDataFinished) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void downloadDelegate(String response, SortedData sortedData, MainXml mainXml,
                                 UserAddServ userAddServ, boolean showLoginScreen, String mainCurrency, int loginNumber) {

        // Only "OK" stores results, and it marks the download done only when it goes on to
        // navigate. The two state responses show blocking dialogs and hide the progress bar.
        // Anything else shows the no-data dialog.
        if (response.equals("OK")) {

            // mainCurrency is stored as given, with no null check, unlike the three objects below.
            MyApplication.getInstance().set("mainCurrency", mainCurrency);
            if (sortedData != null) {
                this.sortedData = sortedData;
                MyApplication.getInstance().set("mainObject", this.sortedData);
                MyApplication.getInstance().set("appTerms", this.sortedData.getAppTerms());
            }
            if (mainXml != null) {
                MyApplication.getInstance().set("mainXml", mainXml);
            }
            if (userAddServ != null) {
                MyApplication.getInstance().set("userAddServ", userAddServ);
            }

            // When version protection is on (not "0"), a mismatch with
            // Constants.APP_VERSION_PROTECT shows the update dialog with the market link. When
            // showLoginScreen is true, the login dialog is shown instead of navigating.
            if (!userAddServ.getUserInfo().getVersionActiveProtectDroid().equals("0")) {
                if (!userAddServ.getUserInfo().getAppVersionProtectDroid().equals(Constants.APP_VERSION_PROTECT)) {
                    VersionProtectDialog vpd = new VersionProtectDialog(this, userAddServ.getUserAddHeader().getMarketLink());
                    vpd.showDialog();
                    // downloadDataFinished stays false on this path, so the timer's navigate
                    // cannot leave the screen while the update dialog is up.
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (showLoginScreen) {
                        // The login dialog replaces navigation, and downloadDataFinished stays
                        // false, so this call does not leave the splash.
                        LoginDialog ld = new LoginDialog();
                        ld.show(getSupportFragmentManager(), "login_dialog");
                    } else {
                        downloadDataFinished = true;
                        navigate();
                    }
                }
            } else {
                if (showLoginScreen) {
                    LoginDialog ld = new LoginDialog();
                    ld.show(getSupportFragmentManager(), "login_dialog");
                } else {
                    downloadDataFinished = true;
                    navigate();
                }
            }
        } else if (response.equals("maintenance_mode_on")) {
            MaintenanceAppStateDialog maintenanceDialog = new MaintenanceAppStateDialog(this, "We expect to be back shortly. Thank you for your patience.", "The app is currently unavailable do the scheduled maintenance.", ContextCompat.getDrawable(getApplicationContext(), R.drawable.maintence_icon));
            maintenanceDialog.showDialog();
            // As with the update dialog, the flag stays false and the hidden progress bar leaves
            // the dialog as the only thing on screen.
            progressBar.setVisibility(View.GONE);
        } else if(response.equals("app_state_on")) {
            MaintenanceAppStateDialog blockedDialog = new MaintenanceAppStateDialog(this, "It appears you are accessing Sports Betting™ app from a unsupported location.\n" +
                    "\n" +
                    "Local regulations prohibit us from allowing you to access or use information’s provided on our app.\n" +
                    "\n" +
                    "We cannot accept any access from this Jurisdiction at current time.\n" +
                    "\n" +
                    "If you believe you have been incorrectly prohibited to access Sports Betting™ app, please contact us at contact@company.example", "Sports Betting™", ContextCompat.getDrawable(getApplicationContext(), R.drawable.sb_circle_icon));
            blockedDialog.showDialog();
            progressBar.setVisibility(View.GONE);
        } else {
            // The first failure creates and shows the dialog, passing the current
            // downloadDataFinished; later failures only remove the dialog's progress bar. The
            // isFinishing check avoids showing a dialog on an activity that is closing.
            if (ndd == null) {
                ndd = SbUtil.makeNoDataDialog(this, (int) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("latoRegular"), this.sortedData, downloadDataFinished);
                ndd.delegate = this;
                if (!isFinishing()) {
                    ndd.noDataDialog();
                }
            } else if (ndd != null) {
                ndd.removeProgressBar();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean checkFinish(boolean finish) {
        if (finish) {
            // A true argument starts a fresh download; the method returns false in every case.
            downloadData();
        }
        return false;
    }

    @Override
    public boolean checkData(boolean needRefresh) {
        // Retries the download only when needRefresh is false; the method returns false in every
        // case.
        if (!needRefresh) {
            downloadData();
        }
        return false;
    }
}
