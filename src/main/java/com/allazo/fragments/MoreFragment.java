/*
 * Builds the "More" tab: it inflates a menu layout, binds its views with ButterKnife and fills the
 * labels from a term map kept in the application-wide store. It shows or hides the optional march
 * madness card, race book row and sponsor row, based on service objects stored there. Tapping a
 * row plays a shared fade, then opens a dialog, an in-app or external web page, or an email
 * composer, and several rows also send usage stats. The sponsor row either opens a URL directly or
 * first calls the sponsor endpoint through Retrofit, and handleResponse turns the reply into a
 * dialog, a browser launch, a notification or a return to the guest screen. onCreateView must run
 * first, since it sets context, mainXml, mainData and appTerms, which every later handler reads.
 * Throughout, a user counts as logged in when SbSettings.getUserR is anything other than "0".
 */
package com.allazo.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.allazo.activities.MainActivity;
import com.allazo.activities.WebActivity;
import com.allazo.dialogs.CustomProgressDialog;
import com.allazo.dialogs.SearchHolderDialog;
import com.allazo.dialogs.SettingsDialogFragment;
import com.allazo.dialogs.WebFragmentDialog;
import com.allazo.dialogs.WebViewSponsorDialog;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.facebook.login.LoginManager;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.DownloadFacebookProfilePicture;
import com.mivovel.settings.FacebookPictureResponse;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives the downloaded profile picture through the FacebookPictureResponse callback,
 * returnPicture.
 */
