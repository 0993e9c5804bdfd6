/*
 * Lets the user pick an app language from the language map held in the app-wide UserAddServ entry,
 * then reloads the app data in that language. onCreateView turns the map into LanguageItem rows
 * and hands them to LanguageAdapter, with this fragment as the selection callback. It also wires
 * the submit button. Submit proceeds only after selectedDelagate has reported a selection; it then
 * shows the progress dialog and asks SbUtil.callChangeService to switch language, and the answer
 * arrives in changedLangDelegate. An OK answer starts DownloadData, and downloadDelegate stores
 * the new objects in MyApplication, pops this screen and has MainActivity and a published
 * SettingsFragment redraw their texts.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.languageadapter.LanguageAdapter;
import com.allazo.adapters.languageadapter.SelectedDelagate;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.dialogs.DataDialogResponse;
import com.mivovel.dialogs.ProgressBarDialog;
import com.mivovel.dialogs.UtilResponse;
import com.mivovel.main.DownloadData;
import com.mivovel.main.DownloadDataResponse;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.retrofit.services.AsyncChangeLanguage;
import com.mivovel.services.LanguageItem;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Receives the adapter's selection through selectedDelagate, the language-change answer through
 * changedLangDelegate and the download result through downloadDelegate, while checkData and
 * checkFinish can restart the request.
 */
public class LanguageFragment extends Fragment implements DownloadDataResponse, DataDialogResponse, UtilResponse, SelectedDelagate, AsyncChangeLanguage {

    @BindView(R.id.rlNotification)
    RelativeLayout notification;

    @BindView(R.id.lang_recycler)
    RecyclerView langRecycler;

    @BindView(R.id.select_lang_txt)
    TextView selectLangTxt;

    @BindView(R.id.btn_submit)
    Button submitBtn;

    private View view;
    private Context context;
    /**
     * Starts empty and is replaced in onCreateView by the map from the user's settings; the map's
     * insertion order becomes the row order.
     */
    private LinkedHashMap<String, String> langHashMap = new LinkedHashMap<>();
    private LinkedHashMap<String, String> appTerms;
    /**
     * Filled once by prepareData before the adapter is built over it.
     */
    private ArrayList<LanguageItem> languageItems = new ArrayList<>();
    private LanguageAdapter languageAdapter;
    /**
     * Shown when a request starts, and dismissed on a failed language change, when the download
     * reports back, or when the view is destroyed.
     */
    private ProgressBarDialog progressBarDialog;
    /**
     * Set by the adapter through selectedDelagate; while false, submit only shows a warning.
     */
    private boolean itemSelected = false;
    /**
     * Set true when downloadDelegate reports OK.
     */
    private boolean downloadDataFinished = false;
    UserAddServ userAddServ;
    private SortedData sortedData;

    //-----------------------------------------------------------------------------------------------------------------
    //----------------------------------------------- SYSTEM METHODS ------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_language, container, false);

        ButterKnife.bind(this, view);
        context = view.getContext();
        progressBarDialog = new ProgressBarDialog(context);

