/*
 * Shows sponsor rows and a game-mode row in a RecyclerView, picking a layout and a binder for each
 * item from its type code. Tapping a sponsor row does one of three things. It may send a guest to
 * the guest screen, or open the sponsor URL directly. Otherwise it sends an integration request in
 * the background, and the reply decides whether an in-app web view dialog or an external browser
 * shows the returned link. One progress dialog is created on first use and shared by the three
 * request paths, and every reply path and failure path dismisses it. The host dialog is dismissed
 * on the main and second sponsor paths once a link is accepted, and after an OK integration reply.
 */
package com.allazo.adapters.realmoneyadapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.Holder;
import com.allazo.dialogs.CustomProgressDialog;
import com.allazo.dialogs.WebViewIntegrationSponsorDialog;
import com.allazo.dialogs.WebViewSponsorDialog;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.facebook.login.LoginManager;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.Integration;
import com.mivovel.services.MainXml;
import com.mivovel.services.SecondSponsor;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealMoneyAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Cast to MainActivity when a guest taps a row that needs sign-in, so it must be that activity
     * in those cases; it also serves as the Glide and Intent context.
     */
    private Context context;
    /**
     * Host dialog that holds this list; it may be null, and every use checks it first.
     */
    private Dialog dialog;
    /**
     * Supplies the header settings read on each tap: main and second sponsor info, the web view
     * flag and the deposit restriction flag. It is also handed to web view dialogs as
     * "userObject".
     */
    private UserAddServ userAddServ;
    private FragmentManager fragmentManager;
    /**
     * Container where SbUtil.makeNotification shows error banners.
     */
    private RelativeLayout rlNotification;
    /**
     * Localized strings by key. When the map itself is null, most lookups fall back to "", but
     * "or_text" falls back to "OR". When the map exists but lacks a key, the English default is
     * used.
     */
    private LinkedHashMap<String, String> appTerms;

    /**
     * List order is adapter position order; each item's getTypeItem value picks its row type.
     */
    private ArrayList<Item> mItems = new ArrayList<>();

    /**
     * One animation instance is shared by every row and restarted on each tap.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F); // Fades from fully visible to 20% opacity
    /**
     * Created on the first request, then reused and shown again on later requests.
     */
    private CustomProgressDialog customProgressDialog;

    public RealMoneyAdapter(Context context, Dialog dialog, UserAddServ userAddServ, FragmentManager fragmentManager, RelativeLayout rlNotification, LinkedHashMap<String, String> appTerms) {
        this.context = context;
        this.dialog = dialog;
        this.userAddServ = userAddServ;
        this.fragmentManager = fragmentManager;
        this.rlNotification = rlNotification;
        this.appTerms = appTerms;
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes 0 to 3 pass through unchanged; any other code maps to -1.
        if (mItems.get(position).getTypeItem() == 0) {
            return 0;
        } else if (mItems.get(position).getTypeItem() == 1) {
            return 1;
        }else if (mItems.get(position).getTypeItem() == 2) {
            return 2;
        }else if (mItems.get(position).getTypeItem() == 3) {
            return 3;
        } else {
            return -1;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Types 1 and 3 inflate the same sponsor row layout and differ only in the binder
        // onBindViewHolder picks.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.button_real_main_sponsor_row, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.button_real_sponsor_row, parent, false);
        }else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.real_money_game_view, parent, false);
        }else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.button_real_sponsor_row, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                mainClientSponsor(holder, position);
                break;
            case 1:
                integrationSponsor(holder, position);
                break;
            case 2:
                gameMode(holder, position);
                break;
            case 3:
                secondClientSponsor(holder, position);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Appends and redraws the whole list rather than signalling a single insert.
     */
    public void addItem(Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the given index and shifts later items down; ArrayList throws if the index is
     * below 0 or above the current size.
     */
    public void addSecondSponsor(int position, Item item){
        mItems.add(position, item);
        notifyDataSetChanged();
    }

    private void secondClientSponsor(Holder holder, int position){
        View view = holder.itemView;
        // The cast requires type-3 items to be SecondSponsorItem instances. The tap handler reads
        // the second sponsor from userAddServ, not from this item.
        SecondSponsorItem secondSponsor = (SecondSponsorItem) mItems.get(position);
        ImageView icon = view.findViewById(R.id.icon);
        TextView bookerName = view.findViewById(R.id.booker_name);


        if (context != null) {
            // The timestamp is appended to the URL and also used as the cache signature, so a new
            // timestamp forces a fresh load. For example, icon "a.png" with timestamp "5" loads
            // "a.png?=5".
            Glide.with(context)
                    .load(secondSponsor.getSecondSponsor().getSponsorIcon() +"?="+ secondSponsor.getSecondSponsor().getSponsoIconTimeStamp())
                    .signature(new ObjectKey(secondSponsor.getSecondSponsor().getSponsoIconTimeStamp()))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(icon);
        }
        bookerName.setText(secondSponsor.getSecondSponsor().getSponsorName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        v.startAnimation(animation);
                        // A user value of "0" marks a guest; any other value is treated as a
                        // registered user id.
                        if (!SbSettings.getUserR(context).equals("0")) {
                            delegateMainIntegrationSecondSponsor(userAddServ.getUserAddHeader().getSecondSponsor());
                            SbSettings.setCountRegisteredSponsorClicked(context);
                        }else {
                            // A guest whose second sponsor needs an API call is sent to sign in;
                            // otherwise the click is counted and the URL opens through the web
                            // view flag check.
                            if (userAddServ.getUserAddHeader().getSecondSponsor().getIntegrationType().equals("1")){
                                ((MainActivity)context).callGuestActivity();
                            }else {
                                SbSettings.setCountRegisteredSponsorClicked(context);
                                checkWebViewActive(userAddServ.getUserAddHeader().getSecondSponsor().getSponsorUrl());
                            }

                        }
            }
        });
    }

    /**
     * Builds the request for the second sponsor. API integrations get a background call whose
     * reply goes to handleResponse; classic ones open the sponsor URL at once.
     */
    private void delegateMainIntegrationSecondSponsor(SecondSponsor secondSponsor) {
        if (customProgressDialog == null){
            // The message is chosen only when the dialog is first built, so later changes to
            // appTerms do not change its text.
            customProgressDialog = new CustomProgressDialog(context, appTerms != null ? appTerms.get("security_check") != null ? appTerms.get("security_check") : "Running security check..." : "");
            customProgressDialog.show();
        }else {
            customProgressDialog.show();
        }
        // Query parameters sent with the sponsor URL: key, language and a user id. The user id is
        // the registered id when set, otherwise the value from getUserD.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("key", "YOUR_API_KEY");
        map.put("lang", SbSettings.getLanguage(context));
        if (!SbSettings.getUserR(context).equals("0")) {
            map.put("user_id", SbSettings.getUserR(context));
        } else {
            map.put("user_id", SbSettings.getUserD(context));
        }
        // Starts at 15 and is replaced by the header's external link timeout when that is
        // non-empty and parses. For example, "30" gives 30, while "abc" throws inside the try and
        // leaves 15.
        int timeOut = 15;
        MainXml mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        if (mainXml != null) {
            if (!mainXml.getHeader().getExternalLinkTimeout().equals("")) {
                try {
                    timeOut = Integer.parseInt(mainXml.getHeader().getExternalLinkTimeout());
                } catch (Exception e) {

                }
            }
        }
        // Integration type "1" means the sponsor URL is an API that returns a status and a link;
        // any other value opens the URL directly.
        if (secondSponsor.getIntegrationType().equals("1")) {
            AppsFlyerLib.getInstance().logEvent(context, "Second Sponsor API", null);
            Call<ResponseBody> responseBodyCall = ApiUtil.getIntegrationService(timeOut).getResponse(secondSponsor.getSponsorUrl(), map);
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            // Reads the whole body as text; a read error only dismisses the
                            // progress dialog, and no link is opened.
                            String responseBody = response.body().string();
                            handleResponse(responseBody);
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (customProgressDialog != null){
                                customProgressDialog.dismiss();
                            }
                        }
                    } else if (customProgressDialog != null){
                        customProgressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    if (customProgressDialog != null){
                        customProgressDialog.dismiss();
                    }
                }
            });
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Second Sponsor Classic", null);
            // The progress dialog was shown just above, so it is closed again before the browser
            // opens.
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            // This path always opens an external browser, whatever the web view flag says.
            checkWebViewActiveSecondSponsor(secondSponsor.getSponsorUrl());
        }
    }

    private void gameMode(Holder holder, int position) {
        View view = holder.itemView;
        TextView gameBet = view.findViewById(R.id.tv_game_bet);
        TextView orTxt = view.findViewById(R.id.or_text);
        // The cast requires type-2 items to be GameModeItem instances.
        gameBet.setText(((GameModeItem)mItems.get(position)).getTxt());
        orTxt.setText(appTerms != null && appTerms.get("or_text") != null ? appTerms.get("or_text") : "OR");

        // Tapping the game-mode row only closes the host dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.dismiss();
                }
            }
        });
    }

    private void integrationSponsor(Holder holder, int position) {
        View view = holder.itemView;
        ImageView icon = view.findViewById(R.id.icon);
        TextView bookerName = view.findViewById(R.id.booker_name);
        // Final so the click listener below can capture it.
        final IntegrationSponsorItem integrationSponsorItem = (IntegrationSponsorItem) mItems.get(position);

        Glide.with(context)
                .load(integrationSponsorItem.getIntegration().getSponsorIcon() +"?="+ integrationSponsorItem.getIntegration().getSponsorIconTimeStamp())
                .signature(new ObjectKey(integrationSponsorItem.getIntegration().getSponsorIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        bookerName.setText(integrationSponsorItem.getIntegration().getSponsorName());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    v.startAnimation(animation);
                    // Unlike the main and second sponsor rows, a guest here always goes to sign
                    // in, whatever the integration type.
                    if (!SbSettings.getUserR(context).equals("0")){
                        delegateIntegration(integrationSponsorItem.getIntegration());
                    } else{
                        ((MainActivity)context).callGuestActivity();
                    }
            }
        });
    }

    /**
     * Same request setup as the other delegate methods, but the reply goes to
     * handleIntegrationResponse together with the Integration so its balance can choose the
     * target. The classic path defers to checkOtherWebView, and the host dialog is not dismissed
     * there.
     */
    private void delegateIntegration(Integration integration) {
        if (customProgressDialog == null){
            customProgressDialog = new CustomProgressDialog(context, appTerms != null ? appTerms.get("security_check") != null ? appTerms.get("security_check") : "Running security check..." : "");
            customProgressDialog.show();
        }else {
            customProgressDialog.show();
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("key", "YOUR_API_KEY");
        map.put("lang", SbSettings.getLanguage(context));
        if (!SbSettings.getUserR(context).equals("0")) {
            map.put("user_id", SbSettings.getUserR(context));
        } else {
            map.put("user_id", SbSettings.getUserD(context));
        }
        int timeOut = 15;
        MainXml mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        if (mainXml != null) {
            if (!mainXml.getHeader().getExternalLinkTimeout().equals("")) {
                try {
                    timeOut = Integer.parseInt(mainXml.getHeader().getExternalLinkTimeout());
                } catch (Exception e) {

                }
            }
        }
        if (integration.getIntegrationType().equals("1")) {
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor API", null);

            // The Integration is effectively final, so the anonymous callback can use it when the
            // reply arrives.
            Call<ResponseBody> responseBodyCall = ApiUtil.getIntegrationService(timeOut).getResponse(integration.getSponsorUrl(), map);
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responseBody = response.body().string();
                            handleIntegrationResponse(responseBody, integration);
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (customProgressDialog != null){
                                customProgressDialog.dismiss();
                            }
                        }
                    } else if (customProgressDialog != null){
                        customProgressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    if (customProgressDialog != null){
                        customProgressDialog.dismiss();
                    }
                }
            });
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor Classic", null);

            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            checkOtherWebView(integration);
        }
    }

    /**
     * Splits the reply into a status and a link, then opens the link only when the status is "OK".
     */
    private void handleIntegrationResponse(String result, Integration integration) {
        if (customProgressDialog != null){
            customProgressDialog.dismiss();
        }
        // Defaults: the whole reply as status and an empty link. When SbUtil.explode returns null,
        // the reply must be exactly "OK" to succeed, and the link decodes to "".
        String info = result;
        String link = "";
        String[] explode = SbUtil.explode(result);

        if (explode != null) {
            // When explode is not null, only its first two elements are used, so it must hold at
            // least two.
            info = explode[0];
            link = explode[1];
        }
        String url = "";
        try {
            url = URLDecoder.decode(link, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (info.equals("OK")) {
            // An empty balance counts as 0. For example, "12.5" opens the in-app web view dialog,
            // while "0" or "" opens an external browser.
            float balance = Float.parseFloat(integration.getBalance().equals("") ? "0" : integration.getBalance());

            if (balance > 0) {
                WebViewSponsorDialog webViewSponsorDialog = new WebViewSponsorDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("userObject", userAddServ);
                bundle.putString("main_link", url);
                webViewSponsorDialog.setArguments(bundle);
                webViewSponsorDialog.show(fragmentManager, "real_money_web");
            } else {
                try {
                    // Records that the app sent the user to a browser; the flag is set before
                    // startActivity, so it stays set even if the launch throws.
                    MyApplication.getInstance().set("openedBrowser", true);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            // A non-OK reply shows the whole raw reply, not just the status, as the error text.
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, result, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize,
                    rlNotification, 2000, 500);
        }

    }

    /**
     * Flag "1" opens the integration web view dialog with the Integration and user object. Flag
     * "0" opens the raw, undecoded sponsor URL in a browser. Any other value does nothing.
     */
    private void checkOtherWebView(Integration model) {
        if (userAddServ.getUserAddHeader().getSponsorWebViewDroid().equals("1")) {
            WebViewIntegrationSponsorDialog sponsorDialog = new WebViewIntegrationSponsorDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("userIntegration", model);
            bundle.putParcelable("userObject", userAddServ);
            sponsorDialog.setArguments(bundle);
            sponsorDialog.show(fragmentManager, "real_money_web");
        } else if (userAddServ.getUserAddHeader().getSponsorWebViewDroid().equals("0")) {
            try {
                MyApplication.getInstance().set("openedBrowser", true);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getSponsorUrl()));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void mainClientSponsor(Holder holder, int position) {
        View view = holder.itemView;

        // The cast requires type-0 items to be MainSponsorItem instances.
        MainSponsorItem mainSponsorItem = (MainSponsorItem) mItems.get(position);

        ImageView icon = view.findViewById(R.id.icon);
        TextView bookerName = view.findViewById(R.id.booker_name);

        if (context != null) {
            Glide.with(context)
                    .load(mainSponsorItem.getSponsorInfo().getSponsorIcon() +"?="+ mainSponsorItem.getSponsorInfo().getSponsorIconTimeStamp())
                    .signature(new ObjectKey(mainSponsorItem.getSponsorInfo().getSponsorIconTimeStamp()))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(icon);
        }
        bookerName.setText(mainSponsorItem.getSponsorInfo().getSponsorName());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    v.startAnimation(animation);
                    // Registered users start the main sponsor request before the click counter is
                    // bumped. Guests with an API integration go to sign in; other guests are
                    // counted and sent straight to a browser.
                    if (!SbSettings.getUserR(context).equals("0")) {
                        delegateMainIntegration();
                        SbSettings.setCountRegisteredSponsorClicked(context);
                    } else {
                        if (userAddServ.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")){
                            ((MainActivity)context).callGuestActivity();
                        }else {
                            SbSettings.setCountRegisteredSponsorClicked(context);
                            checkWebViewActiveSecondSponsor(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl());
                        }

                    }
            }
        });
    }

    /**
     * Decodes the URL and always launches an external browser, whatever the web view flag says. If
     * a decode error occurs, url stays "" and that empty URI is launched.
     */
    private void checkWebViewActiveSecondSponsor(String sponsorUrl) {
        String url = "";
        try {
            url = URLDecoder.decode(sponsorUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            MyApplication.getInstance().set("openedBrowser", true);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later." : "",
                    Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize,
                    rlNotification, 2000, 500);
        }
    }

    /**
     * Same as the second sponsor request, but it reads the main sponsor info from the header.
     * Classic integrations go through checkWebViewActive, which respects the web view flag.
     */
    private void delegateMainIntegration() {
        if (customProgressDialog == null){
            customProgressDialog = new CustomProgressDialog(context, appTerms != null ? appTerms.get("security_check") != null ? appTerms.get("security_check") : "Running security check..." : "");
            customProgressDialog.show();
        }else {
            customProgressDialog.show();
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("key", "YOUR_API_KEY");
        map.put("lang", SbSettings.getLanguage(context));
        if (!SbSettings.getUserR(context).equals("0")) {
            map.put("user_id", SbSettings.getUserR(context));
        } else {
            map.put("user_id", SbSettings.getUserD(context));
        }
        int timeOut = 15;
        MainXml mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        if (mainXml != null) {
            if (!mainXml.getHeader().getExternalLinkTimeout().equals("")) {
                try {
                    timeOut = Integer.parseInt(mainXml.getHeader().getExternalLinkTimeout());
                } catch (Exception e) {

                }
            }
        }
        if (userAddServ.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")) {
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor API", null);
            Call<ResponseBody> responseBodyCall = ApiUtil.getIntegrationService(timeOut).getResponse(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(), map);
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responseBody = response.body().string();
                            handleResponse(responseBody);
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (customProgressDialog != null){
                                customProgressDialog.dismiss();
                            }
                        }
                    } else if (customProgressDialog != null){
                        customProgressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    if (customProgressDialog != null){
                        customProgressDialog.dismiss();
                    }
                }
            });
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor Classic", null);
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            checkWebViewActive(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl());
        }
    }

    /**
     * Takes an encoded URL and decodes it once. Flag "1" shows the sponsor web view dialog with
     * the decoded link as "main_link". Flag "0" opens a browser. Any other flag value does
     * nothing.
     */
    private void checkWebViewActive(String sponsorUrl) {
        String url = "";
        try {
            url = URLDecoder.decode(sponsorUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (userAddServ.getUserAddHeader().getSponsorWebViewDroid().equals("1")) {
            WebViewSponsorDialog sponsorDialog = new WebViewSponsorDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("userObject", userAddServ);
            bundle.putString("main_link", url);
            sponsorDialog.setArguments(bundle);
            sponsorDialog.show(fragmentManager, "real_money_web");
        } else if (userAddServ.getUserAddHeader().getSponsorWebViewDroid().equals("0")) {
            try {
                MyApplication.getInstance().set("openedBrowser", true);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later." : "",
                        Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize,
                        rlNotification, 2000, 500);
            }
        }
    }

    /**
     * Handles the reply from the main and second sponsor API calls and branches three ways: an OK
     * status, a guest user, or an error to show.
     */
    private void handleResponse(String response) {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }


        String info = response;
        // Unlike handleIntegrationResponse, the link also defaults to the whole reply. When
        // explode returns null, a failed reply is shown in full as the error message.
        String link = response;
        String[] explode = SbUtil.explode(response);

        if (explode != null) {
            info = explode[0];
            link = explode[1];
        }
        String url = "";
        try {
            url = URLDecoder.decode(link, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (info.equals("OK")) {
            // With the deposit restriction flag set to "1", the in-app web view dialog is forced.
            // Otherwise the raw link goes to checkWebViewActive, which decodes it itself, so it is
            // not decoded twice.
            if (userAddServ.getUserAddHeader().getDepositRestricitionDroid().equals("1")) {
                WebViewSponsorDialog webViewSponsorDialog = new WebViewSponsorDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("userObject", userAddServ);
                bundle.putString("main_link", url);
                webViewSponsorDialog.setArguments(bundle);
                webViewSponsorDialog.show(fragmentManager, "real_money_web");
            } else {
                checkWebViewActive(link);
            }

            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (SbSettings.getUserR(context).equals("0")) {
            SbSettings.setUserR(context, "0");
            SbSettings.setUserName(context, "-");
            SbSettings.setUserNameMarchMadness(context, "-");
            SbSettings.setFacebookProfilePicture(context, "");
            LoginManager.getInstance().logOut();

            SbUtil.clearBetSlip(context);
            Intent intent = new Intent(context, GuestActivity.class);
            // CLEAR_TOP removes activities above an existing GuestActivity in the task instead of
            // stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            if (link != null){
                // An empty link means the reply carried no message, so the localized "under
                // construction" text is shown instead.
                if (link.equals("")) {
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("under_construction_txt") != null? appTerms.get("under_construction_txt") : "Under Construction!"  : "",
                            Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize,
                            rlNotification, 2000, 500);
                } else {
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, link, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize,
                            rlNotification, 2000, 500);
                }
            }
        }
    }

    /**
     * Returns the backing list itself, so changes made by the caller skip notifyDataSetChanged
     * until the next addItem or addSecondSponsor.
     */
    public ArrayList<Item> getItems() {
        if (mItems != null) {
            return mItems;
        }
        return null;
    }

}
