/*
 * Collects static helpers for a sports-betting client. It converts and formats odds, money, bet
 * lines and dates, and it keeps the user's wagers, bet slip games, favorite leagues,
 * notifications, streaks, sponsor ids and screen statistics as Gson JSON or plain text inside
 * SbSettings. Every stored collection is handled read-modify-write: a method decodes the stored
 * string into a fresh list, changes it and writes the whole list back, so objects returned earlier
 * do not see later changes. Bet slip odds comparisons all go through formatOddsForBackground with
 * type 2 and Float.parseFloat, while network calls are Retrofit form maps enqueued with results
 * reported only through delegates or not at all.
 */
package com.mivovel.settings;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivovel.R;
import com.mivovel.dialogs.NoDataDialog;
import com.mivovel.dialogs.NoInternetDialog;
import com.mivovel.notifications.GFMinimalNotification;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.retrofit.services.AsyncChangeLanguage;
import com.mivovel.services.Game;
import com.mivovel.services.League;
import com.mivovel.services.MainXml;
import com.mivovel.services.Notification;
import com.mivovel.services.Odd;
import com.mivovel.services.SortedData;
import com.mivovel.services.Streak;
import com.mivovel.services.StreakBets;
import com.mivovel.services.StreamData;
import com.mivovel.services.UserAddServ;
import com.mivovel.services.UserObject;
import com.mivovel.services.Wager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SbUtil {

    /**
     * For each signing certificate of this package, computes a SHA digest and encodes it in Base64
     * with default flags; any failure, including a missing package entry, is caught and ignored.
     */
    public static void printHashKey(Context pContext) {
        try {
            // GET_SIGNATURES is what makes the platform fill info.signatures for the loop below.
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), 0));

            }
        } catch (Exception e) {
        }
    }

    // Decimal to fractional
    private static String fractionalFromDecimal(double cents) {
        if (cents >= 1)
            cents -= 10000D;
        else
            cents *= 10000D;

        // Both parts are rounded to whole numbers first so that GCD's floating remainder loop can
        // reach exactly zero.
        double[] fractionalMoneyLine = reduce(Math.round(cents), Math.round(10000D));

        // The int casts drop any fractional part; after reduction by the GCD both parts are whole
        // anyway.
        return String.valueOf((int) fractionalMoneyLine[0]) + "/" + String.valueOf((int) fractionalMoneyLine[1]);
    }

    /**
     * Divides both parts by their GCD and returns them as {numerator, denominator}; if both inputs
     * are 0 the GCD is 0 and both results become NaN.
     */
    private static double[] reduce(double numerator, double denominator) {
        double[] list = new double[2];
        double greatest_common_divisor = GCD(numerator, denominator);
        list[0] = numerator / greatest_common_divisor;
        list[1] = denominator / greatest_common_divisor;
        return list;
    }

    /**
     * Euclid's algorithm on doubles using the % remainder, meant for whole-number inputs. Trace
     * for (2500, 10000): it becomes (10000, 2500), then (2500, 0), returning 2500. With v equal to
     * 0 at the start, u is returned unchanged.
     */
    private static double GCD(double u, double v) {
        double t;
        while (v != 0) {
            t = u;
            u = v;
            v = t % v;
        }

        return u;
    }

    /**
     * Returns true once the game's start instant lies before now. The start string must be
     * yyyy-MM-dd HH:mm:ss in UTC; if it does not parse, convertDateLocalTime returns a Date
     * created after currentDate, so the comparison is false. getStreamingLength must parse as an
     * int, otherwise NumberFormatException reaches the caller.
     */
    public static boolean checkIfGamehasStarted(Game game) {
        Date currentDate = Calendar.getInstance().getTime();
        int nrOfSeconds = 120 + Integer.parseInt(game.getStreamingLength());
        int milliseconds = nrOfSeconds * 1000;
        Date gameStartDate = convertDateLocalTime(game.getStartDate());

        Date dtGameStartedPlus120Sec = new Date();
        dtGameStartedPlus120Sec.setTime(gameStartDate.getTime() + milliseconds);
        return gameStartDate.getTime() < currentDate.getTime();
    }

    /**
     * A game counts as finished once now passes its start plus its streaming length plus a fixed
     * 120 seconds. Example: streaming length "300" gives 420 seconds, 420000 ms, so a game
     * starting at 18:00 UTC is finished after 18:07 UTC.
     */
    public static boolean checkIfGamehasFinished(Game game) {
        Date currentDate = Calendar.getInstance().getTime();
        int nrOfSeconds = 120 + Integer.parseInt(game.getStreamingLength());
        // The product is int arithmetic, so the offset is exact only while the total stays under
        // 2,147,483 seconds.
        int milliseconds = nrOfSeconds * 1000;
        // For a start string that fails to parse this is the current time, so the game finishes
        // the streaming length plus 120 seconds from now.
        Date gameStartDate = convertDateLocalTime(game.getStartDate());

        Date dtGameStartedPlus120Sec = new Date();
        dtGameStartedPlus120Sec.setTime(gameStartDate.getTime() + milliseconds);
        return currentDate.getTime() > dtGameStartedPlus120Sec.getTime();
    }

    /**
     * Only the exact text "0.5" is replaced by the half glyph; "0.50", ".5" or "1.5" come back
     * unchanged, and a null argument throws NullPointerException.
     */
    public static String doConvert(String odd) {
        if (odd.equals("0.5"))
            odd = "½";

        return odd;
    }

    /**
     * Returns false only when this app's package is found in the foreground, using the process
     * list on API 21 and newer and the top task before that; the default of true covers every case
     * where no match is found.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > 20) {
            // A process can host several packages, so pkgList is scanned rather than the process
            // name.
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // getRunningTasks(1) asks for just the top task; get(0) expects the list to hold that
            // one entry.
            ActivityManager.RunningTaskInfo taskInfo = am.getRunningTasks(1).get(0);
            ComponentName componentInfo = taskInfo.topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * Format given amount as money, using 1k=1000 and 1M=1000000
     *
     * @param priceString The price in full value
     * @param currency    The currency sign put before the amount
     * @return The formatted price as a string
     */
    public static String formatMoney(String priceString, String currency) {
        // A priceString that does not parse as a double is returned unchanged through the empty
        // catch.
        try {
            double price = 0;
            price = Double.parseDouble(priceString);
            // All three branches above 1,000,000 format in millions with one decimal, e.g.
            // 1,500,000 gives " $1.5M" for currency "$"; every result starts with a space before
            // the currency sign.
            if (price > 100000000) {
                // String.format uses the default locale, which can print a decimal comma; the
                // replace turns it into a dot, and it also changes any comma inside the currency
                // text.
                priceString = String.format(" " + currency + "%.1fM", price / 1000000).replace(",", ".");
            } else if (price > 10000000) {
                priceString = String.format(" " + currency + "%.1fM", price / 1000000).replace(",", ".");
            } else if (price > 1000000) {
                priceString = String.format(" " + currency + "%.1fM", price / 1000000).replace(",", ".");
            } else if (price > 100000) {
                // Above 10,000 and up to 1,000,000 the value is shown in thousands with one
                // decimal: 25,000 gives " $25.0k", while exactly 10,000 falls through to the plain
                // branch and gives " $10000".
                priceString = String.format(" " + currency + "%.1fk", price / 1000.0d).replace(",", ".");
            } else if (price > 10000) {
                priceString = String.format(" " + currency + "%.1fk", price / 1000.0d).replace(",", ".");
            } else {
                // Amounts up to 10,000 get two decimals: 12.5 becomes " $12.50".
                priceString = String.format(" " + currency + "%.2f", price).replace(",", ".");
                // A zero fraction is dropped, so 12 becomes " $12.00" and then " $12"; replace
                // removes every ".00" occurrence, not only the last one.
                if (priceString.endsWith(".00"))
                    priceString = priceString.replace(".00", "");
            }
        } catch (Exception e) {

        }
        return priceString;
    }

    public static boolean checkRegex(String email) {
        boolean isValid = false;
        String expression = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        CharSequence inputStr = email;
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(expression);
        java.util.regex.Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Buckets the game's odds by bet type id and stores the map back on the same odds object.
     * LinkedHashMap keeps bet types in the order they first appear, and each bucket keeps the
     * original order of its odds. A null or empty list still replaces the grouped map with an
     * empty one; getOdds() itself must not return null.
     */
    public static void groupOdds(Game game) {
        ArrayList<Odd> odds = game.getOdds().getOdds();
        LinkedHashMap<String, ArrayList<Odd>> groupedOdds = new LinkedHashMap<>();
        ArrayList<Odd> allOdds = new ArrayList<>();
        if (odds != null && odds.size() > 0) {
            for (int i = 0; i < odds.size(); i++) {
                if (groupedOdds.containsKey(odds.get(i).getBetTypeId())) {
                    groupedOdds.get(odds.get(i).getBetTypeId()).add(odds.get(i));
                } else {
                    ArrayList<Odd> odds1 = new ArrayList<>();
                    odds1.add(odds.get(i));
                    groupedOdds.put(odds.get(i).getBetTypeId(), odds1);
                }
            }
        }
        game.getOdds().setGroupOdds(groupedOdds);
    }

    /**
     * Adds value to the running total kept as a string in SbSettings; the stored text must parse
     * as a long, otherwise NumberFormatException propagates and nothing is written.
     */
    public static void measureTime(Context ctx, long value) {
        String oldTimerValue = SbSettings.getTime(ctx);
        long newValue = Long.parseLong(oldTimerValue) + value;
        SbSettings.setTime(ctx, String.valueOf(newValue));
    }

    /**
     * Builds quick-pick stake amounts as strings from the stored wallet, keeping only values below
     * 80 percent of it; if none survive, the wallet itself is the single choice. The list is in
     * insertion order, not sorted. A wallet that does not parse is treated as 0, which yields the
     * single entry "0.0".
     */
    public static ArrayList<String> getPredefiendBetValues(Context ctx) {
        ArrayList<String> preSetValues = new ArrayList<>();
        ArrayList<String> finalPreSetValues = new ArrayList<>();
        double wallet = 0;

        try {
            wallet = Double.parseDouble(SbSettings.getWalletAmount(ctx));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // percentage is the 80 percent cap used by the final filter and by bet8.
        double percentage = 0.8 * wallet;

        // A negative wallet is the only case that returns null instead of a list.
        if (wallet < 0) {
            return null;
        }

        if (wallet <= 100) {
            // Below 5 the wallet itself is offered, e.g. "3.0"; since 3.0 is not under the cap of
            // 2.4 the filter drops it and the fallback at the end puts "3.0" back.
            if (wallet < 5) {
                preSetValues.add(String.valueOf(wallet));
            } else {
                // For a wallet of 50 the cap is 40, so only 5, 10 and 25 remain after filtering.
                preSetValues.add("5");
                preSetValues.add("10");
                preSetValues.add("25");
                preSetValues.add("50");
                preSetValues.add("80");
            }

        } else if (wallet <= 1000) {
            preSetValues.add("5");
            preSetValues.add("10");
            preSetValues.add("20");
            preSetValues.add("50");
            preSetValues.add("100");

            preSetValues.add("200");
            preSetValues.add("400");
            preSetValues.add("600");
            preSetValues.add("800");
        } else if (wallet <= 10000) {
            preSetValues.add("5");
            preSetValues.add("10");
            preSetValues.add("20");
            preSetValues.add("50");
            preSetValues.add("100");

            preSetValues.add("200");
            preSetValues.add("500");
            preSetValues.add("1000");
            preSetValues.add("2000");
            preSetValues.add("4000");
            preSetValues.add("5000");
            preSetValues.add("8000");
        } else {

            // Above 10,000, four small fixed stakes come first, then generated steps for wallets
            // from 20,000, then percentage-based stakes.
            preSetValues.add("5");
            preSetValues.add("20");
            preSetValues.add("50");
            preSetValues.add("100");


            // Spaced stakes are generated between about 100 and 5 percent of the wallet. Trace for
            // 20,000: decriments is 1000 - 100 = 900, width is 20.0 whose text "20.0" has 4
            // characters, so 4 elements; part 0.2, 0.4, 0.6, 0.8 gives 2.8, 4.6, 6.4, 8.2, rounded
            // and times 100: 300, 500, 600, 800.
            if (wallet >= 20000) {
                long decriments = (Math.round(wallet * 0.05 / 100.0) * 100) - 100;
                double width = wallet / 1000;
                // The element count is the character length of the double's text, dot included, so
                // 123.456 gives 7, which is capped to 6 below.
                int nrElements = String.valueOf(width).length();

                if (nrElements > 6) {
                    nrElements = 6;
                }

                // part starts at 1/(n+1) and grows by the same step, so the n generated values
                // stay strictly between the two ends.
                double part = (double) 1 / (double) (nrElements + 1);
                double step = part;

                for (int i = 0; i < nrElements; i++) {
                    double newElement = (100 + (part * decriments)) / 100;
                    String returnElement = String.valueOf(Math.round(newElement) * 100);
                    preSetValues.add(returnElement);
                    part += step;
                }
            }

            // percentages of the wallet, rounded to the nearest hundred
            long bet2 = Math.round(0.05 * wallet / 100.0) * 100;
            // For a wallet of 20,000 these give 3000, 4000, 5000, 8000 and 12000, after 1000 from
            // bet2.
            long bet3 = Math.round(0.15 * wallet / 100.0) * 100;
            long bet4 = Math.round(0.2 * wallet / 100.0) * 100;
            long bet5 = Math.round(0.25 * wallet / 100.0) * 100;
            long bet6 = Math.round(0.4 * wallet / 100.0) * 100;
            long bet7 = Math.round(0.6 * wallet / 100.0) * 100;
            // bet8 is 80 percent rounded to hundreds, 16000 for a 20,000 wallet; the strict filter
            // below drops it unless rounding moved it under the cap.
            long bet8 = Math.round(percentage / (double) 100) * 100;

            preSetValues.add(String.valueOf(bet2));
            preSetValues.add(String.valueOf(bet3));
            preSetValues.add(String.valueOf(bet4));
            preSetValues.add(String.valueOf(bet5));
            preSetValues.add(String.valueOf(bet6));
            preSetValues.add(String.valueOf(bet7));
            preSetValues.add(String.valueOf(bet8));
        }

        if (preSetValues.size() > 0) {
            preSetValues.size();
            for (int i = 0; i < preSetValues.size(); i++) {
                double finalElement = Double.parseDouble(preSetValues.get(i));
                // The comparison is strict, so a stake equal to 80 percent of the wallet is
                // excluded.
                if (finalElement < percentage) {
                    finalPreSetValues.add(preSetValues.get(i));
                }
            }
        }

        // This fallback gives a non-empty list for every non-negative wallet.
        if (finalPreSetValues.size() == 0) {
            finalPreSetValues.add(String.valueOf(wallet));
        }

        return finalPreSetValues;
    }

    /**
     * Replaces the stored wagers with the given list as JSON; passing null stores the JSON literal
     * null, which getWagers reads back as an empty list.
     */
    public static void setWagerList(Context ctx, ArrayList<Wager> wagers) {
        Gson gson = new Gson();
        String json = gson.toJson(wagers);
        SbSettings.setUserWagers(ctx, json);
    }

    /**
     * Appends one wager by reading the whole stored list, adding to it and rewriting it; getWagers
     * never returns null, so the add always has a list.
     */
    public static void addWagerToWagers(Context ctx, Wager wager) {
        ArrayList<Wager> finalWagers = new ArrayList<>();
        ArrayList<Wager> oldwagers = getWagers(ctx);
        oldwagers.add(wager);
        Gson gson = new Gson();
        String json = gson.toJson(oldwagers);
        SbSettings.setUserWagers(ctx, json);
    }


    /**
     * Fills display fields of every bet in every stored wager from the language and sport data in
     * mainXml, then saves the whole list back. getTeam must find each home and away id, and the
     * selected club id when its name is empty, since its result is dereferenced directly;
     * getSelectedBetClub must not be null.
     */
    public static void prepareUserBets(Context ctx, MainXml mainXml) {
        ArrayList<Wager> userBets = getWagers(ctx);
        if (userBets != null) {
            for (int i = 0; i < userBets.size(); i++) {
                Wager userBet = userBets.get(i);
                if (userBet != null) {
                    if (userBet.getAllBets() != null) {
                        for (int j = 0; j < userBet.getAllBets().size(); j++) {
                            Game bet = userBet.getAllBets().get(j);
                            bet.setHomeTeamName(mainXml.getLanguageData().getTeams().getTeam(bet.getHomeId()).getTeamName());
                            bet.setAwayTeamName(mainXml.getLanguageData().getTeams().getTeam(bet.getAwayId()).getTeamName());
                            bet.setHomeShortName(mainXml.getLanguageData().getTeams().getTeam(bet.getHomeId()).getShortName());
                            bet.setAwayShortName(mainXml.getLanguageData().getTeams().getTeam(bet.getAwayId()).getShortName());
                            // The selected club name is only looked up while it is still empty, so
                            // a name already stored is kept.
                            if (bet.getSelectedBetClub().equals("")) {
                                bet.setSelectedBetClub(mainXml.getLanguageData().getTeams().getTeam(bet.getSelectedClubId()).getTeamName());
                            }

                            // Each of the following lookups takes the first entry with a matching
                            // id and leaves the field untouched when none matches.
                            for (int k = 0; k < mainXml.getLanguageData().getLeagues().getLeagues().size(); k++) {
                                if (mainXml.getLanguageData().getLeagues().getLeagues().get(k).getLeagueId().equals(bet.getLeagueId())) {
                                    bet.setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(k).getLeagueName());
                                    break;
                                }
                            }

                            for (int k = 0; k < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); k++) {
                                if (mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(k).getSportID().equals(bet.getSportId())) {
                                    // Bet names come from a per-sport map keyed by selected bet
                                    // type id; a missing key sets the name to null.
                                    bet.setSelectedBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(k).getBetTypes().get(bet.getSelectedBetTypeId()));
                                    break;
                                }
                            }

                            for (int k = 0; k < mainXml.getAllSports().getSportInfos().size(); k++) {
                                if (mainXml.getAllSports().getSportInfos().get(k).getSportId().equals(bet.getSportId())) {
                                    bet.setSportIconLink(mainXml.getAllSports().getSportInfos().get(k).getSportUrl());
                                    bet.setSportIconTimeStamp(mainXml.getAllSports().getSportInfos().get(k).getIconTimeStamp());
                                    break;
                                }
                            }

                            for (int k = 0; k < mainXml.getLanguageData().getSports().getSports().size(); k++) {
                                if (mainXml.getLanguageData().getSports().getSports().get(k).getSportId().equals(bet.getSportId())) {
                                    bet.setSportName(mainXml.getLanguageData().getSports().getSports().get(k).getSportName());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        setWagerList(ctx, userBets);
    }

    /**
     * Posts the stored advert media source; the guard needs the called flag unset, a non-empty
     * media source and getUserD not equal to "0".
     */
    public static void callAdvertAppsflyerService(final Context ctx) {
        if (!SbSettings.isAppsFlyerCalled(ctx) && !SbSettings.getAppsFlyerMediaSource(ctx).equals("") && !SbSettings.getUserD(ctx).equals("0")) {
            // The flag is set before the request is enqueued and both callbacks are empty, so a
            // failed post is not repeated by later calls.
            SbSettings.setAppsFlyerCalled(ctx, true);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("key", "API_KEY_PLACEHOLDER");
            map.put("lang", SbSettings.getLanguage(ctx));
            map.put("p", SbConstants.advertiserKey);
            map.put("user_id", SbSettings.getUserD(ctx));
            map.put("advert", SbSettings.getAppsFlyerMediaSource(ctx));
            map.put("af_site", SbSettings.getAppsFlyeSiteId(ctx));
            Call<ResponseBody> call = ApiUtil.getAdvertAppsFlyerService().getPost(map);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }


    /**
     * Reset to empty by callChangeService and returned from it; the real outcome arrives later
     * through the delegate.
     */
    private static String responseString = "";

    /**
     * Sends the current settings as XML to the settings service and returns at once with the empty
     * responseString. The delegate later gets "OK" for a successful HTTP status and "Error" for
     * any other status or a transport failure; with Retrofit on Android these callbacks run on the
     * main thread.
     */
    public static String callChangeService(final Context ctx, final AsyncChangeLanguage asyncChangeLanguage) {
        responseString = "";
        final AsyncChangeLanguage delegate = asyncChangeLanguage;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String xml = createXml(ctx);
        // getUserR is sent unless it is "0", in which case getUserD is sent as user_id.
        String id = (!SbSettings.getUserR(ctx).equals("0") ? SbSettings.getUserR(ctx) : SbSettings.getUserD(ctx));
        map.put("key", "API_KEY_PLACEHOLDER");
        map.put("p", "settings");
        map.put("xml", xml);
        map.put("lang", SbSettings.getLanguage(ctx));
        map.put("user_id", id);
        Call<ResponseBody> call = ApiUtil.getSettingsService().getPost(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    delegate.changedLangDelegate("OK");
                } else {
                    delegate.changedLangDelegate("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                delegate.changedLangDelegate("Error");
            }
        });
        return responseString;
    }


    /**
     * Builds the userSettings XML from SbSettings, with each boolean written as "1" or "0" and
     * team order and odd type as their int text. Values are concatenated as they are, with no XML
     * escaping, and any exception leaves the result as the empty string.
     */
    private static String createXml(Context ctx) {
        String xml = "";
        try {

            String startPush = "";
            if (SbSettings.getStartGame(ctx)) {
                startPush = "1";
            } else if (!SbSettings.getStartGame(ctx)) {
                startPush = "0";
            }
            String endPush = "";
            if (SbSettings.getEndGame(ctx)) {
                endPush = "1";
            } else if (!SbSettings.getEndGame(ctx)) {
                endPush = "0";
            }

            String betSlider = "";
            if (SbSettings.getPredefinedWagerAmount(ctx)) {
                betSlider = "1";
            } else if (!SbSettings.getPredefinedWagerAmount(ctx)) {
                betSlider = "0";
            }

            String betConfirm = "";
            if (SbSettings.getBetConfirm(ctx)) {
                betConfirm = "1";
            } else if (!SbSettings.getBetConfirm(ctx)) {
                betConfirm = "0";
            }

            String teamOrder = String.valueOf(SbSettings.getTeamOrderType(ctx));

            String oddType = String.valueOf(SbSettings.getOddType(ctx));
            String showInactive = "";
            if (SbSettings.getShowEmpty(ctx)) {
                showInactive = "1";
            } else if (!SbSettings.getShowEmpty(ctx)) {
                showInactive = "0";
            }

            // win_type is "1" when getWinType is true and otherwise keeps its default "0".
            String winType = "0";
            if (SbSettings.getWinType(ctx)) {
                winType = "1";
            } else if (SbSettings.getWinType(ctx)) {
                winType = "";
            }

            xml = "<meritum>" +
                    "<userSettings>" +
                    "<start_push>" + startPush + "</start_push>" +
                    "<end_push>" + endPush + "</end_push>" +
                    "<bet_slider>" + betSlider + "</bet_slider>" +
                    "<confirm_bet>" + betConfirm + "</confirm_bet>" +
                    "<team_order>" + teamOrder + "</team_order>" +
                    "<odd_type>" + oddType + "</odd_type>" +
                    "<show_inactive>" + showInactive + "</show_inactive>" +
                    "<win_type>" + winType + "</win_type>" +
                    "<lang>" + SbSettings.getLanguage(ctx) + "</lang>" +
                    "</userSettings>" +
                    "</meritum>";
        } catch (Exception e) {

        }

        return xml;
    }

    /**
     * A null context gives false; a network that is still connecting already counts as connected.
     */
    public static boolean isNetworkConnected(Context ctx) {
        if (ctx != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }

        return false;
    }

    /**
     * Fetches the advertising id on the AsyncTask thread pool and stores it through SbSettings.
     * The delegate gets "OK" only after a successful store and is not called on failure. It runs
     * on the background thread, so a delegate that touches views must switch threads itself.
     */
    public static void createUdid(final Context ctx, final UdidAsyncResponse delegate) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);

                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // If any of the three exceptions above left adInfo null, getId throws
                    // NullPointerException, which the catch below absorbs, so the delegate is
                    // skipped.
                    String gadId = adInfo.getId();
                    SbSettings.setAdvertisingId(ctx, gadId);

                    if (delegate != null) {
                        delegate.udidAsyncDelegate("OK");
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Splits text into lines, preferring CRLF, then CR, then LF, and takes the first split that
     * yields more than one piece; null, empty and single-line input return null. Example:
     * "a\nb\r\nc" splits on CRLF into "a\nb" and "c", so with mixed endings the LF stays inside
     * the first part.
     */
    public static String[] explode(String string) {
        String[] parts = null;

        if (string != null && (string == null || string.length() != 0)) {
            String[] nPlatform = string.split("\r\n");
            String[] aPlatform = string.split("\r");
            String[] uPlatform = string.split("\n");

            if (nPlatform != null && nPlatform.length > 1) {
                parts = nPlatform;
            } else if (aPlatform != null && aPlatform.length > 1) {
                parts = aPlatform;
            } else if (uPlatform != null && uPlatform.length > 1) {
                parts = uPlatform;
            }
        }

        return parts;
    }

    /**
     * Reads a yyyy-MM-dd HH:mm:ss timestamp as UTC and renders its day in the device time zone
     * with the EEE, d MMM, yyyy pattern and default locale names. Example: 23:30 UTC shown in a
     * UTC+2 zone falls on the following calendar day. Parse failure returns "".
     */
    public static String convertDateWithTimezoneToDate(String date) {
        String formattedDate = "";
        try {
            SimpleDateFormat FDATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat PDATE = new SimpleDateFormat("EEE, d MMM, yyyy");
            PDATE.setTimeZone(TimeZone.getDefault());
            FDATE.setTimeZone(TimeZone.getTimeZone("UTC"));
            formattedDate = PDATE.format(FDATE.parse(date));
            Calendar cal = Calendar.getInstance();
            cal.setTime(PDATE.parse(formattedDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Returns the instant the UTC timestamp denotes; formatting it in the default zone and parsing
     * it back in that same zone round-trips to the same instant. If parsing fails the current time
     * is returned, which the game start and finish checks depend on.
     */
    public static Date convertDateLocalTime(String date) {
        Date dt = new Date();
        try {
            SimpleDateFormat FDATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat PDATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            PDATE.setTimeZone(TimeZone.getDefault());
            FDATE.setTimeZone(TimeZone.getTimeZone("UTC"));
            String formattedDate = PDATE.format(FDATE.parse(date));
            Calendar cal = Calendar.getInstance();
            cal.setTime(PDATE.parse(formattedDate));

            dt = cal.getTime();
        } catch (Exception e) {

        }

        return dt;
    }

    /**
     * Gives the local clock time of a UTC timestamp, "HH:mm" when the device uses 24-hour time and
     * "hh:mm a" otherwise, e.g. 14:05 or 02:05 PM; any parse error returns "".
     */
    public static String conDateWithTimeZoneTotime(Context context, String date) {
        String formattedDate = "";
        try {
            SimpleDateFormat FDATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat PDATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            PDATE.setTimeZone(TimeZone.getDefault());
            FDATE.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date1 = FDATE.parse(date);
            // Formatting and parsing in the same default zone leave the instant unchanged.
            date1 = PDATE.parse(PDATE.format(date1));
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);

            if (android.text.format.DateFormat.is24HourFormat(context)) {
                formattedDate = android.text.format.DateFormat.format("HH:mm", cal.getTime()).toString();
            } else {
                formattedDate = android.text.format.DateFormat.format("hh:mm a", cal.getTime()).toString();
            }

        } catch (Exception e) {
            return "";
        }

        return formattedDate;
    }

    /**
     * Groups the digits of an integer string by the default locale, e.g. "12345" gives "12,345" in
     * an English locale and "12.345" in a German one; decimals, values outside the int range or
     * null give "".
     */
    public static String formatBonusNumber(String text) {
        String amount = "";
        try {
            amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(text));
        } catch (Exception e) {

        }
        return amount;
    }

    /**
     * Converts an American odds string into the user's chosen odds type; text that does not parse
     * becomes 0.0.
     */
    public static String formatOdds(Context context, String odd) {
        Double oddLine = 0.0d;
        try {
            oddLine = Double.parseDouble(odd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int type = SbSettings.getOddType(context);
        if (type == SbConstants.C_DECIMAL_ODDS) {
            // Decimal output uses fixDecimal's two-place rounding and Double's own text, so +150
            // gives "2.5" and -110 gives "1.91".
            return String.valueOf(SbUtil.convertUSOddsToDecimalOdds(oddLine)).replace(",", ".");
        } else if (type == SbConstants.C_FRACTIONAL_ODDS) {
            // Fractional path: decimal odds minus one, kept to one decimal by floorOrCeilValue,
            // times 100, then reduced over 100. Trace +150: decimal 2.5, minus one 1.5, numerator
            // 150, GCD 50, result "3/2"; -200: 1.5, then 0.5, numerator 50, GCD 50, "1/2".
            Integer decimalOddsToFractionalOddsFraction = (int) ((double) Math.round(SbUtil.floorOrCeilValue(SbUtil.convertUSOddsToDecimalOdds(oddLine)) * 100));

            Integer gcd = findGreatestCommonDivider(decimalOddsToFractionalOddsFraction, 100);

            Integer decimalNumerator = decimalOddsToFractionalOddsFraction / gcd;
            Integer decimalDenominator = 100 / gcd;

            String result = String.format("%d/%d", Long.valueOf(decimalNumerator), Long.valueOf(decimalDenominator));

            return result;
        } else {
            // American output: non-negative values get a leading plus, so 0 gives "+0" and 150.0
            // gives "+150".
            if (oddLine < 0) {
                return "" + prettyPrint(oddLine);
            } else {
                return "+" + prettyPrint(oddLine);
            }
        }
    }

    /**
     * Rounds to one decimal and subtracts one: 2.46 becomes 2.5 and then 1.5.
     */
    private static double floorOrCeilValue(double input) {
        input = Math.round(input * 10) / 10.0;
        return (input * 10 - 10) / 10;
    }

    /**
     * Drops ".0" from whole numbers: 150.0 gives "150" while 1.5 stays "1.5". Values outside the
     * int range cast to a different number, so they print in Double form.
     */
    public static String prettyPrint(final double number) {
        final int castedNumber = (int) number;
        return number == castedNumber ? String.valueOf(castedNumber) : String.valueOf(number);
    }

    /**
     * "1" paints the background green, "2" red, and anything else including "" orange; a null
     * color throws NullPointerException.
     */
    public static void setBetColor(Context context, TextView betBackground, String color) {
        if (color.equals("1")) {
            betBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.bet_green));
        } else if (color.equals("2")) {
            betBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.bet_red));
        } else {
            betBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.bet_orange));
        }
    }

    /**
     * Both "1" and "2" use black text here; any other value uses orange.
     */
    public static void setBetColorHistory(Context context, TextView betBackground, String color) {
        if (color.equals("1")) {
            betBackground.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        } else if (color.equals("2")) {
            betBackground.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        } else {
            betBackground.setTextColor(ContextCompat.getColor(context, R.color.bet_orange));
        }
    }

    /**
     * Formats decimal odds for the stored odds type: types 1 and 3 are handled explicitly and
     * every other value uses two decimals, e.g. 1.5 gives "1.50".
     */
    public static String formatDecimalOdds(Context context, double odd) {
        String odds = "-";
        int type = SbSettings.getOddType(context);
        switch (type) {
            case 1: // American odds
                odds = "+100";
                // Odds at or below 1, and odds of exactly 2, both keep "+100".
                if (odd <= 1) {
                    odds = "+100";
                } else if (odd < 2) {
                    // Between 1 and 2 the American value is negative: 1.5 gives 100/0.5 = 200,
                    // text "-200".
                    odds = "-" + String.valueOf(Math.round(100 / (odd - 1)));
                } else if (odd > 2) {
                    // Above 2 it is positive: 2.5 gives 150, text "+150".
                    odds = "+" + Math.round((odd - 1) * 100);
                }
                break;
            case 3: // Fractional odds
                // 1.75 gives 75, GCD 25, so "3/4"; odds of 1 give numerator 0, GCD 100 and "0/1".
                int numerator = (int) Math.round((odd - 1) * 100);
                int gcd = findGreatestCommonDivider(numerator, 100);
                odds = String.valueOf(numerator / gcd + "/" + 100 / gcd);
                break;
            default:
                odds = String.format("%.2f", odd).replace(",", ".");
                break;
        }
        return odds;
    }

    /**
     * Like formatOdds but with the type chosen by the caller and no two-place rounding. setOdd,
     * changeOddsOnBetSlipPrepare and getTotalOddsNumber pass 2 and feed the result to
     * Float.parseFloat, so the output for that type must be a plain number.
     */
    public static String formatOddsForBackground(Context context, String odd, int type) {
        Double oddLine = 0.0d;
        try {
            oddLine = Double.parseDouble(odd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (type == SbConstants.C_DECIMAL_ODDS) {
            // Five decimals keep comparisons fine-grained: -110 gives "1.90909".
            return String.format("%.05f", SbUtil.convertUSOddsToDecimalOddsForBackground(oddLine)).replace(",", ".");
        } else if (type == SbConstants.C_FRACTIONAL_ODDS) {
            // The int cast truncates instead of rounding: 1.90909 gives 90, reduced with GCD 10 to
            // "9/10".
            Integer decimalOddsToFractionalOddsFraction = (int) ((SbUtil.convertUSOddsToDecimalOddsForBackground(oddLine) - 1) * 100);

            Integer gcdFractional = SbUtil.findGreatestCommonDivider(decimalOddsToFractionalOddsFraction, 100);
            Integer fractionalNumerator = decimalOddsToFractionalOddsFraction / gcdFractional;
            Integer fractionalDenominator = 100 / gcdFractional;

            String fractionalResult = String.format("%d/%d", Long.valueOf(fractionalNumerator), Long.valueOf(fractionalDenominator));
            return fractionalResult;
        } else {
            // American text uses Double's form, so 150 gives "+150.0" and -110 gives "-110.0".
            if (oddLine < 0) {
                return "" + oddLine;
            } else {
                return "+" + oddLine;
            }
        }
    }

    /**
     * Amounts below 2 are returned as they are; others round half up to cents, e.g. 3.456 becomes
     * 345.6, then 346, then 3.46. Math.round of a float returns an int, so amounts above about
     * 21.4 million are capped by the int range.
     */
    public static float roundMoney(float amount) {
        if (amount < 2) {
            return amount;
        }
        try {
            amount = (float) Math.round(amount * 100);
            amount = amount / 100;
        } catch (Exception e) {

        }
        return amount;
    }

    /**
     * Recursive Euclid: (75, 100) goes to (100, 75), (75, 25), (25, 0) and returns 25. A zero
     * first argument returns the second, and the sign of the result follows the inputs, e.g. (-50,
     * 100) returns -50.
     */
    private static int findGreatestCommonDivider(int a, int b) {
        if (b == 0) {
            return a;
        } else {
            return findGreatestCommonDivider(b, a % b);
        }
    }

    /**
     * Positive American odds give 1 + odds/100 (+150 gives 2.5); zero and negative give 1 +
     * 100/|odds| (-200 gives 1.5). An input of exactly 0 takes the second branch and yields
     * Infinity.
     */
    public static double convertUSOddsToDecimalOddsForBackground(double americanOdds) {
        if (americanOdds > 0) {
            return ((americanOdds / 100) + 1);
        } else {
            return ((100 / Math.abs(americanOdds)) + 1);
        }
    }

    /**
     * Same conversion followed by fixDecimal's two-place rounding, so -110 gives 1.91 instead of
     * 1.90909.
     */
    public static double convertUSOddsToDecimalOdds(double americanOdds) {
        if (americanOdds > 0) {
            return fixDecimal((americanOdds / 100) + 1);
        } else {
            return fixDecimal((100 / Math.abs(americanOdds)) + 1);
        }
    }

    /**
     * Rounds half up to two decimals: 1.90909 times 100 is 190.909, rounded to 191, giving 1.91.
     */
    public static double fixDecimal(double a) {
        int num = (int) Math.round(a * 100);
        DecimalFormat df = new DecimalFormat("0.#");
        return num / 100.0;
    }

    /**
     * Normalizes a numeric string through Double's text: "2.50" gives "2.5" and "3" gives "3.0";
     * text that does not parse gives "".
     */
    public static String fixZerosInBetLine(String value) {
        String newString = "";
        try {
            newString = String.valueOf(Double.valueOf(Double.parseDouble(value))).replace(",", ".");
        } catch (Exception e) {

        }
        return newString;
    }


    /**
     * Returns a display rank for live games by sport and bet type pair; every unlisted pair ranks
     * 7, so the listed pairs sort first.
     */
    public static int sortLiveGames(String sportId, String betTypeId) {
        int position = 0;
        if (sportId.equals("4") && betTypeId.equals("102")) {//Tennis 3 way
            position = 1;
        } else if (sportId.equals("4") && betTypeId.equals("103")) {//Tennis ML
            position = 2;
        } else if (sportId.equals("2") && betTypeId.equals("104")) {//Soccer 3 way
            position = 3;
        } else if (sportId.equals("2") && betTypeId.equals("105")) {//Soccer ML
            position = 6;
        } else if (sportId.equals("5") && betTypeId.equals("106")) {//Voleyball
            position = 4;
        } else if (sportId.equals("1") && betTypeId.equals("108")) {//Basketball
            position = 5;
        } else {
            position = 7;
        }
        return position;
    }


    /**
     * Maps a bet type id to a rank returned as a String. Only ids 1 to 23 set a rank; 24 and
     * above, and ids not listed, return "0". Because the result is text, comparing ranks as
     * strings puts "10" before "2". A null id throws NullPointerException in the string switch.
     */
    public static String sortOdds(String betTypeId) {
        String position = "0";
        switch (betTypeId) {
            case "1"://"Moneyline"
                position = "2";
                break;
            case "2"://"Moneyline 1st Half
                position = "6";
                break;
            case "3"://"Point spread"
                position = "1";
                break;
            case "4"://"Point spread Half1"
                position = "5";
                break;
            case "5"://"Total"
                position = "4";
                break;
            case "6"://"Total 1st Half
                position = "8";
                break;
            case "7"://"Total home team"
                position = "3";
                break;
            case "8"://"Total home team 1st Half
                position = "7";
                break;
            case "9"://"Total away team"
                position = "10";
                break;
            case "10"://"Total away team 1st Half
                position = "9";
                break;
            case "11"://"Moneyline home team 3 way"
                position = "11";
                break;
            case "12"://"Moneyline home team 3 way Period 1"
                position = "16";
                break;
            case "13"://"Moneyline home team 3 way Period 2"
                position = "12";
                break;
            case "14"://"Moneyline home team 3 way Period 3"
                position = "20";
                break;
            case "15"://"Moneyline away team 3 way"
                position = "17";
                break;
            case "16"://"Moneyline away team 3 way Period 1"
                position = "13";
                break;
            case "17"://"Moneyline away team 3 way Period 2"
                position = "21";
                break;
            case "18"://"Moneyline away team 3 way Period 3"
                position = "18";
                break;
            case "19"://"Moneyline home team Period 1"
                position = "14";
                break;
            case "20"://"Moneyline home team Period 2"
                position = "22";
                break;
            case "21"://"Moneyline home team Period 3"
                position = "19";
                break;
            case "22"://"Moneyline away team Period 1"
                position = "15";
                break;
            case "23"://"Moneyline away team Period 2"
                position = "23";
                break;
            case "24"://"Moneyline away team Period 3"
                break;
            case "25"://"Point spread Period 1"
                break;
            case "26"://"Point spread Period 2"
                break;
            case "27"://"Point spread Period 3"
                break;
            case "28"://"Total home team Period 1"
                break;
            case "29"://"Total home team Period 2"
                break;
            case "30"://"Total home team Period 3"
                break;
            case "31"://"Total away team Period 1"
                break;
            case "32"://"Total away team Period 2"
                break;
            case "33"://"Total away team Period 3"
                break;
            case "34"://"Point spread Overtime"
                break;
            case "35"://"Total Overtime"
                break;
            case "36"://"Total home team Overtime"
                break;
            case "37"://"Total away team Overtime"
                break;
            case "38"://"Total 6 Innings"
                break;
            case "39"://"Total Innings Over/Under"
                break;
            case "40"://"Point spread bet type Set 1 with runline"
                break;
            case "41"://"Point spread bet type Set 2 with runline"
                break;
            case "42"://"Point spread bet type Set 3 with runline"
                break;
            case "43"://"Point spread bet type Set 4 with runline"
                break;
            case "44"://"Point spread bet type Set 5 with runline"
                break;
            case "45"://"Total bet type Set 1 with runline over"
                break;
            case "46"://"Total bet type Set 2 with runline over"
                break;
            case "47"://"Total bet type Set 3 with runline over"
                break;
            case "48"://"Total bet type Set 4 with runline over"
                break;
            case "49"://"Total bet type Set 5 with runline over"
                break;
            case "50"://"Total bet type Set 1 with runline under"
                break;
            case "51"://"Total bet type Set 2 with runline under"
                break;
            case "52"://"Total bet type Set 3 with runline under"
                break;
            case "53"://"Total bet type Set 4 with runline under"
                break;
            case "54"://"Total bet type Set 5 with runline under"
                break;
            case "55"://"Total home team bet type Set 1 with runline over"
                break;
            case "56"://"Total home team bet type Set 2 with runline over"
                break;
            case "57"://"Total home team bet type Set 3 with runline over"
                break;
            case "58"://"Total home team bet type Set 4 with runline over"
                break;
            case "59"://"Total home team bet type Set 5 with runline over"
                break;
            case "60"://"Total home team bet type Set 1 with runline under"
                break;
            case "61"://"Total home team bet type Set 2 with runline under"
                break;
            case "62"://"Total home team bet type Set 3 with runline under"
                break;
            case "63"://"Total home team bet type Set 4 with runline under"
                break;
            case "64"://"Total home team bet type Set 5 with runline under"
                break;
            case "65"://"Total away team bet type Set 1 with runline over"
                break;
            case "66"://"Total away team bet type Set 2 with runline over"
                break;
            case "67"://"Total away team bet type Set 3 with runline over"
                break;
            case "68"://"Total away team bet type Set 4 with runline over"
                break;
            case "69"://"Total away team bet type Set 5 with runline over"
                break;
            case "70"://"Total away team bet type Set 1 with runline under"
                break;
            case "71"://"Total away team bet type Set 2 with runline under"
                break;
            case "72"://"Total away team bet type Set 3 with runline under"
                break;
            case "73"://"Total away team bet type Set 4 with runline under"
                break;
            case "74"://"Total away team bet type Set 5 with runline under"
                break;
            case "75"://"Moneyline bet type Set 1 home team"
                break;
            case "76"://"Moneyline bet type Set 2 home team"
                break;
            case "77"://"Moneyline bet type Set 3 home team"
                break;
            case "78"://"Moneyline bet type Set 4 home team"
                break;
            case "79"://"Moneyline bet type Set 5 home team"
                break;
            case "80"://"Moneyline bet type Set 1 away team"
                break;
            case "81"://"Moneyline bet type Set 2 away team"
                break;
            case "82"://"Moneyline bet type Set 3 away team"
                break;
            case "83"://"Moneyline bet type Set 4 away team"
                break;
            case "84"://"Moneyline bet type Set 5 away team"
                break;
            case "85"://"Moneyline home team to win and even sets"
                break;
            case "86"://"Moneyline away team to win and even sets"
                break;
            case "87"://"Moneyline home team to win and odd sets"
                break;
            case "88"://"Moneyline away team to win and odd sets"
                break;
            case "89"://"ML home team to win at least one set"
                break;
            case "90"://"ML away team to win at least one set"
                break;
            case "91"://"Moneyline home team 3 way including corners extra time and shootouts"
                break;
            case "92"://"Moneyline away team 3 way including corners extra time and shootouts"
                break;
            case "93"://"Goals home team even"
                break;
            case "94"://"Goals home team odd"
                break;
            case "95"://"Goals away team even"
                break;
            case "96"://"Goals away team odd"
                break;
            case "97"://"Goals home team over 0.5"
                break;
            case "98"://"Goals home team under 0.5"
                break;
            case "99"://"Goals away team over 0.5"
                break;
            case "100"://"Goals away team under 0.5"
                break;
            case "101"://"Moneyline 3 way first to score"
                break;
            case "102"://"Moneyline 3 way to win match"
                break;
            case "103"://"Moneyline to win match"
                break;
            case "104"://"Moneyline 3way Regular Time"
                break;
            case "105"://"Moneyline Regular Time"
                break;
            case "106"://"Moneyline"
                break;
            case "107"://"Point spread Regular Time"
                break;
            case "108"://"Point spread"
                break;
            case "109"://"Total corners home team"
                break;
            case "110"://"Total corners away team"
                break;
        }
        return position;
    }

    /**
     * The layout is shown now and hidden after duration + animDuration. The Handler binds to the
     * calling thread's Looper, so call this from a Looper thread. height is the banner's minimum
     * height, and textSize sets both title and subtitle size after construction.
     */
    public static void makeNotification(GFMinimalNotificationStyle style, Context ctx, String notificationTitleString, long height, int textSize, ViewGroup mMainLayout, int duration, int animDuration) {
        // The subtitle is passed as an empty string.
        GFMinimalNotification notificationView = new GFMinimalNotification(ctx,
                style, notificationTitleString, "", height);
        notificationView.setSlideDirection(0);
        notificationView.setDuration(duration);
        notificationView.setAnimationDuration(animDuration);
        notificationView.setTitleTextSize(textSize);
        notificationView.setSubtitleTextSize(textSize);
        final Handler handler = new Handler();
        // The container is made visible before show, so the banner appears inside a visible
        // parent.
        mMainLayout.setVisibility(View.VISIBLE);
        notificationView.show(mMainLayout);
        // The container is hidden after the display time plus one animation duration,
        // independently of the banner's own dismissal.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMainLayout.setVisibility(View.GONE);
            }
        }, (duration + animDuration));
    }

    /**
     * Same effect as setWagerList: the given list replaces whatever was stored.
     */
    public static void addWagers(Context ctx, ArrayList<Wager> wagers) {
        ArrayList<Wager> finalWagers = new ArrayList<>();
        Gson gson = new Gson();
        String json = gson.toJson(wagers);
        SbSettings.setUserWagers(ctx, json);
    }

    /**
     * Decodes the stored wager JSON into a new list on every call. Gson returns null for missing
     * or empty text, which becomes an empty list, while malformed JSON throws and is not caught
     * here. Gson builds an ArrayList for a List type, which lets the result be held as ArrayList.
     */
    public static ArrayList<Wager> getWagers(Context ctx) {
        ArrayList<Wager> wagers = new ArrayList<>();
        String gsonRouter = SbSettings.getUserWagers(ctx);

        Gson gson = new Gson();
        ArrayList<Wager> fav = null;
        Type listType = new TypeToken<List<Wager>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);

        if (fav == null) {
            fav = new ArrayList<>();
        }

        wagers = fav;
        return wagers;
    }

    /**
     * Returns each stored wager that holds at least one bet with the given event id; the inner
     * break keeps a wager from being added twice. Every stored wager must have a non-null bet
     * list.
     */
    public static ArrayList<Wager> getWagersByGameID(Context ctx, String eventId) {
        ArrayList<Wager> wagers = new ArrayList<>();
        String gsonRouter = SbSettings.getUserWagers(ctx);

        Gson gson = new Gson();
        ArrayList<Wager> fav = null;
        Type listType = new TypeToken<List<Wager>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);
        ArrayList<Wager> newFav = new ArrayList<>();
        if (fav != null && fav.size() > 0) {
            for (int i = 0; i < fav.size(); i++) {
                if (fav.get(i).getAllBets().size() > 0) {
                    for (int j = 0; j < fav.get(i).getAllBets().size(); j++) {
                        if (fav.get(i).getAllBets().get(j).getEventId().equals(eventId)) {
                            newFav.add(fav.get(i));
                            break;
                        }
                    }
                }
            }
        }

        return newFav;
    }

    /**
     * Appends the game to the stored slip without a duplicate check; checkIfBetExist is the lookup
     * by event id.
     */
    public static void addBetToSlip(Context ctx, Game game) {
        ArrayList<Game> wagers = new ArrayList<>();
        wagers = getUserBetForBetSlip(ctx);
        wagers.add(game);

        Gson gson = new Gson();
        String json = gson.toJson(wagers);
        SbSettings.setUserBetSlipBets(ctx, json);
    }

    /**
     * Removes only the first game whose event id matches, and rewrites the slip even when nothing
     * matched.
     */
    public static void removeBetFromSlip(Context ctx, Game game) {
        ArrayList<Game> wagers = new ArrayList<>();
        wagers = getUserBetForBetSlip(ctx);
        if (wagers.size() > 0) {
            for (int i = 0; i < wagers.size(); i++) {
                if (game.getEventId().equals(wagers.get(i).getEventId())) {
                    wagers.remove(i);
                    break;
                }
            }
        }

        Gson gson = new Gson();
        String json = gson.toJson(wagers);
        SbSettings.setUserBetSlipBets(ctx, json);
    }

    /**
     * Stores empty text, which getUserBetForBetSlip reads back as an empty list because Gson
     * returns null for empty input.
     */
    public static void clearBetSlip(Context ctx) {
        Gson gson = new Gson();
        SbSettings.setUserBetSlipBets(ctx, "");
    }

    /**
     * Decodes the stored slip into a new list on each call; changes to it are kept only if written
     * back through one of the slip setters.
     */
    public static ArrayList<Game> getUserBetForBetSlip(Context ctx) {
        ArrayList<Game> wagers = new ArrayList<>();
        String gsonRouter = SbSettings.getBetSlipUserBets(ctx);
        Gson gson = new Gson();
        ArrayList<Game> fav = null;
        Type listType = new TypeToken<List<Game>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);

        if (fav == null) {
            fav = new ArrayList<>();
        }

        wagers = fav;

        return wagers;
    }

    /**
     * Matches on the live event id, not the event id used by the other slip lookups; any
     * exception, including malformed JSON, gives false.
     */
    public static boolean gameExistsInBetSlip(Context ctx, String id) {

        try {
            ArrayList<Game> wagers = new ArrayList<>();
            String gsonRouter = SbSettings.getBetSlipUserBets(ctx);
            Gson gson = new Gson();
            ArrayList<Game> fav = null;
            Type listType = new TypeToken<List<Game>>() {
            }.getType();
            fav = gson.fromJson(gsonRouter, listType);

            if (fav != null && fav.size() > 0) {
                for (int i = 0; i < fav.size(); i++) {
                    if (fav.get(i).getLiveEventId().equals(id)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Marks every slip game whose live event id matches the stream object, and all of its odds, as
     * frozen, then saves the slip. changeOddsInBetSlip and setOdd clear the flags again, and
     * checkFrozenOdds reads them. A null stream object rewrites the slip unchanged.
     */
    public static void frozeOddsInBetSlip(Context ctx, StreamData liveBetStreamObject) {

        try {
            ArrayList<Game> wagers = new ArrayList<>();
            String gsonRouter = SbSettings.getBetSlipUserBets(ctx);
            Gson gson = new Gson();
            ArrayList<Game> fav = null;
            Type listType = new TypeToken<List<Game>>() {
            }.getType();
            fav = gson.fromJson(gsonRouter, listType);


            if (fav == null) {
                fav = new ArrayList<>();
            }

            if (fav.size() > 0) {
                if (liveBetStreamObject != null) {
                    for (int i = 0; i < fav.size(); i++) {
                        if (liveBetStreamObject.getLiveEventId().equals(fav.get(i).getLiveEventId())) {
                            fav.get(i).setFrozen(true);
                            if (fav.get(i).getOdds().getOdds().size() > 0) {
                                for (int j = 0; j < fav.get(i).getOdds().getOdds().size(); j++) {
                                    fav.get(i).getOdds().getOdds().get(j).setFrozen(true);
                                }
                            }
                        }
                    }
                }
            }

            gson = new Gson();
            String json = gson.toJson(fav);
            SbSettings.setUserBetSlipBets(ctx, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any selected odd in the slip is frozen. The break leaves only the inner loop, but
     * later games cannot reset the result. Any exception returns the value reached so far.
     */
    public static boolean checkFrozenOdds(Context ctx) {
        boolean isFrozen = false;
        try {
            ArrayList<Game> wagers = new ArrayList<>();
            String gsonRouter = SbSettings.getBetSlipUserBets(ctx);
            Gson gson = new Gson();
            ArrayList<Game> fav = null;
            Type listType = new TypeToken<List<Game>>() {
            }.getType();
            fav = gson.fromJson(gsonRouter, listType);


            if (fav == null) {
                fav = new ArrayList<>();
            }

            if (fav.size() > 0) {
                for (int i = 0; i < fav.size(); i++) {
                    if (fav.get(i).getOdds().getOdds().size() > 0) {
                        for (int j = 0; j < fav.get(i).getOdds().getOdds().size(); j++) {
                            if (fav.get(i).getOdds().getOdds().get(j).isOddSelected() && fav.get(i).getOdds().getOdds().get(j).isFrozen()) {
                                isFrozen = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            return isFrozen;
        }

        return isFrozen;
    }


    /**
     * Merges fresh odds from userBetSlip into the stored slip for games with equal event ids,
     * matching odds by bet type id and bet value, and saves the result. It returns true when at
     * least one matched selected odd has a new value below the game's stored selected odd after
     * conversion with type 2. Any exception skips the save and returns the flag as reached.
     */
    public static boolean changeOddsOnBetSlipPrepare(Context ctx, ArrayList<Game> userBetSlip) {

        boolean oddsIncreased = false;
        try {
            ArrayList<Game> wagers = new ArrayList<>();
            String gsonRouter = SbSettings.getBetSlipUserBets(ctx);
            Gson gson = new Gson();
            ArrayList<Game> fav = null;
            Type listType = new TypeToken<List<Game>>() {
            }.getType();
            fav = gson.fromJson(gsonRouter, listType);


            if (fav == null) {
                fav = new ArrayList<>();
            }

            if (fav.size() > 0) {
                if (userBetSlip != null && userBetSlip.size() > 0) {
                    for (int i = 0; i < fav.size(); i++) {
                        for (int j = 0; j < userBetSlip.size(); j++) {
                            if (fav.get(i).getEventId().equals(userBetSlip.get(j).getEventId())) {
                                for (int k = 0; k < fav.get(i).getOdds().getOdds().size(); k++) {
                                    if (fav.get(i).getOdds().getOdds().get(k).isOddSelected()) {
                                        for (int z = 0; z < userBetSlip.get(j).getOdds().getOdds().size(); z++) {
                                            if (fav.get(i).getOdds().getOdds().get(k).getBetTypeId().equals(userBetSlip.get(j).getOdds().getOdds().get(z).getBetTypeId()) && fav.get(i).getOdds().getOdds().get(k).getBetValue().equals(userBetSlip.get(j).getOdds().getOdds().get(z).getBetValue())) {

                                                // Line and value fields are copied before the odds
                                                // comparison, so they change even when the odd
                                                // itself stays the same.
                                                fav.get(i).getOdds().getOdds().get(k).setBetLine(userBetSlip.get(j).getOdds().getOdds().get(z).getBetLine());
                                                fav.get(i).getOdds().getOdds().get(k).setOutBetLine(userBetSlip.get(j).getOdds().getOdds().get(z).getOutBetLine());
                                                fav.get(i).getOdds().getOdds().get(k).setOutValue(userBetSlip.get(j).getOdds().getOdds().get(z).getOutValue());
                                                fav.get(i).getOdds().getOdds().get(k).setBetValue(userBetSlip.get(j).getOdds().getOdds().get(z).getBetValue());

                                                // New value above the stored selected odd: the odd
                                                // is updated and marked 2, while the game's selected
                                                // odd keeps its old value.
                                                if (Float.parseFloat(formatOddsForBackground(ctx, fav.get(i).getSelectedBetOdd(), 2)) < Float.parseFloat(formatOddsForBackground(ctx, userBetSlip.get(j).getOdds().getOdds().get(z).getBetOdd(), 2))) {
                                                    fav.get(i).getOdds().getOdds().get(k).setBetOdd(userBetSlip.get(j).getOdds().getOdds().get(z).getBetOdd());
                                                    fav.get(i).getOdds().getOdds().get(k).setOddChanged(2);
                                                } else if (Float.parseFloat(formatOddsForBackground(ctx, fav.get(i).getSelectedBetOdd(), 2)) == Float.parseFloat(formatOddsForBackground(ctx, userBetSlip.get(j).getOdds().getOdds().get(z).getBetOdd(), 2))) {
                                                    // Equal values update the odd text only, leaving the
                                                    // changed marker as it was.
                                                    fav.get(i).getOdds().getOdds().get(k).setBetOdd(userBetSlip.get(j).getOdds().getOdds().get(z).getBetOdd());
                                                } else if (Float.parseFloat(formatOddsForBackground(ctx, fav.get(i).getSelectedBetOdd(), 2)) > Float.parseFloat(formatOddsForBackground(ctx, userBetSlip.get(j).getOdds().getOdds().get(z).getBetOdd(), 2))) {
                                                    // New value below: the odd, the game's selected odd
                                                    // and marker 1 are all updated, and the method will
                                                    // return true.
                                                    oddsIncreased = true;
                                                    fav.get(i).getOdds().getOdds().get(k).setBetOdd(userBetSlip.get(j).getOdds().getOdds().get(z).getBetOdd());
                                                    fav.get(i).setSelectedBetOdd(userBetSlip.get(j).getOdds().getOdds().get(z).getBetOdd());
                                                    fav.get(i).getOdds().getOdds().get(k).setOddChanged(1);
                                                }


                                                // Only the first matching fresh odd is applied to
                                                // each stored odd.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            gson = new Gson();
            String json = gson.toJson(fav);
            SbSettings.setUserBetSlipBets(ctx, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oddsIncreased;
    }

    /**
     * Applies live odds from the stream object to slip games with the same live event id and
     * unfreezes those games. Only bet types "1", "3" and "7" are updated: bet value 1 takes the
     * home or over odd, 2 the away or under odd, and 3 the draw odd for type "1"; empty stream
     * odds leave the stored odd alone. If a conversion inside setOdd throws, the catch skips the
     * save, so none of that call's changes are stored.
     */
    public static void changeOddsInBetSlip(Context ctx, StreamData liveBetStreamObject) {

        try {
            ArrayList<Game> wagers = new ArrayList<>();
            String gsonRouter = SbSettings.getBetSlipUserBets(ctx);
            Gson gson = new Gson();
            ArrayList<Game> fav = null;
            Type listType = new TypeToken<List<Game>>() {
            }.getType();
            fav = gson.fromJson(gsonRouter, listType);

            if (fav == null) {
                fav = new ArrayList<>();
            }

            if (fav.size() > 0) {
                if (liveBetStreamObject != null) {
                    for (int i = 0; i < fav.size(); i++) {
                        if (liveBetStreamObject.getLiveEventId().equals(fav.get(i).getLiveEventId())) {

                            fav.get(i).setFrozen(false);

                            if (fav.get(i).getOdds().getOdds().size() > 0) {
                                for (int j = 0; j < fav.get(i).getOdds().getOdds().size(); j++) {

                                    if (fav.get(i).getOdds().getOdds().get(j).getBetTypeId().equals("1")) {//MONEYLINE BET TYPE
                                        if (fav.get(i).getOdds().getOdds().get(j).getBetValue().equals("1")) {
                                            if (!liveBetStreamObject.getHomeMlOdd().equals("")) {
                                                setOdd(ctx, j, fav.get(i), liveBetStreamObject.getHomeMlOdd());
                                            }
                                        } else if (fav.get(i).getOdds().getOdds().get(j).getBetValue().equals("2")) {
                                            if (!liveBetStreamObject.getAwayMlOdd().equals("")) {
                                                setOdd(ctx, j, fav.get(i), liveBetStreamObject.getAwayMlOdd());
                                            }
                                        } else if (fav.get(i).getOdds().getOdds().get(j).getBetValue().equals("3")) {
                                            if (!liveBetStreamObject.getDrawMlOdd().equals("")) {
                                                setOdd(ctx, j, fav.get(i), liveBetStreamObject.getDrawMlOdd());
                                            }
                                        }
                                    } else if (fav.get(i).getOdds().getOdds().get(j).getBetTypeId().equals("3")) {//POINT SPREAD BET TYPE
                                        if (fav.get(i).getOdds().getOdds().get(j).getBetValue().equals("1")) {
                                            if (!liveBetStreamObject.getHomePsOdd().equals("")) {
                                                setOdd(ctx, j, fav.get(i), liveBetStreamObject.getHomePsOdd());
                                            }
                                        } else if (fav.get(i).getOdds().getOdds().get(j).getBetValue().equals("2")) {
                                            if (!liveBetStreamObject.getAwayPsOdd().equals("")) {
                                                setOdd(ctx, j, fav.get(i), liveBetStreamObject.getAwayPsOdd());
                                            }
                                        }
                                    } else if (fav.get(i).getOdds().getOdds().get(j).getBetTypeId().equals("7")) {//TOTAL BET TYPE
                                        if (fav.get(i).getOdds().getOdds().get(j).getBetValue().equals("1")) {
                                            if (!liveBetStreamObject.getOverTotalOdd().equals("")) {
                                                setOdd(ctx, j, fav.get(i), liveBetStreamObject.getOverTotalOdd());
                                                // For totals the over/under line is copied as well,
                                                // so the shown line follows the new odd.
                                                fav.get(i).getOdds().getOdds().get(j).setOutBetLine(liveBetStreamObject.getOverUnder());
                                            }
                                        } else if (fav.get(i).getOdds().getOdds().get(j).getBetValue().equals("2")) {
                                            if (!liveBetStreamObject.getUnderTotalOdd().equals("")) {
                                                setOdd(ctx, j, fav.get(i), liveBetStreamObject.getUnderTotalOdd());
                                                fav.get(i).getOdds().getOdds().get(j).setOutBetLine(liveBetStreamObject.getOverUnder());
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }

            gson = new Gson();
            String json = gson.toJson(fav);
            SbSettings.setUserBetSlipBets(ctx, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the odd at index i with the new text and marks the direction by comparing both
     * after conversion with type 2: 2 when the new value is higher, 0 when equal, 1 when lower,
     * unfreezing it in each case. If either value converts to NaN no branch runs and the odd stays
     * unchanged. Non-numeric text throws NumberFormatException to the caller.
     */
    private static void setOdd(Context ctx, int i, Game game, String odd) {
        if (Float.parseFloat(formatOddsForBackground(ctx, game.getOdds().getOdds().get(i).getBetOdd(), 2)) < Float.parseFloat(formatOddsForBackground(ctx, odd, 2))) {
            game.getOdds().getOdds().get(i).setBetOdd(odd);
            game.getOdds().getOdds().get(i).setOddChanged(2);
            game.getOdds().getOdds().get(i).setFrozen(false);
        } else if (Float.parseFloat(formatOddsForBackground(ctx, game.getOdds().getOdds().get(i).getBetOdd(), 2)) == Float.parseFloat(formatOddsForBackground(ctx, odd, 2))) {
            game.getOdds().getOdds().get(i).setBetOdd(odd);
            game.getOdds().getOdds().get(i).setOddChanged(0);
            game.getOdds().getOdds().get(i).setFrozen(false);
        } else if (Float.parseFloat(formatOddsForBackground(ctx, game.getOdds().getOdds().get(i).getBetOdd(), 2)) > Float.parseFloat(formatOddsForBackground(ctx, odd, 2))) {
            game.getOdds().getOdds().get(i).setBetOdd(odd);
            game.getOdds().getOdds().get(i).setOddChanged(1);
            game.getOdds().getOdds().get(i).setFrozen(false);
        }
    }


    /**
     * Returns the slip size as text, or "" when the slip is empty.
     */
    public static String getNumberOfBetSlipBets(Context mContext) {
        ArrayList<Game> gamesInBetSlip = new ArrayList<>();
        String gsonRouter = SbSettings.getBetSlipUserBets(mContext);
        Gson gson = new Gson();
        ArrayList<Game> fav = null;
        Type listType = new TypeToken<List<Game>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);

        if (fav == null) {
            fav = new ArrayList<>();
        }
        gamesInBetSlip = fav;
        String numberOfGames = "";
        if (gamesInBetSlip != null) {
            try {
                numberOfGames = String.valueOf(gamesInBetSlip.size());
            } catch (Exception e) {
            }
        }

        return (!numberOfGames.equals("0") ? numberOfGames : "");
    }


    /**
     * Compares event ids; a null game or id, or malformed stored JSON, returns false through the
     * catch.
     */
    public static boolean checkIfBetExist(Context ctx, Game game) {
        try {
            ArrayList<Game> gamesInBetSlip = getUserBetForBetSlip(ctx);
            if (gamesInBetSlip != null) {
                for (int i = 0; i < gamesInBetSlip.size(); i++) {
                    if (game.getEventId().equals(gamesInBetSlip.get(i).getEventId())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same lookup as checkIfBetExist, keyed by an id string.
     */
    public static boolean checkIfBetExistEsports(Context ctx, String gameId) {
        try {
            ArrayList<Game> gamesInBetSlip = getUserBetForBetSlip(ctx);
            if (gamesInBetSlip != null) {
                for (int i = 0; i < gamesInBetSlip.size(); i++) {
                    if (gameId.equals(gamesInBetSlip.get(i).getEventId())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Multiplies the converted selected odds of all slip games and formats the product with two
     * decimals, e.g. 1.5 and 2.0 give "3.00"; an empty slip gives "-". If a conversion throws
     * midway, the partial product last written in the loop is returned unformatted.
     */
    public static String getTotalOddsNumber(Context mContext) {
        String odds = "-";
        try {
            ArrayList<Game> gamesInBetSlip = getUserBetForBetSlip(mContext);
            if (gamesInBetSlip != null && gamesInBetSlip.size() > 0) {
                odds = "-";
                float totalOdds = 1;
                for (int i = 0; i < gamesInBetSlip.size(); i++) {
                    totalOdds *= Float.parseFloat(formatOddsForBackground(mContext, gamesInBetSlip.get(i).getSelectedBetOdd(), 2));
                    odds = String.valueOf(totalOdds);
                }
            } else {
                odds = "-";
            }

            if (!odds.equals("-")) {
                odds = String.format("%.2f", Float.parseFloat(odds)).replace(",", ".");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return odds;
    }

    /**
     * Sums the stake of every stored wager with two decimals; no wagers give "0.00", and any stake
     * that does not parse gives "".
     */
    public static String getWagersRisk(Context ctx) {
        String risk = "";
        ArrayList<Wager> wagers = getWagers(ctx);
        if (wagers != null) {
            double totalRisk = 0;
            try {
                for (int i = 0; i < wagers.size(); i++) {
                    totalRisk += Double.parseDouble(wagers.get(i).getMoneyBet());
                }

                risk = String.format("%.2f", totalRisk).replace(",", ".");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return risk;
    }

    /**
     * BigDecimal keeps the exact digits: "12.500" gives "12.5" and "100.00" gives "100", where
     * toPlainString avoids "1E+2"; invalid text gives "".
     */
    public static String stripZeros(String bet) {
        String returnBet = "";
        try {
            returnBet = new BigDecimal(bet).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnBet;
    }

    /**
     * When getWinType is true the result is profit, win minus stake; otherwise it is the win
     * amount itself. Whole results print without decimals and others with two: win "30" and stake
     * "10" give "20", and win "25.5" alone gives "25.50". Commas in the inputs are read as decimal
     * points, and any parse error gives "".
     */
    public static String getMoneyWin(Context context, String winAmount, String betAmount) {
        String finalWin = "";
        String result = "";
        try {
            if (SbSettings.getWinType(context)) {
                float winAm = Float.parseFloat(winAmount.replace(",", "."));
                float betAmountFloat = Float.parseFloat(betAmount.replace(",", "."));

                float result1 = winAm - betAmountFloat;
                if (result1 - (int) result1 != 0) {
                    result = String.format("%.02f", result1).replace(",", ".");
                } else {
                    result = String.format("%.0f", result1).replace(",", ".");
                }
            } else if (!SbSettings.getWinType(context)) {
                float winAm = Float.parseFloat(winAmount.replace(",", "."));
                if (winAm - (int) winAm != 0) {
                    finalWin = String.format("%.02f", winAm).replace(",", ".");
                } else {
                    finalWin = String.format("%.0f", winAm).replace(",", ".");
                }
                return finalWin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }

    /**
     * Only strings ending in ".00" change, and then every ".00" in them is removed: "5.00" gives
     * "5" while "5.50" stays. A null bet returns "" through the catch.
     */
    public static String parseMoneyBet(String bet) {
        String newbet = "";
        try {
            if (bet.endsWith(".00"))
                newbet = bet.replace(".00", "");
            else {
                newbet = bet;
            }

        } catch (Exception e) {

        }
        return newbet;
    }

    /**
     * currency becomes part of the format pattern, so a % inside it is read as a conversion. No
     * comma replacement is done, so the decimal separator follows the default locale: 3.5 with "$"
     * gives "$3.50" in an English locale.
     */
    public static String formatString(String currency, float mm) {
        String finalWin = "";
        try {
            if (mm - (int) mm != 0) {
                finalWin = String.format(currency + "%.02f", mm);
            } else {
                finalWin = String.format(currency + "%.0f", mm);
            }
            if (finalWin.endsWith(".00"))
                finalWin = finalWin.replace(".00", "");
        } catch (Exception e) {

        }
        return finalWin;
    }

    /**
     * Formats with US symbols, grouping and up to two decimals: "1234567.5" gives "1,234,567.5".
     * The value goes through float, which holds about seven significant digits, so larger amounts
     * can lose their cents.
     */
    public static String reformatDotsAndPoints(String dd) {
        DecimalFormatSymbols customSymbol = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormat df = new DecimalFormat("#,###,###.##", customSymbol);
        String finalWin = "";
        try {
            finalWin = df.format(Float.parseFloat(dd));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return finalWin;
    }

    /**
     * Adds up the stored payouts, and when getWinType is true subtracts the total stakes to give
     * profit; two decimals, and any unparseable amount leaves "".
     */
    public static String getWagerWinAmount(Context context) {
        String winAmount = "";
        ArrayList<Wager> wagers = SbUtil.getWagers(context);

        try {
            if (!SbSettings.getWinType(context)) {
                if (wagers != null) {
                    float finalPayout = 0;
                    for (int i = 0; i < wagers.size(); i++) {
                        finalPayout += Float.parseFloat(wagers.get(i).getMoneyWin().replace(",", "."));
                    }

                    winAmount = String.format("%.2f", finalPayout).replace(",", ".");
                }
            } else if (SbSettings.getWinType(context)) {
                if (wagers != null) {
                    float finalPayout = 0;
                    float betAmount = 0;
                    for (int i = 0; i < wagers.size(); i++) {
                        finalPayout += Float.parseFloat(wagers.get(i).getMoneyWin().replace(",", "."));
                        betAmount += Float.parseFloat(wagers.get(i).getMoneyBet().replace(",", "."));
                    }
                    finalPayout = finalPayout - betAmount;
                    winAmount = String.format("%.2f", finalPayout).replace(",", ".");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return winAmount;
    }

    /**
     * Subtracts newAmount from the stored wallet and stores Float's text, e.g. "100" minus "25" is
     * stored as "75.0"; any parse failure leaves the wallet unchanged.
     */
    public static void newWalletAmount(Context context, String newAmount) {
        try {
            float totalAmount = Float.valueOf(SbSettings.getWalletAmount(context));
            SbSettings.setWalletAmount(context, String.valueOf(totalAmount - Float.parseFloat(newAmount)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sum as getWagersRisk, but in float arithmetic.
     */
    public static String getInPlayMoney(Context ctx) {
        String inPlayMoney = "";
        ArrayList<Wager> wagers = getWagers(ctx);
        if (wagers != null) {
            float totalRisk = 0;
            try {
                for (int i = 0; i < wagers.size(); i++) {
                    totalRisk += Float.parseFloat(wagers.get(i).getMoneyBet());
                }
                inPlayMoney = String.format("%.02f", totalRisk).replace(",", ".");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return inPlayMoney;
    }

    /**
     * Exact string match against the stored favorite league ids.
     */
    public static boolean isFavoriteLeagueExisting(Context ctx, String leagueId) {
        String gsonRouter = SbSettings.getFaveorites(ctx);

        Gson gson = new Gson();
        ArrayList<String> fav = null;
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);


        if (fav == null) {
            fav = new ArrayList<>();
        }

        boolean exists = false;
        for (int i = 0; i < fav.size(); i++) {
            if (leagueId.equals(fav.get(i))) {
                exists = true;
                break;
            }
        }


        return exists;
    }

    /**
     * True when nothing is stored or at most three ids are stored, so a fourth can still be added;
     * false from four ids on.
     */
    public static boolean numberOfFavorites(Context ctx) {
        String gsonRouter = SbSettings.getFaveorites(ctx);

        Gson gson = new Gson();
        ArrayList<String> fav = null;
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);

        if (fav != null) {
            if (fav.size() <= 3) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Appends without checking for duplicates; removeFavorite removes every copy.
     */
    public static void addFavorite(Context ctx, String leagueId) {
        String gsonRouter = SbSettings.getFaveorites(ctx);

        Gson gson = new Gson();
        ArrayList<String> fav = null;
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);


        if (fav == null) {
            fav = new ArrayList<>();
        }
        fav.add(leagueId);

        Gson gson2 = new Gson();
        String newLink = gson2.toJson(fav);
        SbSettings.setFavorites(ctx, newLink);

    }

    /**
     * Removes every occurrence; stepping i back after a removal rechecks the element that moved
     * into that index. With nothing stored, nothing is written.
     */
    public static void removeFavorite(Context ctx, String leagueId) {
        String gsonRouter = SbSettings.getFaveorites(ctx);

        Gson gson = new Gson();
        ArrayList<String> fav = null;
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);

        if (fav != null) {
            for (int i = 0; i < fav.size(); i++) {
                if (fav.get(i).equals(leagueId)) {
                    fav.remove(i);
                    i--;
                }
            }
            String json = gson.toJson(fav);
            SbSettings.setFavorites(ctx, json);
        }

    }

    /**
     * A new list on each call; changes reach storage only through addFavorite or removeFavorite.
     */
    public static ArrayList<String> getFavoriteArray(Context ctx) {
        ArrayList<String> favoriteIds = new ArrayList<>();
        String gsonRouter = SbSettings.getFaveorites(ctx);

        Gson gson = new Gson();
        ArrayList<String> fav = null;
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);

        if (fav == null) {
            fav = new ArrayList<>();
        }

        favoriteIds = fav;

        return favoriteIds;
    }

    /**
     * Localized terms are used only when noData is present and the subtitle and retry text are
     * non-empty; otherwise the built-in English texts are used. The subtitle and retry entries are
     * dereferenced, so they must exist whenever noData does.
     */
    public static NoDataDialog makeNoDataDialog(Context ctx, int color, Typeface appFont, SortedData sortedData, boolean isAsynStream) {
        if (sortedData != null) {
            if (sortedData.getAppTerms().get("noData") != null && !sortedData.getAppTerms().get("noDataSubtitle").equals("") && !sortedData.getAppTerms().get("retryTxt").equals("")) {
                return new NoDataDialog(ctx, color, appFont, sortedData.getAppTerms().get("noData"), sortedData.getAppTerms().get("noDataSubtitle"), sortedData.getAppTerms().get("retryTxt"), isAsynStream);
            } else {
                return new NoDataDialog(ctx, color, appFont, "CONNECTION ISSUES", "Sorry for the inconvenience. We are having trouble accessing the services, please try again later.", "Try again", isAsynStream);
            }
        } else {
            return new NoDataDialog(ctx, color, appFont, "CONNECTION ISSUES", "Sorry for the inconvenience. We are having trouble accessing the services, please try again later.", "Try again", isAsynStream);
        }
    }

    /**
     * Same rule as makeNoDataDialog, with the no-internet terms.
     */
    public static NoInternetDialog makeNoInternetDialog(Context ctx, int color, Typeface appFont, SortedData sortedData) {
        if (sortedData != null) {
            if (sortedData.getAppTerms().get("noInternetTitle") != null && !sortedData.getAppTerms().get("noInternetSubtitle").equals("") && !sortedData.getAppTerms().get("retryTxt").equals("")) {
                return new NoInternetDialog(ctx, color, appFont, sortedData.getAppTerms().get("noInternetTitle"), sortedData.getAppTerms().get("noInternetSubtitle"), sortedData.getAppTerms().get("retryTxt"));
            } else {
                return new NoInternetDialog(ctx, color, appFont, "Check Internet Connection", "There is no Internet connection. Please check your Internet connection.", "RETRY");
            }
        } else {
            return new NoInternetDialog(ctx, color, appFont, "Check Internet Connection", "There is no Internet connection. Please check your Internet connection.", "RETRY");
        }
    }

    /**
     * Scales by the smaller of the two ratios so the longer side equals maxImageSize and the
     * aspect ratio is kept: 400x200 with 100 gives 100x50. Smaller images are scaled up the same
     * way. If a side rounds to 0, createScaledBitmap throws and null is returned.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        try {
            float ratio = Math.min(
                    maxImageSize / realImage.getWidth(),
                    maxImageSize / realImage.getHeight());
            int width = Math.round(ratio * realImage.getWidth());
            int height = Math.round(ratio * realImage.getHeight());

            Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                    height, filter);
            return newBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads what saveOldGameOdds wrote; missing or empty text gives an empty list.
     */
    public static ArrayList<Game> getOldGameOdds(Context mContext) {
        ArrayList<Game> oldGames = new ArrayList<>();

        String gsonRouter = SbSettings.getOldGameOdds(mContext);

        Gson gson = new Gson();
        ArrayList<Game> fav = null;
        Type listType = new TypeToken<List<Game>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);


        if (fav == null) {
            fav = new ArrayList<>();
        }

        oldGames = fav;

        return oldGames;
    }

    public static void saveOldGameOdds(Context ctx, ArrayList<Game> games) {
        Gson gson = new Gson();
        String json = gson.toJson(games);
        SbSettings.setOldGameOdds(ctx, json);
    }


    /**
     * Merges the received notifications into the stored map. New ids are added; known ids get
     * type, icon, text, title, dismissable and sponsor fields updated while other fields such as
     * the shown state stay; stored ids missing from the received list are dropped. A null list
     * clears everything.
     */
    public static void saveNotifications(Context ctx, ArrayList<Notification> notifications) {
        HashMap<String, Notification> currentLink = new HashMap<>(SbSettings.getNotificationsLinkFromGson(ctx));
        ArrayList<String> receivedIds = new ArrayList<>();

        if (notifications != null) {
            if (notifications.size() > 0) {
                for (int i = 0; i < notifications.size(); i++) {
                    if (!currentLink.containsKey(notifications.get(i).getID())) {
                        currentLink.put(notifications.get(i).getID(), notifications.get(i));
                    } else if (currentLink.containsKey(notifications.get(i).getID())) {
                        currentLink.get(notifications.get(i).getID()).setType(notifications.get(i).getType());
                        currentLink.get(notifications.get(i).getID()).setIcon(notifications.get(i).getIcon());
                        currentLink.get(notifications.get(i).getID()).setText(notifications.get(i).getText());
                        currentLink.get(notifications.get(i).getID()).setTitle(notifications.get(i).getTitle());
                        currentLink.get(notifications.get(i).getID()).setDismissable(notifications.get(i).getDismissable());
                        currentLink.get(notifications.get(i).getID()).setSponsorActive(notifications.get(i).getSponsorActive());
                    }
                }
            }


            // A separate copy is edited so the loop over currentLink can remove entries without a
            // concurrent modification; since currentLink is a HashMap, the saved order is hash
            // order, not received order.
            LinkedHashMap<String, Notification> newMap = new LinkedHashMap<>(currentLink);

            for (int i = 0; i < notifications.size(); i++) {
                receivedIds.add(notifications.get(i).getID());
            }


            for (Map.Entry<String, Notification> entry : currentLink.entrySet()) {
                int contains = 0;

                if (receivedIds.contains(entry.getKey())) {
                    contains = 1;
                } else {
                    contains = 2;
                }

                if (contains == 2) {
                    newMap.remove(entry.getKey());
                }
            }

            SbSettings.setNotificationsLinkFromGson(ctx, newMap);


        } else {
            SbSettings.setNotificationsLinkFromGson(ctx, new LinkedHashMap<>());
        }

    }

    /**
     * Sets the shown value on the stored notification with the same id and saves the map back.
     */
    public static void editNotification(Context ctx, Notification notification, String selectedValue) {
        LinkedHashMap<String, Notification> nots = SbSettings.getNotificationsLinkFromGson(ctx);

        if (nots != null) {
            for (Map.Entry<String, Notification> entry : nots.entrySet()) {
                if (entry.getKey().equals(notification.getID())) {
                    entry.getValue().setIsShowed(selectedValue);
                }
            }
        }

        SbSettings.setNotificationsLinkFromGson(ctx, nots);
    }

    /**
     * Removes the stored notification with the given id and saves the map.
     */
    public static void removeNotificationsTypThree(Context mContext, Notification notification) {
        LinkedHashMap<String, Notification> nots = SbSettings.getNotificationsLinkFromGson(mContext);

        if (nots != null) {
            nots.remove(notification.getID());
        }

        SbSettings.setNotificationsLinkFromGson(mContext, nots);

    }

    /**
     * Splits streaks by their calculated flag, "0" into pending and "1" into won; other values are
     * dropped. Both lists and the remaining info are saved separately. The caller's StreakBets has
     * its streak list set to null as a side effect.
     */
    public static void saveStreaks(Context ctx, StreakBets streakBetInfo) {
        ArrayList<Streak> pendingBets = new ArrayList<>();
        ArrayList<Streak> wonBets = new ArrayList<>();

        ArrayList<Streak> streaakBets = streakBetInfo.getStreaks();

        if (streaakBets != null && streaakBets.size() > 0) {
            for (int i = 0; i < streaakBets.size(); i++) {
                if (streaakBets.get(i).getBetCalculated().equals("0")) {
                    pendingBets.add(streaakBets.get(i));
                } else if (streaakBets.get(i).getBetCalculated().equals("1")) {
                    wonBets.add(streaakBets.get(i));
                    if (!streaakBets.get(i).getPrizeWin().equals("0")) {
                        // For a won prize that differs from the stored value and is larger, the
                        // already-shown flag is reset and the prize stored: stored "50" with prize
                        // "100" does this, prize "20" does not. Non-numeric values are ignored
                        // through the empty catch.
                        if (!SbSettings.isStreakAnimShowed(ctx).equals(streaakBets.get(i).getPrizeWin())) {
                            if (!SbSettings.isStreakAnimShowed(ctx).equals(streaakBets.get(i).getPrizeWin())) {
                                try {
                                    if (Float.parseFloat(streaakBets.get(i).getPrizeWin()) > Float.parseFloat(SbSettings.isStreakAnimShowed(ctx))) {
                                        SbSettings.setAlreadyShownForThisValue(ctx, false);
                                        SbSettings.setShowedStreakAnim(ctx, streaakBets.get(i).getPrizeWin());
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            }
        }
        try {
            // A single pending streak with no wins resets the stored prize to "0" and clears the
            // shown flag.
            if (pendingBets.size() == 1 && wonBets.size() == 0) {
                SbSettings.setShowedStreakAnim(ctx, "0");
                SbSettings.setAlreadyShownForThisValue(ctx, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Gson gson1 = new Gson();
        String json1 = gson1.toJson(wonBets);
        SbSettings.setWonStreak(ctx, json1);
        Gson gson2 = new Gson();
        String json2 = gson2.toJson(pendingBets);
        SbSettings.setPendingStreak(ctx, json2);

        streakBetInfo.setStreaks(null);
        Gson gson = new Gson();
        String json = gson.toJson(streakBetInfo);
        SbSettings.setStreakBetInfo(ctx, json);

    }

    /**
     * Missing or malformed JSON gives an empty list.
     */
    public static ArrayList<Streak> getWonStreaks(Context ctx) {
        ArrayList<Streak> sb = new ArrayList<>();
        String gsonRouter = SbSettings.getWonStreak(ctx);
        ArrayList<Streak> fav = null;
        Gson gson = new Gson();
        try {
            Type listType = new TypeToken<ArrayList<Streak>>() {
            }.getType();
            fav = gson.fromJson(gsonRouter, listType);
        } catch (Exception e) {

        }

        if (fav == null) {
            fav = new ArrayList<>();
        }

        sb = fav;
        return sb;
    }

    /**
     * Missing or malformed JSON gives an empty list, as in getWonStreaks.
     */
    public static ArrayList<Streak> getPendingStreaks(Context ctx) {
        ArrayList<Streak> sb = new ArrayList<>();
        String gsonRouter = SbSettings.getPendingStreak(ctx);

        ArrayList<Streak> fav = null;
        Gson gson = new Gson();
        try {
            Type listType = new TypeToken<ArrayList<Streak>>() {
            }.getType();
            fav = gson.fromJson(gsonRouter, listType);
        } catch (Exception e) {

        }

        if (fav == null) {
            fav = new ArrayList<>();
        }

        sb = fav;
        return sb;
    }

    /**
     * When text is stored, the parsed object is returned; missing or empty text makes Gson return
     * null, which is returned as null, and only a parse exception yields the new empty StreakBets.
     */
    public static StreakBets getStreakInfo(Context ctx) {
        StreakBets sb = new StreakBets();
        String gsonRouter = SbSettings.getStreakBetInfo(ctx);
        StreakBets fav = null;
        Gson gson = new Gson();
        try {
            Type listType = new TypeToken<StreakBets>() {
            }.getType();
            fav = gson.fromJson(gsonRouter, listType);
            sb = fav;

        } catch (Exception e) {

        }

        return sb;
    }

    /**
     * Asks AppOpsManager through reflection whether the post notification operation is allowed for
     * this uid and package; any reflection failure returns false, and before KitKat the answer is
     * always true.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                // For a static field Field.get ignores its argument, so Integer.class only fills
                // the parameter.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                return false;

            }
        } else {
            return true;
        }
    }

    /**
     * Names looked up by reflection in isNotificationEnabled.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Marks every slip game whose event id is in eventIds as passed and saves the slip; eventIds
     * must not be null.
     */
    public static void changePassedBetSlipGames(Context context, String[] eventIds) {
        ArrayList<Game> wagers = new ArrayList<>();
        String gsonRouter = SbSettings.getBetSlipUserBets(context);
        Gson gson = new Gson();
        ArrayList<Game> fav = null;
        Type listType = new TypeToken<List<Game>>() {
        }.getType();
        fav = gson.fromJson(gsonRouter, listType);

        if (fav == null) {
            fav = new ArrayList<>();
        }

        if (fav != null && fav.size() > 0) {
            for (int i = 0; i < fav.size(); i++) {
                for (int j = 0; j < eventIds.length; j++) {
                    if (fav.get(i).getEventId().equals(eventIds[j])) {
                        fav.get(i).setGamePassed(true);
                        break;
                    }
                }
            }
        }

        gson = new Gson();
        String json = gson.toJson(fav);
        SbSettings.setUserBetSlipBets(context, json);
    }

    /**
     * Requires sponsor enabled "1", Android sponsor active "1", and checkDroidDate true for the
     * start date. The after-run threshold then decides: below 100 it is a run count the user must
     * exceed, above 100 the part over 100 is a day count that must be exceeded, and exactly 100
     * allows at once. Example: 3 needs at least 4 runs, and 105 needs more than 5 days.
     */
    public static boolean isRealMoneyEnabled(Context mContext, UserAddServ userAdzObject) {
        boolean canPlay = false;
        if (userAdzObject != null && (userAdzObject.getUserAddHeader().getSponsorEnabled().equals("1") && userAdzObject.getUserAddHeader().getSponsorActiveDroid().equals("1")) && checkDroidDate(userAdzObject.getUserAddHeader().getSponsorFromDateDroid())) {
            if (!SbSettings.getUserR(mContext).equals("0")) {
                // For a getUserR other than "0", the day count starts at the register date.
                if (userAdzObject.getUserAddHeader().getSponsorAfterRunDroid() < 100) {
                    if (userAdzObject.getUserInfo().getRunCount() > userAdzObject.getUserAddHeader().getSponsorAfterRunDroid()) {
                        canPlay = true;
                    }
                } else if (userAdzObject.getUserAddHeader().getSponsorAfterRunDroid() > 100) {
                    int run = userAdzObject.getUserAddHeader().getSponsorAfterRunDroid() - 100;
                    if (calculateNumDaysFromFirstRun(userAdzObject.getUserInfo().getRegisterDate()) > run)
                        canPlay = true;
                } else {
                    canPlay = true;
                }
            } else {
                if (!SbSettings.getUserR(mContext).equals("0")) {
                    canPlay = true;
                }
                // For guests, access needs the guest flag "1" and uses the guest threshold, with
                // days counted from the first run date.
                if (userAdzObject.getUserAddHeader().getSponsorGuestDroid().equals("1")) {
                    if (userAdzObject.getUserAddHeader().getGuestAfterRunDroid() < 100) {
                        if (userAdzObject.getUserInfo().getRunCount() > userAdzObject.getUserAddHeader().getGuestAfterRunDroid()) {
                            canPlay = true;
                        }
                    } else if (userAdzObject.getUserAddHeader().getGuestAfterRunDroid() > 100) {
                        int run = userAdzObject.getUserAddHeader().getGuestAfterRunDroid() - 100;
                        if (calculateNumDaysFromFirstRun(userAdzObject.getUserInfo().getFirstRunDate()) > run)
                            canPlay = true;
                    } else {
                        canPlay = true;
                    }
                }
            }
        }

        return canPlay;
    }

    /**
     * Returns true when now is not after midnight of the given yyyy-MM-dd day, that is while the
     * day still lies ahead, and also when the text does not parse.
     */
    private static boolean checkDroidDate(String passedDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date();
        Date mySqlDate = new Date();
        boolean variable = true;
        try {
            mySqlDate = sdf.parse(passedDate);
            variable = currentDate.after(mySqlDate);
            variable = !variable;
        } catch (Exception e) {
            variable = true;
        }
        return variable;
    }

    /**
     * Whole days from midnight of the given day to now, truncated: 36 hours gives 1. Unparseable
     * text gives 0.
     */
    private static long calculateNumDaysFromFirstRun(String firstRun_registerDate) {
        long diff = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = new Date();
        Calendar cal = Calendar.getInstance();
        Date d2 = new Date();
        try {
            d1 = sdf.parse(firstRun_registerDate);
            diff = d2.getTime() - d1.getTime();
            diff = diff / (24 * 60 * 60 * 1000);

        } catch (Exception e) {
            diff = 0;
            e.printStackTrace();
        }
        return diff;
    }


    /**
     * Formats the week starting on the given day as "dd MMMM yyyy - dd MMMM yyyy", with month
     * names in the default locale; unparseable text gives "".
     */
    public static String convertDateForWeeklyInfo(String passedDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date();
        Date nextDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
        String finalDates = "";
        try {
            currentDate = sdf.parse(passedDate);
            // Adds a fixed 604,800,000 ms; across a daylight saving change the end can fall an
            // hour before midnight and show the previous day.
            nextDate.setTime(currentDate.getTime() + (7 * 24 * 3600 * 1000));
            finalDates = formatter.format(currentDate) + " - " + formatter.format(nextDate);
        } catch (Exception e) {
            finalDates = "";
            e.printStackTrace();
        }
        return finalDates;
    }

    /**
     * Adjusts a bet line by otLine and formats it. Market "3" adds otLine and keeps a sign; market
     * "7" subtracts it for value "1" and adds it otherwise, with no sign; other markets ignore
     * otLine. Example market "3": "-1.5" plus "0.5" is -1.0, printed "-1"; market "7" value "1":
     * "2.5" minus "0.5" prints "2". otLine must parse for markets 3 and 7, else the result is "".
     */
    public static String reformatBetLine(String betLine, String marketId, String value, String otLine) {
        String finalLine = "";
        try {
            double finalBetLine = Double.parseDouble(betLine);

            if (marketId.equals("3")) {
                finalBetLine = finalBetLine + Double.parseDouble(otLine);
            }

            if (marketId.equals("7")) {
                if (value.equals("1")) {
                    finalBetLine = finalBetLine - Double.parseDouble(otLine);
                } else {
                    finalBetLine = finalBetLine + Double.parseDouble(otLine);
                }
            }

            // Whole values print without decimals and others with one; the sign is removed here
            // and added back for market 3 only, so 0 prints without a sign.
            if (finalBetLine == Math.round(finalBetLine)) {
                finalLine = "" + (long) Math.abs(finalBetLine);
            } else {
                finalLine = String.format("%.01f", Math.abs(finalBetLine));
            }

            if (marketId.equals("3")) {
                if (finalBetLine > 0) {
                    finalLine = "+" + finalLine;
                }
                if (finalBetLine < 0) {
                    finalLine = "-" + finalLine;
                }
            }
            // Undoes the decimal comma that String.format prints in some default locales.
            finalLine = finalLine.replace(",", ".");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return finalLine;
    }

    /**
     * Reverses reformatBetLine's otLine adjustment: market "3" subtracts it, and market "7" adds
     * it for value "1" and subtracts it otherwise. Example market "3": "-1.5" minus "0.5" gives
     * "-2".
     */
    public static String reformatBetLineWager(String betLine, String marketId, String value, String otLine) {
        String finalLine = "";
        try {
            double finalBetLine = Double.parseDouble(betLine);

            if (marketId.equals("3")) {
                finalBetLine = finalBetLine - Double.parseDouble(otLine);
            }

            if (marketId.equals("7")) {
                if (value.equals("1")) {
                    finalBetLine = finalBetLine + Double.parseDouble(otLine);
                } else {
                    finalBetLine = finalBetLine - Double.parseDouble(otLine);
                }
            }

            if (finalBetLine == Math.round(finalBetLine)) {
                finalLine = "" + (long) Math.abs(finalBetLine);
            } else {
                finalLine = String.format("%.01f", Math.abs(finalBetLine));
            }

            if (marketId.equals("3")) {
                if (finalBetLine > 0) {
                    finalLine = "+" + finalLine;
                }
                if (finalBetLine < 0) {
                    finalLine = "-" + finalLine;
                }
            }

            finalLine = finalLine.replace(",", ".");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return finalLine;
    }


    /**
     * Records one view of page in the stored stats text, kept as one line per page and hour in the
     * form app_id|device_id|page|yyyyMMddHH|count. Text without a newline, including empty text,
     * is replaced by a fresh table holding this view.
     */
    public static void collectUserStats(Context mContext, String app_id, String device_id, String page) {
        String s = SbSettings.getUserStat(mContext);
        String[] listOfStats = null;
        if (s.contains("\n")) {
            listOfStats = s.trim().split("\n");
        } else {
            listOfStats = null;
        }

        if (listOfStats == null) {
            createTableStat(mContext, app_id, device_id, page);
        } else {
            addnewDataStat(mContext, app_id, device_id, page, listOfStats);
        }
    }

    /**
     * Rebuilds the stats as a map keyed page-hour, so duplicate keys keep their last line, then
     * either increments the current hour's count or appends a new line with count 1. Each stored
     * line needs at least four |-separated fields, else ArrayIndexOutOfBoundsException is thrown.
     * Example: "app|dev|home|H|3" for the current hour H becomes "app|dev|home|H|4".
     */
    private static void addnewDataStat(Context mContext, String app_id, String device_id, String page, String[] listOfStats) {
        LinkedHashMap<String, String> userStat = new LinkedHashMap<>();

        // Hour granularity in the default time zone defines the bucket, so a new hour starts a new
        // line for the same page.
        String date = new SimpleDateFormat("yyyyMMddHH").format(new Date());

        for (int i = 0; i < listOfStats.length; i++) {
            String[] innerArray = listOfStats[i].trim().split("\\|");
            userStat.put(innerArray[2] + "-" + innerArray[3], listOfStats[i]);
        }

        boolean noMatch = false;
        // Both branches break, so the body runs once; the key already contains the hour, so an
        // existing entry always takes the increment branch.
        for (int i = 0; i < userStat.size(); i++) {
            if (userStat.containsKey(page + "-" + date)) {//PAGE ALREADY EXISTS
                String[] postasaArray = userStat.get(page + "-" + date).trim().split("\\|");
                if (date.equals(postasaArray[3])) {//DATE IS SAME
                    postasaArray[4] = String.valueOf(Integer.parseInt(postasaArray[4]) + 1);
                    String finalString = postasaArray[0] + "|" + postasaArray[1] + "|" + postasaArray[2] + "|" + postasaArray[3] + "|" + postasaArray[4];
                    userStat.put(page + "-" + date, finalString);
                    break;
                } else if (!date.equals(postasaArray[3])) {//REWRITE ALL BECAUSE NEW UPDATE
                    postasaArray[0] = app_id;
                    postasaArray[1] = device_id;
                    postasaArray[2] = page;
                    postasaArray[3] = date;
                    postasaArray[4] = String.valueOf(1);
                    String finalString = postasaArray[0] + "|" + postasaArray[1] + "|" + postasaArray[2] + "|" + postasaArray[3] + "|" + postasaArray[4];
                    userStat.put(page + "-" + date, finalString);
                    break;
                }
                noMatch = false;
            } else {
                noMatch = true;
            }

            if (!noMatch) {

            } else {
                String finalString = app_id + "|" + device_id + "|" + page + "|" + date + "|1";
                userStat.put(page + "-" + date, finalString);
                break;
            }
        }
        // The LinkedHashMap keeps stored lines in order with any new line at the end; each line
        // ends with a newline, which collectUserStats relies on next time.
        Iterator iter = userStat.entrySet().iterator();
        String finalStats = "";
        while (iter.hasNext()) {
            Map.Entry pair = (Map.Entry) iter.next();
            String lines = (String) pair.getValue() + "\n";
            finalStats += lines;
        }
        SbSettings.setUserStat(mContext, finalStats);
    }


    /**
     * Replaces all stored stats with a single line holding count 1.
     */
    public static void createTableStat(Context mContext, String app_id, String device_id, String page) {
        String date = new SimpleDateFormat("yyyyMMddHH").format(new Date());
        String string = app_id + "|" + device_id + "|" + page + "|" + date + "|1\n";
        SbSettings.setUserStat(mContext, string);
    }


    /**
     * Sends the accumulated stats and clears them before the request is enqueued; the callbacks
     * are empty, so a failed post does not restore them.
     */
    public static void sendUserStats(Context mContext, String app_id) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("key", "API_KEY_PLACEHOLDER");
        map.put("p", "screenstat");
        map.put("app_id", app_id);
        map.put("val", SbSettings.getUserStat(mContext));
        SbSettings.setUserStat(mContext, "");

        Call<ResponseBody> call = ApiUtil.getUserStatsService().getPost(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }


    /**
     * The assignment inside the condition keeps the last check's result and stops at the first
     * digit; Character.isDigit also accepts non-ASCII digits. Null or empty input gives false.
     */
    public static boolean containsDigit(String s) {
        boolean containsDigit = false;

        if (s != null && !s.isEmpty()) {
            for (char c : s.toCharArray()) {
                if (containsDigit = Character.isDigit(c)) {
                    break;
                }
            }
        }

        return containsDigit;
    }

    /**
     * Removes from the caller's featured list, in place, each league whose id is a stored
     * favorite; stepping j back after a removal rechecks the element that shifted into that index.
     */
    public static void checkIfFeaturedExistsInFavorites(Context ctx, ArrayList<League> featured) {
        ArrayList<String> favoritesList = SbUtil.getFavoriteArray(ctx);
        if (favoritesList != null && favoritesList.size() > 0 && featured != null && featured.size() > 0) {
            for (int i = 0; i < favoritesList.size(); i++) {
                for (int j = 0; j < featured.size(); j++) {
                    if (featured.get(j).getLeagueId().equals(favoritesList.get(i))) {
                        featured.remove(j);
                        j--;
                    }
                }
            }
        }
    }

    /**
     * Records the pair of getUserR and current sponsor id when getUserR is not "0". With nothing
     * stored, a new list holding this pair is saved; with a non-empty list, an unseen pair is
     * added and the registered sponsor click state is reset. A stored empty list matches neither
     * branch, so nothing changes.
     */
    public static void checkIfMainSponsorIsDifferent(Context ctx, UserAddServ userAdzObject) {
        if (!SbSettings.getUserR(ctx).equals("0")) {
            String gsonRouter = SbSettings.getLisOfSponsorIds(ctx);
            Gson gson2 = new Gson();
            ArrayList<UserObject> userAdzObjLink = null;
            Type listType = new TypeToken<List<UserObject>>() {
            }.getType();
            userAdzObjLink = gson2.fromJson(gsonRouter, listType);

            if (userAdzObject != null) {
                if (userAdzObjLink == null) {
                    userAdzObjLink = new ArrayList<>();
                    userAdzObjLink.add(new UserObject(SbSettings.getUserR(ctx), userAdzObject.getUserAddHeader().getSponsorInfo().getSponsorId()));
                    SbSettings.setListOfSponsorIds(ctx, new Gson().toJson(userAdzObjLink));
                } else if (userAdzObjLink != null && userAdzObjLink.size() > 0) {
                    UserObject newUser = new UserObject(SbSettings.getUserR(ctx), userAdzObject.getUserAddHeader().getSponsorInfo().getSponsorId());
                    boolean userExists = false;
                    for (int i = 0; i < userAdzObjLink.size(); i++) {
                        if (userAdzObjLink.get(i).getSponsorId().equals(newUser.getSponsorId()) && userAdzObjLink.get(i).getUserR().equals(newUser.getUserR())) {
                            userExists = true;
                            break;
                        }
                    }

                    if (userExists) {

                    } else {
                        userAdzObjLink.add(new UserObject(SbSettings.getUserR(ctx), userAdzObject.getUserAddHeader().getSponsorInfo().getSponsorId()));
                        SbSettings.setListOfSponsorIds(ctx, new Gson().toJson(userAdzObjLink));
                        SbSettings.resetRegisteredSponsorClicked(ctx);
                    }
                }
            }
        }
    }
}
