/*
 * Language picker shown before the main or guest screen. onCreate reads the language map from the
 * shared UserAddServ in MyApplication and turns it into a one-column list. The adapter reports
 * selection through selectedDelagate, and Submit works only after a selection. Submit starts a
 * data download, and its result comes back in downloadDelegate, which branches on the status
 * string. On success it publishes the new objects to MyApplication, may block the app with a
 * version dialog, and otherwise opens GuestActivity or MainActivity. Failures and retries go
 * through the no-data and no-internet dialogs, whose callbacks start downloadData again.
 */
package com.allazo.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.languageadapter.LanguageAdapter;
import com.allazo.adapters.languageadapter.SelectedDelagate;
import com.allazo.dialogs.MaintenanceAppStateDialog;
import com.allazo.dialogs.VersionProtectDialog;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.dialogs.DataDialogResponse;
import com.mivovel.dialogs.NoDataDialog;
import com.mivovel.dialogs.NoInternetDialog;
import com.mivovel.dialogs.ProgressBarDialog;
import com.mivovel.dialogs.UtilResponse;
import com.mivovel.main.DownloadData;
import com.mivovel.main.DownloadDataResponse;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.LanguageItem;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageActivity extends AppCompatActivity implements DownloadDataResponse, DataDialogResponse, UtilResponse, SelectedDelagate {

    /**
     * Insertion-ordered map of language key to label, so the list shows languages in the order the
     * settings supplied them.
     */
    private LinkedHashMap<String, String> langHashMap = new LinkedHashMap<String, String>();

    @BindView(R.id.lang_recycler) RecyclerView langRecycler;
    @BindView(R.id.select_lang_txt) TextView selectLangTxt;
    @BindView(R.id.btn_submit) Button submitBtn;
    private LanguageAdapter languageAdapter;
    /**
     * Backing list handed to the adapter by reference. prepareData must fill it before
     * prepareRecyclerView attaches the adapter.
     */
    private ArrayList<LanguageItem> languageItems = new ArrayList<LanguageItem>();
    private SortedData sortedData;
    private NoDataDialog ndd;
    private LinkedHashMap<String, String> appTerms;
    private ProgressBarDialog progressBarDialog;
    /**
     * Set only after a successful download and passed to the no-data dialog factory.
     */
    private boolean downloadDataFinished = false;
    /**
     * Updated by the adapter through selectedDelagate and checked by Submit.
     */
    private boolean itemSelected = false;
    UserAddServ userAddServ;
    @BindView(R.id.rlNotification) RelativeLayout rlNotification;
    /**
     * Kept as a field so onStop can remove it.
     */
    private VersionProtectDialog versionProtectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, so this and the
        // fullscreen flags come first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_language);
        // Binding needs the inflated layout, so it follows setContentView, and every @BindView
        // field stays null before this call.
        ButterKnife.bind(this);

        // make progress bar dialog
        progressBarDialog = new ProgressBarDialog(this);

        // Without a UserAddServ in the shared store the screen stays empty, with no list, no click
        // handler and no texts.
        if (MyApplication.getInstance().get("userAddServ") != null) {
            userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
            if(userAddServ != null){

                // prepare language items
                langHashMap = userAddServ.getUserSettings().getLanguages().getLanguages();
                // With at least one language the list is built. An empty map shows the no-data
                // dialog instead, whose callbacks can trigger a download.
                if(langHashMap.size() > 0){
                    prepareData();
                    prepareRecyclerView();
                    prepareClick();
                    prepareTexts();
                } else {
                    if(ndd == null){
                        ndd = SbUtil.makeNoDataDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"),
                                (Typeface) MyApplication.getInstance().get("latoRegular"), sortedData, downloadDataFinished);
                        ndd.delegate = this;
                        if (!isFinishing()) {
                            ndd.noDataDialog();
                        }
                    } else {
                        if (ndd != null) {
                            ndd.removeProgressBar();
                        }
                    }
                }
            }
        }


    }

    @Override
    protected void onStop() {
        super.onStop();

        if (versionProtectDialog != null) {
            versionProtectDialog.removeDialog();
        }
    }

    /**
     * Pulls localized texts from the shared SortedData terms. If a term is missing, the English
     * fallback is shown, for example no select_lang_text gives "Please select language".
     */
    private void prepareTexts() {
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if(sortedData != null && sortedData.getAppTerms() != null){
                appTerms = sortedData.getAppTerms();
                selectLangTxt.setText(appTerms != null ? appTerms.get("select_lang_text") != null ? appTerms.get("select_lang_text") : "Please select language": "");
                submitBtn.setText(appTerms != null ? appTerms.get("submit_btn") != null ? appTerms.get("submit_btn") : "Submit" : "");
            }
        }
    }

    private void prepareRecyclerView(){
        languageAdapter = new LanguageAdapter(this.getApplicationContext(), languageItems, this);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        langRecycler.setLayoutManager(mLayoutManager);
        langRecycler.setItemAnimator(new DefaultItemAnimator());
        langRecycler.setAdapter(languageAdapter);

    }

    private void prepareData() {

        // Each entry becomes one item built from the key and the label, for example {"en" ->
        // "English"} gives LanguageItem("en", "English").
        for (Map.Entry<String, String> entry : langHashMap.entrySet()) {

            LanguageItem languageItem= new LanguageItem(entry.getKey(), entry.getValue());
            languageItems.add(languageItem);
        }
    }

    private void prepareClick() {

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection the button only shows a localized warning in rlNotification
                // and starts no download.
                if(itemSelected){
                    // The first-time flag is set to "no" before the download starts, whatever the
                    // download's outcome.
                    SbSettings.setFirstTimeInApp(getApplicationContext(), "no");
                    downloadData();
                } else {
                    SbUtil.makeNotification( GFMinimalNotificationStyle.ERROR, getBaseContext(),
                            appTerms != null && appTerms.get("select_lang_warning") != null ?
                                    appTerms.get("select_lang_warning") : "You need to select language",
                            Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                }


            }
        });
    }

    /**
     * Download result callback. "OK" stores the results and navigates, "maintenance_mode_on" and
     * "app_state_on" each show a blocking info dialog, and any other status shows or refreshes the
     * no-data dialog.
     */
    @Override
    public void downloadDelegate(String status, SortedData sortedData, MainXml mainXml, UserAddServ userAddServ, boolean showLoginScreen, String mainCurrency, int loginNumber) {
        // The spinner shown when the download started goes, whatever the answer.
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
        }

        if (status.equals("OK")) {
            MyApplication.getInstance().set("mainCurrency", mainCurrency);

            downloadDataFinished = true;
            // A null result leaves the previously held SortedData in place, and that is what gets
            // published as mainObject below.
            if (sortedData != null) {
                this.sortedData = sortedData;
            }

            if (mainXml != null) {
                MyApplication.getInstance().set("mainXml", mainXml);
            }

            if (userAddServ != null) {
                MyApplication.getInstance().set("userAddServ", userAddServ);
            }

            // A value of "0" turns the version check off. Any other value requires the app's
            // APP_VERSION_PROTECT to equal the server's expected version. For example, "1" with a
            // mismatch shows the store-link dialog and stays on this screen, while "1" with a
            // match routes the same way as "0".
            String versionProtectDroid = userAddServ.getUserInfo().getVersionActiveProtectDroid();
            if (!versionProtectDroid.equals("0")) {
                String appVersionProtectDroid = userAddServ.getUserInfo().getAppVersionProtectDroid();
                if (!appVersionProtectDroid.equals(Constants.APP_VERSION_PROTECT)) {
                    String marketLink = userAddServ.getUserAddHeader().getMarketLink();
                    versionProtectDialog = new VersionProtectDialog(this, marketLink);
                    versionProtectDialog.showDialog();
                } else {
                    // A stored user flag of "0" sends the user to the guest screen, and any other
                    // value goes to the main screen. Both branches publish sortedData as
                    // mainObject first so the next activity can read it.
                    if (SbSettings.getUserR(getApplicationContext()).equals("0")) {
                        Intent intent = new Intent(LanguageActivity.this, GuestActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        MyApplication.getInstance().set("mainObject", this.sortedData);
                        startActivity(intent);
                        // Zero transitions are applied after both startActivity and finish so that
                        // neither the opening nor the closing animation plays.
                        overridePendingTransition(0, 0);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                        MyApplication.getInstance().set("mainObject", this.sortedData);
                        startActivity(intent);
                        finish();
                    }
                }

            } else {
                if (SbSettings.getUserR(getApplicationContext()).equals("0")) {
                    Intent intent = new Intent(LanguageActivity.this, GuestActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    MyApplication.getInstance().set("mainObject", this.sortedData);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                    MyApplication.getInstance().set("mainObject", this.sortedData);
                    startActivity(intent);
                    finish();
                }
            }



        } else if (status.equals("maintenance_mode_on")) {
            // Maintenance dialog with fixed English text and icon. The activity stays open
            // underneath it.
            MaintenanceAppStateDialog maintenanceAppStateDialog = new MaintenanceAppStateDialog(this, "We expect to be back shortly. Thank you for your patience.",
                    "The app is currently unavailable do the scheduled maintenance.",
                    ContextCompat.getDrawable(getApplicationContext(), R.drawable.maintence_icon));
            maintenanceAppStateDialog.showDialog();
        } else if (status.equals("app_state_on")) {
            String mainText = "It appears you are accessing Sports Betting\u2122 app from a unsupported location.\n\n" +
                    "Local regulations prohibit us from allowing you to access or use information\u2019s provided on our app.\n\n" +
                    "We cannot accept any access from this Jurisdiction at current time.\n\n" +
                    "If you believe you have been incorrectly prohibited to access Sports Betting\u2122 app, please contact us at contact@support.example";
            // Location-restriction dialog. Like the maintenance case, it neither navigates nor
            // retries.
            MaintenanceAppStateDialog maintenanceAppStateDialog = new MaintenanceAppStateDialog(this, mainText, "Sports Betting\u2122",
                    ContextCompat.getDrawable(getApplicationContext(), R.drawable.sb_circle_icon));
            maintenanceAppStateDialog.showDialog();
        } else {
            // The no-data dialog is created once and reused. Later failures only remove its
            // progress bar, and isFinishing guards showing a dialog on a closing activity.
            if(ndd == null){
                ndd = SbUtil.makeNoDataDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("latoRegular"), this.sortedData, downloadDataFinished);
                ndd.delegate = this;
                if (!isFinishing()) {
                    ndd.noDataDialog();
                }
            } else {
                if (ndd != null) {
                    ndd.removeProgressBar();
                }
            }
        }
    }

    /**
     * Dialog callback: when it reports no data, a new download is started. The returned value is
     * always false.
     */
    @Override
    public boolean checkData(boolean thereIsData) {
        if(!thereIsData){
            downloadData();
        }
        return false;
    }

    /**
     * A download runs only with a network connection and shows the progress dialog, which
     * downloadDelegate dismisses. Offline, the no-internet dialog is shown, and its callbacks here
     * can retry.
     */
    private void downloadData() {
        if (SbUtil.isNetworkConnected(getApplicationContext())) {
            // The activity is passed as the DownloadDataResponse, so the result arrives in
            // downloadDelegate.
            new DownloadData(getApplicationContext(), this);
            if(progressBarDialog != null){
                progressBarDialog.show();
            }
        } else {
            NoInternetDialog noInternetDialog = SbUtil.makeNoInternetDialog(getApplicationContext(),
                    (Integer) MyApplication.getInstance().get("screenWidth"),
                    (Typeface) MyApplication.getInstance().get("latoRegular"), sortedData);
            noInternetDialog.delegate = this;
            noInternetDialog.showNoInternetDialog();
        }
    }

    /**
     * Dialog callback: a true hide value retries the download. The returned value is always false.
     */
    @Override
    public boolean checkFinish(boolean hide) {
        if(hide){
            downloadData();
        }
        return false;
    }

    /**
     * Called by the language adapter with the current selection state, which gates the Submit
     * button.
     */
    @Override
    public void selectedDelagate(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