public class MoreFragment extends Fragment implements FacebookPictureResponse {
    @BindView(R.id.user_id)
    TextView userName;
    @BindView(R.id.horse_sponsor)
    LinearLayout horseSponsor;
    @BindView(R.id.sub_menu)
    RelativeLayout subMenu;
    @BindView(R.id.wagers)
    LinearLayout wagers;
    @BindView(R.id.streak)
    LinearLayout streak;
    @BindView(R.id.tutorial)
    LinearLayout tutorial;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.statistics)
    LinearLayout statistics;
    @BindView(R.id.settings)
    LinearLayout settings;
    @BindView(R.id.contact_us)
    LinearLayout contactUs;
    @BindView(R.id.sign_in_logout)
    LinearLayout signInLogout;
    @BindView(R.id.header_text)
    TextView textView;
    @BindView(R.id.wallet_txt)
    TextView walletTxt;
    @BindView(R.id.in_play_txt)
    TextView inPlayTxt;
    /**
     * Taken from the inflated view in onCreateView; every click handler and helper depends on it,
     * so none of them may run before that.
     */
    private Context context;
    @BindView(R.id.inplay_amount)
    TextView inPlayAmount;
    @BindView(R.id.wallet_amount)
    TextView walletAmount;
    /**
     * One fade instance, from full to 0.2 alpha, shared by all menu rows; it is started on
     * whichever row is tapped as touch feedback.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    /**
     * Keeps the most recently shown settings dialog; a new one is created on each tap of the
     * settings row.
     */
    private SettingsDialogFragment settingsDialogFragment;
    @BindView(R.id.sub_menu_scroll_view)
    ScrollView subMenuScrollView;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    @BindView(R.id.sub_menu_row_text1)
    TextView wagersTxt;
    @BindView(R.id.sub_menu_row_text2)
    TextView tutorialTxt;
    @BindView(R.id.sub_menu_row_text3)
    TextView statisticTxt;
    @BindView(R.id.sub_menu_row_text4)
    TextView settingsTxt;
    @BindView(R.id.sub_menu_row_text5)
    TextView contactUsTxt;
    @BindView(R.id.sub_menu_row_text6)
    TextView searchTxt;
    @BindView(R.id.sub_menu_row_text7)
    TextView signLogoutTxt;
    @BindView(R.id.sub_menu_row_streak)
    TextView streakTxt;
    @BindView(R.id.march_madness_card_view)
    CardView marchMadnessMenu;
    @BindView(R.id.march_madness_image)
    ImageView marchMadnessImage;
    @BindView(R.id.avatar_image)
    ImageView facebookPicture;
    @BindView(R.id.main_sponsor)
    LinearLayout mainSponsor;
    @BindView(R.id.sub_menu_sponsor_txt)
    TextView subMenuSponsorTxt;
    @BindView(R.id.icon1_sponsor)
    ImageView sponsorImageSubMenu;
    @BindView(R.id.sub_menu_horse_sponsor_txt)
    TextView subMenuHorseSponsorTxt;
    /**
     * Created on the first sponsor API call and reused afterwards, so repeated taps show the same
     * dialog instead of stacking new ones.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Localized labels keyed by term name. When it is null, setupTerms leaves the layout texts in
     * place and the notification calls fall back to an empty message.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Main data object read from the application store; it supplies both appTerms and the march
     * madness settings.
     */
    private SortedData mainData;
    /**
     * Header settings read from the application store, such as the race book, tutorial and
     * external link timeout values.
     */
    private MainXml mainXml;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Binding has to happen before any field marked @BindView is touched; every setup step
        // below writes to those views.
        ButterKnife.bind(this, view);
        context = view.getContext();
        // check main xml for menu option
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        // Both stored objects can be absent, and each helper checks for that before using them.
        mainData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (mainData != null && mainData.getAppTerms() != null) {
            appTerms = mainData.getAppTerms();
        }
        // appTerms must be assigned before the setup calls that follow, because setupTerms and the
        // notification fallbacks read it. When appTerms is null the header keeps its layout text.
        if (mainData != null) {
            appTerms = mainData.getAppTerms();
            if (appTerms != null) {
                // A missing "menuMore" key falls back to the English label "More".
                textView.setText(appTerms.get("menuMore") != null ? appTerms.get("menuMore") : "More");
            }
        }
        // set texts
        setupTerms();
        // set-up views
        prepareSubMenuClickListeners();
        // add if requested MARCH MADNESS
        addOrRemoveMarchMadnessToMenu();
        // finally add or remove RACEBOOK from menu
        addOrRemoveRacebookFromMenu();
        // finally add or remove REAL MONEY from menu
        addOrRemoveSponsorFromMenu();
        // check to see if scroll view should be visible or not
        checkScrollViewVisibility();
        // download user picture
        downloadFacebookPicutre();
        // The setup helpers run in a fixed order: texts, row listeners, then the optional rows,
        // then the scroll bar check, then the picture download.
        return view;
    }

    /**
     * Shows the card only when all four checks pass in turn: mainData exists, a march madness
     * entry exists, its status is "1" and its menuActive is "1". Each failing check hides the card
     * instead.
     */
    private void addOrRemoveMarchMadnessToMenu() {
        if (mainData != null)
            if (mainData.getHomeListData().getMarchMadnessNew() != null)
                if (mainData.getHomeListData().getMarchMadnessNew().getStatus().equals("1"))
                    if (mainData.getHomeListData().getMarchMadnessNew().getMenuActive().equals("1")) {
                        marchMadnessMenu.setVisibility(View.VISIBLE);
                        // The image URL gets "?=" plus the image time stamp appended, and the same
                        // stamp is used as the Glide signature. A new stamp therefore forces a
                        // fresh cache entry. For example, a stamp of "5" loads the URL with "?=5"
                        // appended. RESOURCE caches only the decoded result.
                        Glide.with(context)
                                .load(mainData.getHomeListData().getMarchMadnessNew().getImageUrl() + "?=" + mainData.getHomeListData().getMarchMadnessNew().getImageTimeStamp())
                                .signature(new ObjectKey(mainData.getHomeListData().getMarchMadnessNew().getImageTimeStamp()))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(marchMadnessImage);
                        marchMadnessImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Logged-in users are sent on to the target URL with their
                                // identity appended. Guests, whose value is "0", are sent to the
                                // guest screen through MainActivity.
                                if (!SbSettings.getUserR(context).equals("0")) {
                                    checkWebViewActiveMarchMadness(mainData.getHomeListData().getMarchMadnessNew().getTargetUrl(), mainData.getHomeListData().getMarchMadnessNew().getOpenWebView());
                                } else {
                                    // getActivity returns null once the fragment is detached, and
                                    // in that case the tap does nothing.
                                    if (getActivity() != null)
                                        ((MainActivity) getActivity()).callGuestActivity();
                                }
                            }
                        });
                    } else
                        marchMadnessMenu.setVisibility(View.GONE);
                else
                    marchMadnessMenu.setVisibility(View.GONE);
            else
                marchMadnessMenu.setVisibility(View.GONE);
        else
            marchMadnessMenu.setVisibility(View.GONE);
    }

    /**
     * Adds the user code as tpmcode and the URL-encoded march madness name as gname. For example,
     * a user code of "42" and the name "Ann B" produce a suffix of "?tpmcode=42&gname=Ann+B". The
     * URL is joined with "?", so the target URL is expected to have no query of its own. An
     * openWebView value of "0" opens the page in WebActivity, "1" opens the external browser, and
     * any other value does nothing.
     */
    private void checkWebViewActiveMarchMadness(String url, String openWebView) {
        String user_name = "";
        try {
            // UTF-8 is a charset that every Java platform must support, so the empty fallback in
            // the catch is only theoretical.
            user_name = URLEncoder.encode(SbSettings.getUserNameMarchmadness(context), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // finally add user for completion on url
        String finalRequestUrl = url + "?tpmcode=" + SbSettings.getUserR(context) + "&gname=" + user_name;
        // open in web view or in external browser
        if (openWebView.equals("0")) {
            Intent i;
            i = new Intent(context, WebActivity.class);
            // WebActivity reads the page address from the "web_link" extra.
            i.putExtra("web_link", finalRequestUrl);
            startActivity(i);
        } else if (openWebView.equals("1")) {
            try {
                // The flag is written to the shared store before the launch, so it stays set even
                // when no app can handle the intent and the exception is only printed.
                MyApplication.getInstance().set("openedBrowser", true);
                Intent i;
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(finalRequestUrl));
                startActivity(i);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the race book row only when the user service object is stored, its raceBookMenu is "1"
     * and the header race book URL is not empty. In every other case the row keeps the visibility
     * the layout gives it, because this method never hides it.
     */
    private void addOrRemoveRacebookFromMenu() {
        UserAddServ userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
        if (userAddServ != null) {
            if (userAddServ.getUserInfo().getRaceBookMenu().equals("1"))
                if (!mainXml.getHeader().getRaceBookUrl().equals("")) {
                    horseSponsor.setVisibility(View.VISIBLE);
                    horseSponsor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is checked again at tap time. An empty URL or a missing
                            // mainXml shows an error notification in rlNotification and opens
                            // nothing.
                            v.startAnimation(animation);
                            if (mainXml != null) {
                                if (mainXml.getHeader().getRaceBookUrl().equals("")) {
                                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? (appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later.") : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                    return;
                                }
                                // The analytics event is logged before the browser launch, so it
                                // is recorded even if the launch then fails.
                                AppsFlyerLib.getInstance().logEvent(context, "Racebook", null);
                                MyApplication.getInstance().set("openedBrowser", true);
                                String url = "";
                                // A null URL becomes "" here, and Uri.parse of that yields an
                                // intent that will likely fail to resolve, which the catch below
                                // absorbs.
                                if (mainXml.getHeader().getRaceBookUrl() != null)
                                    url = mainXml.getHeader().getRaceBookUrl();
                                try {
                                    Intent i;
                                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(i);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // Stats carry the device id from getUserD for guests and the user
                                // code for logged-in users. The same pattern repeats for the other
                                // rows that send stats.
                                if (SbSettings.getUserR(context).equals("0"))
                                    SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "302");
                                else
                                    SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "302");
                            } else
                                SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? (appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later.") : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                        }
                    });
                }
        }
    }

    /**
     * getLocalVisibleRect overwrites scrollBounds with the part of the search row that is actually
     * visible, in that row's own coordinates. A fully visible row, where the visible height is at
     * least the row height, hides the scroll bar. If the row is cut off or off screen, the bar is
     * shown and kept from fading, as a hint that more rows lie below.
     */
    private void checkScrollViewVisibility() {
        Rect scrollBounds = new Rect();
        subMenuScrollView.getHitRect(scrollBounds);
        if (search.getLocalVisibleRect(scrollBounds)) {
            if (scrollBounds.height() >= search.getHeight()) {
                subMenuScrollView.setVerticalScrollBarEnabled(false);
            } else {
                subMenuScrollView.setVerticalScrollBarEnabled(true);
                subMenuScrollView.setScrollbarFadingEnabled(false);
            }
        } else {
            subMenuScrollView.setVerticalScrollBarEnabled(true);
            subMenuScrollView.setScrollbarFadingEnabled(false);
        }
    }

    /**
     * Does nothing when the user service object is missing. Otherwise SbUtil.isRealMoneyEnabled
     * decides between showing the sponsor row, with its name and icon, and hiding it. The icon
     * uses the same time-stamp cache keying as the march madness card.
     */
    private void addOrRemoveSponsorFromMenu() {
        final UserAddServ userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
        if (userAddServ != null) {
            if (SbUtil.isRealMoneyEnabled(context, userAddServ)) {
                mainSponsor.setVisibility(View.VISIBLE);
                subMenuSponsorTxt.setText(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorName());
                Glide.with(context)
                        .load(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorIcon() + "?=" + userAddServ.getUserAddHeader().getSponsorInfo().getSponsorIconTimeStamp())
                        .signature(new ObjectKey(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorIconTimeStamp()))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(sponsorImageSubMenu);
                mainSponsor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-in users go through delegateMainIntegration, which may call the
                        // sponsor API first. The click is counted and stats are sent with code
                        // "301".
                        if (!SbSettings.getUserR(context).equals("0")) {
                            delegateMainIntegration(userAddServ);
                            // if is to track deposit attempt
                            SbSettings.setCountRegisteredSponsorClicked(context);
                            if (SbSettings.getUserR(context).equals("0"))
                                SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "301");
                            else
                                SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "301");
                        } else {
                            // For guests, integration type "1" needs an account, so they are sent
                            // to the guest screen. Any other type counts the click and opens the
                            // sponsor URL directly.
                            if (userAddServ.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1"))
                                ((MainActivity) getActivity()).callGuestActivity();
                            else {
                                // if is to track deposit attempt
                                SbSettings.setCountRegisteredSponsorClicked(context);
                                checkWebViewActive(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(), userAddServ);
                            }
                        }
                    }
                });
            } else
                mainSponsor.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the reply with SbUtil.explode. A null result means the reply had no parts, so the
     * whole body becomes the code and the message stays "". Otherwise part 0 is the code and part
     * 1 the message. For example, the parts ["OK", "a%20b"] give the code "OK" and the decoded
     * text "a b". A reply of OK leads to a web view or browser. Any other reply leads to the guest
     * screen or an error notification.
     */
    private void handleResponse(String response, final UserAddServ userAddServ) {
        String responseCode;
        String message = "";
        String[] verseTextFormatting = SbUtil.explode(response);
        if (verseTextFormatting == null) {
            responseCode = response;
        } else {
            responseCode = verseTextFormatting[0];
            message = verseTextFormatting[1];
        }
        String decode = "";
        try {
            decode = URLDecoder.decode(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (responseCode.equals("OK")) {
            // With the deposit restriction flag at "1", the decoded link is always opened in the
            // in-app sponsor dialog. Otherwise checkWebViewActive receives the still-encoded
            // message, because it decodes the URL itself.
            if (userAddServ.getUserAddHeader().getDepositRestricitionDroid().equals("1")) {
                WebViewSponsorDialog webViewDialog = new WebViewSponsorDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("userObject", userAddServ);
                bundle.putString("main_link", decode);
                webViewDialog.setArguments(bundle);
                webViewDialog.show(getFragmentManager(), "real_money_web");
            } else
                checkWebViewActive(message, userAddServ);
        } else {
            // This branch clears the stored identity, the Facebook session and the bet slip, then
            // restarts at the guest screen. FLAG_ACTIVITY_CLEAR_TOP and finishing MainActivity
            // keep the old screen out of the back stack.
            if (SbSettings.getUserR(context).equals("0")) {
                // reset user
                SbSettings.setUserR(context, "0");
                SbSettings.setUserName(context, "-");
                SbSettings.setUserNameMarchMadness(context, "-");
                SbSettings.setFacebookProfilePicture(context, "");
                LoginManager.getInstance().logOut();
                SbUtil.clearBetSlip(context);
                Intent i = new Intent(context, GuestActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((MainActivity) getActivity()).finish();
                context.startActivity(i);
            } else {
                // An empty message shows the "under construction" text; otherwise the server's
                // message is shown as given.
                if (message != null) {
                    if (message.equals(""))
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("under_construction_txt") != null ? appTerms.get("under_construction_txt") : "Under Construction!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    else
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                }
            }
        }
    }

    /**
     * Decodes the URL once; a decoding failure leaves it empty. A sponsorWebViewDroid value of "1"
     * shows the in-app sponsor dialog with the user object and the link, "0" opens the external
     * browser, and any other value does nothing.
     */
    private void checkWebViewActive(String url, UserAddServ userAddServ) {
        String verseTextArr;
        try {
            verseTextArr = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            verseTextArr = "";
        }
        if (userAddServ.getUserAddHeader().getSponsorWebViewDroid().equals("1")) {
            // open web view
            WebViewSponsorDialog webViewDialog = new WebViewSponsorDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("userObject", userAddServ);
            bundle.putString("main_link", verseTextArr);
            webViewDialog.setArguments(bundle);
            webViewDialog.show(getFragmentManager(), "real_money_web");
        } else if (userAddServ.getUserAddHeader().getSponsorWebViewDroid().equals("0")) {
            // open standard browser
            try {
                // As with the other browser launches, the flag is set first, so it is set even
                // when the launch throws.
                MyApplication.getInstance().set("openedBrowser", true);
                Intent i;
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(verseTextArr));
                startActivity(i);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the progress dialog, then builds the form fields key, lang and user_id, in that order,
     * since LinkedHashMap keeps insertion order. user_id is the user code when logged in and the
     * device id from getUserD otherwise. Integration type "1" calls the sponsor URL asynchronously
     * and passes the reply to handleResponse. Any other type closes the dialog at once and opens
     * the sponsor URL directly.
     */
    private void delegateMainIntegration(final UserAddServ userAddServ) {
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(context, appTerms != null ? appTerms.get("security_check") != null ? appTerms.get("security_check") : "Running security check..." : "");
            customProgressDialog.show();
        } else
            customProgressDialog.show();
        LinkedHashMap<String, String> formBody = new LinkedHashMap<>();
        formBody.put("key", "YOUR_API_KEY");
        formBody.put("lang", SbSettings.getLanguage(context));
        String user_id = !SbSettings.getUserR(context).equals("0") ? SbSettings.getUserR(context) : SbSettings.getUserD(context);
        formBody.put("user_id", user_id);
        int time;
        MainXml mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        // The timeout comes from the header text. A missing header object, an empty value or a
        // non-numeric value all give 15. For example, "30" gives 30 and "abc" gives 15.
        if ((mainXml != null) && !mainXml.getHeader().getExternalLinkTimeout().equals(""))
            try {
                time = Integer.parseInt(mainXml.getHeader().getExternalLinkTimeout());
            } catch (Exception e) {
                time = 15;
            }
        else
            time = 15;
        if (userAddServ.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")) {
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor API", null);
            // enqueue returns at once, and Retrofit on Android runs the callbacks on the main
            // thread, so they may touch views and dialogs.
            ApiUtil.getIntegrationService(time).getResponse(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(), formBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (customProgressDialog != null)
                        customProgressDialog.dismiss();
                    // A non-success HTTP status only closes the dialog and gives the user no
                    // message. A successful body is read whole into a string for parsing.
                    if (response.isSuccessful()) {
                        try {
                            handleResponse(response.body().string(), userAddServ);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a network failure or timeout the dialog is closed and nothing else is
                    // shown.
                    t.printStackTrace();
                    if (customProgressDialog != null)
                        customProgressDialog.dismiss();
                }
            });
        } else {
            // Classic integration makes no network call, so the dialog that was just shown is
            // closed right away.
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor Classic", null);
            if (customProgressDialog != null)
                customProgressDialog.dismiss();
            checkWebViewActive(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(), userAddServ);
        }
    }

    /**
     * Public, so the labels can be refreshed from outside the fragment. Labels are set only when
     * appTerms exists, each falling back to an English text. The money amounts and user name are
     * updated in every case. The sign-up or logout label depends on whether the user code is "0".
     */
    public void setupTerms() {
        if (appTerms != null) {
            walletTxt.setText(appTerms.get("subMenuWallet") != null ? appTerms.get("subMenuWallet") : "Wallet");
            inPlayTxt.setText(appTerms.get("subMenuInPlay") != null ? appTerms.get("subMenuInPlay") : "In Play");
            wagersTxt.setText(appTerms.get("subMenuWagers") != null ? appTerms.get("subMenuWagers") : "Wagers");
            streakTxt.setText(appTerms.get("subMenuStreak") != null ? appTerms.get("subMenuStreak") : "Streak Contest");
            tutorialTxt.setText(appTerms.get("subMenuTutorial") != null ? appTerms.get("subMenuTutorial") : "Tutorial");
            statisticTxt.setText(appTerms.get("subMenuStatistics") != null ? appTerms.get("subMenuStatistics") : "Statistics");
            settingsTxt.setText(appTerms.get("subMenuSettings") != null ? appTerms.get("subMenuSettings") : "Settings");
            contactUsTxt.setText(appTerms.get("subMenuContactUs") != null ? appTerms.get("subMenuContactUs") : "Contact Us");
            searchTxt.setText(appTerms.get("subMenuSearch") != null ? appTerms.get("subMenuSearch") : "Search");
            subMenuHorseSponsorTxt.setText(appTerms.get("horse_racing") != null ? appTerms.get("horse_racing") : "");
            if (SbSettings.getUserR(context).equals("0"))
                signLogoutTxt.setText(appTerms.get("subMenuSignUp") != null ? appTerms.get("subMenuSignUp") : "Sing Up");
            else
                signLogoutTxt.setText(appTerms.get("subMenuLogout") != null ? appTerms.get("subMenuLogout") : "Logout");
        }
        // Both stored amounts must be numeric strings, because Float.parseFloat throws on anything
        // else. The currency comes from the application store under "mainCurrency".
        inPlayAmount.setText(SbUtil.formatString((String) MyApplication.getInstance().get("mainCurrency"), Float.parseFloat(SbUtil.getInPlayMoney(context))));
        walletAmount.setText(SbUtil.formatString((String) MyApplication.getInstance().get("mainCurrency"), Float.parseFloat(SbSettings.getWalletAmount(context))));
        // user id
        if (!SbSettings.getUserNameMarchmadness(context).equals("-")) {
            userName.setVisibility(View.VISIBLE);
            userName.setText(SbSettings.getUserNameMarchmadness(context));
        } else
            userName.setVisibility(View.GONE);
    }

    /**
     * Each row first plays the shared fade, then opens its own dialog under a fixed fragment tag.
     * The tutorial, contact and logout rows do further work, as commented below.
     */
    private void prepareSubMenuClickListeners() {
        wagers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                WagersHolderFragment wagersHolderFragment = new WagersHolderFragment();
                wagersHolderFragment.show(getFragmentManager(), "wagers_dialog");
            }
        });
        streak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                StreakHolderFragment streakHolderFragment = new StreakHolderFragment();
                streakHolderFragment.show(getFragmentManager(), "streak_dialog");
            }
        });
        tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                WebFragmentDialog webFragmentDialog = new WebFragmentDialog();
                Bundle bundle = new Bundle();
                // A missing tutorial URL is passed as "", so the dialog still opens, without a
                // page to load.
                bundle.putString("main_link", mainXml.getHeader().getUrlTutorial() != null ? mainXml.getHeader().getUrlTutorial() : "");
                webFragmentDialog.setArguments(bundle);
                webFragmentDialog.show(getFragmentManager(), "tutorial_web");
                // collect user stats
                if (SbSettings.getUserR(context).equals("0"))
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "60");
                else
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "60");
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                SearchHolderDialog searchHolderDialog = new SearchHolderDialog();
                searchHolderDialog.show(getFragmentManager(), "search_dialog");
            }
        });
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                StatsHolderFragment statsHolderFragment = new StatsHolderFragment();
                statsHolderFragment.show(getFragmentManager(), "statistic_dialog");
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                settingsDialogFragment = new SettingsDialogFragment();
                settingsDialogFragment.show(getFragmentManager(), "settings_dialog");
            }
        });
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // collect user stats
                if (SbSettings.getUserR(context).equals("0"))
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "90");
                else
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "90");
                // Builds a mailto URI whose subject, body and recipient come from the terms, each
                // empty when absent. The term values are placed into the URI as they are, without
                // encoding.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
                emailIntent.setData(Uri.parse("mailto:?subject=" + (appTerms != null && appTerms.get("contact_email_subject") != null ? appTerms.get("contact_email_subject") : "") + "&body=" + (appTerms != null && appTerms.get("contact_email_bodymsg") != null ? appTerms.get("contact_email_bodymsg") : "") + "&to=" + (appTerms != null && appTerms.get("contact_email_recipient") != null ? appTerms.get("contact_email_recipient") : "")));
                try {
                    // Devices with no app that can handle mailto throw ActivityNotFoundException,
                    // which is ignored, so the tap does nothing there.
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException a) {
                    // no mail app available
                }
            }
        });
        signInLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // When logged in, this clears the stored user code, names and picture, logs out of
                // Facebook, sends stats only if the network is up, clears the bet slip and
                // switches the label to sign up. In both states it then asks MainActivity to
                // reload its data.
                if (!SbSettings.getUserR(context).equals("0")) {
                    // log out
                    if (!SbSettings.getUserR(context).equals("0")) {
                        // reset user
                        SbSettings.setUserR(context, "0");
                        SbSettings.setUserName(context, "-");
                        SbSettings.setUserNameMarchMadness(context, "-");
                        SbSettings.setFacebookProfilePicture(context, "");
                        LoginManager.getInstance().logOut();
                        // send stats and clear bet slip
                        if (SbUtil.isNetworkConnected(context))
                            SbUtil.sendUserStats(context, "1");
                        SbUtil.clearBetSlip(context);
                        signLogoutTxt.setText(appTerms != null && appTerms.get("subMenuSignUp") != null ? appTerms.get("subMenuSignUp") : "Sing Up");
                    }
                }
                ((MainActivity) getActivity()).downloadData();
            }
        });
    }

    /**
     * Called by DownloadFacebookProfilePicture when its download ends. A null bitmap, such as from
     * a failed download, leaves the current avatar in place.
     */
    @Override
    public void returnPicture(Bitmap bitmap) {
        if (bitmap != null)
            facebookPicture.setImageBitmap(bitmap);
    }

    /**
     * Runs only when a picture URL has been stored; logout resets it to "". The fragment is set as
     * the receiver before the task starts. THREAD_POOL_EXECUTOR lets the download run in parallel
     * instead of queuing behind other AsyncTasks on the default serial executor.
     */
    private void downloadFacebookPicutre() {
        if (!SbSettings.getFacebookProfilePicture(context).equals("")) {
            DownloadFacebookProfilePicture downloadFacebookProfilePicture = new DownloadFacebookProfilePicture();
            downloadFacebookProfilePicture.facebookPictureResponse = MoreFragment.this;
            downloadFacebookProfilePicture.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SbSettings.getFacebookProfilePicture(context));
        }
    }
}