        // Without a stored UserAddServ nothing is prepared: the list stays empty and the submit
        // button has no listener.
        if (MyApplication.getInstance().get("userAddServ") != null) {
            userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
            if (userAddServ != null) {

                langHashMap = userAddServ.getUserSettings().getLanguages().getLanguages();
                // An empty map shows an error notification with empty text and leaves the list,
                // button listener and texts unset.
                if (langHashMap.size() > 0) {
                    // prepareData runs first so that languageItems already holds every row when
                    // the adapter is built.
                    prepareData();
                    prepareRecyclerView();
                    prepareClick();
                    prepareTexts();
                } else {
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, notification, 2000, 500);
                }
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stats are sent with getUserR's value unless it is the string 0, in which case getUserD's
        // value is sent instead, always with the code 8001.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "8001");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "8001");
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog's window goes with the activity; a later dismiss would find it detached.
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
        }
        super.onDestroyView();
    }

    //-----------------------------------------------------------------------------------------------------------------
    //-------------------------------------------- PRIVATE METHODS --------------------------------------------------

    private void prepareTexts() {
        // Texts change only when the shared mainObject and its app terms exist; otherwise the
        // layout's own strings remain.
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");

            if (sortedData != null && sortedData.getAppTerms() != null) {
                appTerms = sortedData.getAppTerms();

                // Inside this branch appTerms is non-null, so the English fallback is used only
                // when the key is missing.
                selectLangTxt.setText(appTerms != null ? appTerms.get("select_lang_text") != null ?
                        appTerms.get("select_lang_text") : "Please select language"
                        : "");
                submitBtn.setText(appTerms != null ? appTerms.get("submit_btn") != null ?
                        appTerms.get("submit_btn") : "Submit" : "");
            }
        }
    }

    private void prepareData() {
        // Each entry becomes one LanguageItem built from its key and value, in the map's insertion
        // order.
        for (Map.Entry<String, String> entry : langHashMap.entrySet()) {
            LanguageItem item = new LanguageItem(entry.getKey(), entry.getValue());
            languageItems.add(item);
        }
    }

    private void prepareRecyclerView() {
        languageAdapter = new LanguageAdapter(context, languageItems, this);
        // A grid with span count 1 lays the rows out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        langRecycler.setLayoutManager(mLayoutManager);
        langRecycler.setItemAnimator(new DefaultItemAnimator());
        langRecycler.setAdapter(languageAdapter);
    }

    private void prepareClick() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelected) {
                    downloadData();
                } else {
                    // A null appTerms or a missing key both fall back to the English warning.
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context,
                            appTerms != null && appTerms.get("select_lang_warning") != null ? appTerms.get("select_lang_warning") : "You need to select language",
                            Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, notification, 2000, 500);
                }
            }
        });
    }

    private void downloadData() {
        // Connectivity is checked before the dialog is shown, so a tap while offline only shows a
        // notification.
        if (SbUtil.isNetworkConnected(context)) {

            if (progressBarDialog != null) {
                progressBarDialog.show();
            }

            // The answer comes back through changedLangDelegate, which either starts the download
            // or dismisses the dialog.
            SbUtil.callChangeService(context, this);

        } else {
            // When appTerms is null the notification text is empty rather than the English
            // fallback.
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("noInternetSubtitle") != null ? appTerms.get("noInternetSubtitle") : "There is no Internet connection. Please check your Internet connection." : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, notification, 2000, 500);
        }
    }

    //-----------------------------------------------------------------------------------------------------------------
    //--------------------------------------------- OVERRIDE METHODS ------------------------------------------------

    //-----------------------CHANGE LANG DELEGATE---------------------------
    @Override
    public void changedLangDelegate(String result) {
        // Only the exact string OK continues the flow; any other result shows an error and stops
        // here.
        if (result.equals("OK")) {
            // The instance is not kept; this fragment is passed as its listener, so the outcome
            // comes back through the callbacks below.
            new DownloadData(context, this);
        } else {
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later." : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, notification, 2000, 500);

            // The dialog closes here only on failure; on success it stays up until
            // downloadDelegate runs.
            if (progressBarDialog != null) {
                progressBarDialog.dismiss();
            }
        }
    }

    //-----------------------DOWNLOAD DATA DELEGATE---------------------------
    @Override
    public boolean checkData(boolean value) {
        // A false value restarts the whole sequence through downloadData, including the network
        // check and the language-change call; the method returns false in every case.
        if (!value) {
            downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean value) {
        // Works like checkData with the opposite condition: a true value restarts downloadData,
        // and false is always returned.
        if (value) {
            downloadData();
        }
        return false;
    }

    //-----------------------SELECTED LANG DELEGATE---------------------------
    @Override
    public void selectedDelagate(boolean value) {
        // The latest value from the adapter wins, so a later false blocks submit again.
        itemSelected = value;
    }

    //-----------------------DOWNLOAD DELEGATE---------------------------
    @Override
    public void downloadDelegate(String status, SortedData mainObject, MainXml mainXml,
                                 UserAddServ userServ, boolean showLoginScreen, String mainCurrencyNew, int loginNumber) {
        // Dismissed before the status check, so the dialog closes on both success and failure.
        progressBarDialog.dismiss();
        if (status.equals("OK")) {
            // The currency is stored even when null, while each of the three objects below
            // replaces its stored entry only when non-null.
            MyApplication.getInstance().set("mainCurrency", mainCurrencyNew);

            downloadDataFinished = true;

            if (mainObject != null) {
                this.sortedData = mainObject;
                MyApplication.getInstance().set("mainObject", sortedData);
            }
            if (mainXml != null) {
                MyApplication.getInstance().set("mainXml", mainXml);
            }
            if (userServ != null) {
                MyApplication.getInstance().set("userAddServ", userServ);
            }

            // Popping the back stack removes this screen before the activity rebuilds its data.
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }

            // The three MainActivity calls run only after the new objects have been stored in
            // MyApplication.
            if (getActivity() != null) {
                ((MainActivity)getActivity()).prepareMainData();
                ((MainActivity) getActivity()).setupTerms();
                ((MainActivity) getActivity()).refreshHeader();
            }

            // instanceof is false for a missing entry, so only a SettingsFragment published under
            // the fragment key gets its terms refreshed.
            if (MyApplication.getInstance().get("fragment") instanceof SettingsFragment) {
                SettingsFragment fragment = (SettingsFragment) MyApplication.getInstance().get("fragment");
                fragment.setupTerms();
            }
        } else {
            // A failed download shows the error but keeps this screen, so the user can submit
            // again.
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later." : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, notification, 2000, 500);
        }
    }
}
