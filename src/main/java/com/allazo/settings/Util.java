/*
 * Turns a tapped odd into a bet selection and opens the straight bet slip dialog, fills odd and
 * period labels into text views, pops fragment back stack entries, checks for zero odds, shows
 * in-app notifications as a sliding banner or a dialog, and syncs esports game statuses from a
 * remote feed. No method keeps state in a field; shared state lives in the MyApplication key store
 * under "mainObject", "fragment", "dialogs" and "userAddServ". For a bet, onClickItem writes the
 * selected-bet fields onto the Game first and then calls callDialog, which hands the game to the
 * dialog through its arguments, so that order must be kept. For notifications, showNotification
 * chooses the right-icon flag and calls makeUserNotification, which branches again on the
 * notification type.
 */
package com.allazo.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allazo.R;
import com.allazo.adapters.gamesadapter.GamesRow;
import com.allazo.esports.fragments.GamesEsportsFragment;
import com.allazo.esports.fragments.HomeEsportsFragment;
import com.allazo.fragments.StraightBetSlipDialogFragment;
import com.mivovel.dialogs.NotificationDialog;
import com.mivovel.dialogs.notificationSponsorDelegate;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.notifications.UserNotification;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.Esports;
import com.mivovel.services.Game;
import com.mivovel.services.League;
import com.mivovel.services.Notification;
import com.mivovel.services.Odd;
import com.mivovel.services.ParticipiantGame;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.services.UserAddServ;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no fields; every method is static and works on the objects passed in or on values in the
 * MyApplication key store.
 */
public class Util {

    /**
     * Copies the tapped odd into the game's selected-bet fields, picks the club label and the team
     * names, marks the odd selected and opens the bet slip without a live flag. Participant 0 is
     * used as home and participant 1 as away, so the game needs at least two participants or
     * get(1) throws.
     */
    public static void onClickItem(Context context,Game game, Odd odd, FragmentManager fragmentManager) {
        // If the odd's team matches neither participant, the club id keeps its previous value.
        if (odd.getTeamId().equals(game.getParticipiants().getParticipiants().get(0).getTeamId())) {
            // With the market short-name setting at "1", a team's short name is used unless it is
            // empty, in which case the full name is used; any other setting value uses the full
            // name.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(0).getTeamShortName());
                }
            } else {
                game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(0).getTeamName());
            }
            game.setSelectedClubId(game.getParticipiants().getParticipiants().get(0).getTeamId());
        } else if (odd.getTeamId().equals(game.getParticipiants().getParticipiants().get(1).getTeamId())) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(1).getTeamShortName());
                }
            } else {
                game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(1).getTeamName());
            }
            game.setSelectedClubId(game.getParticipiants().getParticipiants().get(1).getTeamId());
        } else {
            // An odd of neither team, such as the draw, starts with no club name.
            game.setSelectedBetClub("");
        }

        // A non-empty out value replaces the club label chosen above, including the empty label of
        // a neither-team odd; an empty out value leaves the label as it is. Example: an odd for
        // participant 1's team with out value "" keeps that team's name as the club.
        if (!odd.getOutValue().equals("")) {
            game.setSelectedBetClub(odd.getOutValue());
        }

        // These fields carry the odd's name, price, both lines, type id and value to the bet slip;
        // they must be set before callDialog, because the dialog reads the game from its
        // arguments.
        game.setSelectedBetName(odd.getBetName());
        game.setSelectedBetOdd(odd.getBetOdd());
        game.setSelectedOutBetLine(odd.getOutBetLine());
        game.setSelectedBetLine(odd.getBetLine());
        game.setSelectedBetTypeId(odd.getBetTypeId());
        game.setSelectedBetValue(odd.getBetValue());

        // The flag is set on the Odd passed in; no other odd's flag is cleared here.
        odd.setOddSelected(true);

        // Home and away names follow the same short-name rule as the club label, so the slip shows
        // names that match the chosen club.
        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
            if (game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                game.setHomeTeamName(game.getParticipiants().getParticipiants().get(0).getTeamName());
            } else {
                game.setHomeTeamName(game.getParticipiants().getParticipiants().get(0).getTeamShortName());
            }
            if (game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                game.setAwayTeamName(game.getParticipiants().getParticipiants().get(1).getTeamName());
            } else {
                game.setAwayTeamName(game.getParticipiants().getParticipiants().get(1).getTeamShortName());
            }
        } else {
            game.setHomeTeamName(game.getParticipiants().getParticipiants().get(0).getTeamName());
            game.setAwayTeamName(game.getParticipiants().getParticipiants().get(1).getTeamName());
        }
        // The bundle built here has no live_fragment entry.
        callDialog(game,fragmentManager);
    }

    /**
     * Fills a row's odd labels from the game's pre-game odds list, using only entries whose bet
     * type id is "1". Bet value "1" is participant 0's odd, "2" participant 1's and "3" the draw;
     * the team order setting decides which text view gets each. The whole list is walked, so when
     * two entries share a bet value the later one wins.
     */
    public static void fillPreGameOddsSoccerTennis(Context context, GamesRow gamesRow, TextView betType, TextView hTeamOdd, TextView aTeamOdd, TextView draw) {
        // Order type 1 writes value "1" to hTeamOdd and value "2" to aTeamOdd, copying the bet
        // name into betType for both; order types other than 1 or 2 leave every view untouched.
        if (SbSettings.getTeamOrderType(context) == 1) {
            for (int i = 0; i < gamesRow.getGame().getOdds().getPreGameOldOdds().size(); i++) {
                // Bet value and type id are compared as strings, so only the exact texts "1", "2"
                // and "3" match.
                if (gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("1")) {
                    if (gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                        betType.setText(gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        hTeamOdd.setText(SbUtil.formatOdds(context, gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                    }
                } else if (gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("2")) {
                    if (gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                        betType.setText(gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        aTeamOdd.setText(SbUtil.formatOdds(context, gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                    }
                } else if (gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("3") &&
                        gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                    // draw may be null for a layout without a draw column; the draw odd is then
                    // skipped.
                    if (draw != null) {
                        draw.setText(SbUtil.formatOdds(context, gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                    }
                }
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            for (int i = 0; i < gamesRow.getGame().getOdds().getPreGameOldOdds().size(); i++) {
                if (gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("1")) {
                    if (gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                        aTeamOdd.setText(SbUtil.formatOdds(context, gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                    }
                } else if (gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("2")) {
                    if (gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                        hTeamOdd.setText(SbUtil.formatOdds(context, gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                    }
                } else if (gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("3") &&
                        gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                    if (draw != null) {
                        draw.setText(SbUtil.formatOdds(context, gamesRow.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                    }
                }
            }
        }
    }

    /**
     * Same selection steps as the four-argument overload; the only difference is that
     * isLiveFragment is passed on to the bet slip under "live_fragment".
     */
    public static void onClickItem(Context context,Game game, Odd odd, FragmentManager fragmentManager, boolean isLiveFragment) {
        if (odd.getTeamId().equals(game.getParticipiants().getParticipiants().get(0).getTeamId())) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(0).getTeamShortName());
                }
            } else {
                game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(0).getTeamName());
            }
            game.setSelectedClubId(game.getParticipiants().getParticipiants().get(0).getTeamId());
        } else if (odd.getTeamId().equals(game.getParticipiants().getParticipiants().get(1).getTeamId())) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(1).getTeamShortName());
                }
            } else {
                game.setSelectedBetClub(game.getParticipiants().getParticipiants().get(1).getTeamName());
            }
            game.setSelectedClubId(game.getParticipiants().getParticipiants().get(1).getTeamId());
        } else {
            game.setSelectedBetClub("");
        }

        if (!odd.getOutValue().equals("")) {
            game.setSelectedBetClub(odd.getOutValue());
        }

        game.setSelectedBetName(odd.getBetName());
        game.setSelectedBetOdd(odd.getBetOdd());
        game.setSelectedOutBetLine(odd.getOutBetLine());
        game.setSelectedBetLine(odd.getBetLine());
        game.setSelectedBetTypeId(odd.getBetTypeId());
        game.setSelectedBetValue(odd.getBetValue());

        odd.setOddSelected(true);

        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
            if (game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                game.setHomeTeamName(game.getParticipiants().getParticipiants().get(0).getTeamName());
            } else {
                game.setHomeTeamName(game.getParticipiants().getParticipiants().get(0).getTeamShortName());
            }
            if (game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                game.setAwayTeamName(game.getParticipiants().getParticipiants().get(1).getTeamName());
            } else {
                game.setAwayTeamName(game.getParticipiants().getParticipiants().get(1).getTeamShortName());
            }
        } else {
            game.setHomeTeamName(game.getParticipiants().getParticipiants().get(0).getTeamName());
            game.setAwayTeamName(game.getParticipiants().getParticipiants().get(1).getTeamName());
        }
        // The live flag travels in the dialog's arguments next to the game.
        callDialog(game,fragmentManager,isLiveFragment);
    }

    /**
     * Builds a new bet slip dialog on each call and shows it with the tag "dialog"; the game goes
     * in as a Parcelable under "game" and the flag as a boolean under "live_fragment".
     */
    private static void callDialog(Game game, FragmentManager fragmentManager, boolean isLiveFragment) {
        StraightBetSlipDialogFragment frag = new StraightBetSlipDialogFragment();
        Bundle basket = new Bundle();
        basket.putParcelable("game", game);
        basket.putBoolean("live_fragment", isLiveFragment);
        frag.setArguments(basket);
        frag.show(fragmentManager, "dialog");
    }

    //Referenced from : onClickItem
    private static void callDialog(Game game, FragmentManager fragmentManager) {
        // Same as the three-argument form, but the arguments hold only the game.
        StraightBetSlipDialogFragment frag = new StraightBetSlipDialogFragment();
        Bundle basket = new Bundle();
        basket.putParcelable("game", game);
        frag.setArguments(basket);
        frag.show(fragmentManager, "dialog");
    }

    /**
     * Pops each back stack entry added without a name together with every entry above it, since
     * POP_BACK_STACK_INCLUSIVE pops the given id and all later entries. popBackStack is queued
     * rather than run at once, so the entry count and indices do not change while the loop runs.
     * Example: a stack of named A, unnamed B, named C pops B and C and keeps A.
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                // Only entries with a null name match here; entries with a name are popped by the
                // name overload.
                if (fragmentManager.getBackStackEntryAt(i).getName() == null) {
                    fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(i).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Same walk as the one-argument form, but it pops the entries whose name equals name, each
     * together with everything above it. Every entry must have a non-null name here, because
     * equals is called on getName() directly.
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager, String name) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                if (fragmentManager.getBackStackEntryAt(i).getName().equals(name)) {
                    fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(i).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Reports whether any bet in the wager has a selected odd of exactly the string "0"; the first
     * such bet ends the loop. A null wager or an empty bet list gives false, and only the exact
     * text "0" counts, so "0.0" does not.
     */
    public static boolean checkIfSomeOddIsZero(Wager wager) {
        boolean isOddZero = false;

        if(wager != null) {
            for (int i = 0; i < wager.getAllBets().size(); i++) {
                if (wager.getAllBets().get(i).getSelectedBetOdd().equals("0")) {
                    isOddZero = true;
                    break;
                } else {
                    isOddZero = false;
                }
            }
        }

        return isOddZero;
    }

    /**
     * Single-bet form of the zero check: true only when the game is non-null and its selected odd
     * is exactly "0".
     */
    public static boolean checkIfSomeOddIsZeroSingleLine(Game game){
        boolean isOddZero = false;
        if(game!= null){
            if (game.getSelectedBetOdd().equals("0")) {
                isOddZero = true;
            } else {
                isOddZero = false;
            }
        }
        return isOddZero;
    }

    /**
     * Shows a notification as a banner or dialog and chooses the right-icon flag from the
     * dismissable value. isShowed is set to "0" first, so every isShowed check below passes and
     * only dismissable decides: "0" shows with the right icon hidden, "1" shows with it hidden and
     * then records "1" through SbUtil.editNotification, "2" shows with the right icon visible, and
     * any other value shows nothing.
     */
    public static void showNotification(final Context context, final Notification notification, ViewGroup container, LinkedHashMap<String,String> dict, notificationSponsorDelegate delegate, UserAddServ userAddServ){
            notification.setIsShowed("0");

            if (notification.getIsShowed().equals("0")) {
                if (notification.getDismissable().equals("0")) {
                    // Each branch passes a 10000 ms display time and a 500 ms animation time.
                    makeUserNotification(GFMinimalNotificationStyle.DEFAULT, context, notification.getTitle(), notification.getText(), container, 10000, 500, "0", notification,dict,delegate,userAddServ);
                } else {
                    if (notification.getDismissable().equals("1")) {
                        if (notification.getIsShowed().equals("0")) {
                            makeUserNotification(GFMinimalNotificationStyle.DEFAULT, context, notification.getTitle(), notification.getText(), container, 10000, 500, "0", notification,dict,delegate,userAddServ);
                            SbUtil.editNotification(context,notification,"1");
                        }
                    } else {
                        if (notification.getDismissable().equals("2")) {
                            if (notification.getIsShowed().equals("0")) {
                                makeUserNotification(GFMinimalNotificationStyle.DEFAULT, context, notification.getTitle(), notification.getText(), container, 10000, 500, "1", notification,dict,delegate,userAddServ);
                            }
                        }
                    }
                }
            }

    }

    /**
     * Branches on the notification type: "1" shows a sliding banner inside container, "2" opens a
     * NotificationDialog, and any other type does nothing. duration and animDuration are used only
     * by the banner; rightIcon "0" hides the banner's right image, and the dialog gets rightIcon
     * as given.
     */
    private static void makeUserNotification(final GFMinimalNotificationStyle style, final Context context, String title, String text, final ViewGroup container, int duration, int animDuration, String rightIcon, final Notification notification, LinkedHashMap<String,String> dict, notificationSponsorDelegate delegate, UserAddServ userAddServ) {
        if(notification.getType().equals("1")) {
            // The measured height of the container goes to the UserNotification constructor.
            container.measure(container.getWidth(), container.getHeight());
            long height = container.getMeasuredHeight();
            final UserNotification userNotification = new UserNotification(context, style, title, text, height, notification);
            userNotification.setSlideDirection(0);
            userNotification.setDuration(duration);
            userNotification.setAnimationDuration(animDuration);
            userNotification.setLeftImageVisible(true);
            // Any rightIcon other than "0" leaves the right image as UserNotification set it.
            if (rightIcon.equals("0")) {
                userNotification.setRightImageVisible(false);
            }

            // A white-tinted fallback icon is prepared before the remote icon loads; mutate()
            // gives the wrapped drawable its own state, so the tint does not change other users of
            // the same drawable resource.
            final Drawable leftDrawable = ContextCompat.getDrawable(context, R.drawable.notification_x4);
            Drawable wrapped = DrawableCompat.wrap(leftDrawable).mutate();
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, R.color.white_color));
            // Glide loads the notification's icon and sets it as the left image whenever the load
            // completes, which can be after show has run; a failed load puts the tinted fallback
            // in its place.
            Glide.with(context).load(notification.getIcon()).centerCrop().into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    userNotification.setLeftImageDrawable(resource, null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Glide calls onLoadCleared when it clears the target, so the fallback
                    // replaces a loaded icon that is being released.
                    userNotification.setLeftImageDrawable(wrapped, null);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    userNotification.setLeftImageDrawable(wrapped, null);
                }
            });
            // The container becomes visible here, and the runnable below hides it after the same
            // duration, which is 10000 ms from showNotification.
            container.setVisibility(View.VISIBLE);
            userNotification.show(container);

            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, normally the main thread that owns container.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.setVisibility(View.GONE);
                }
            }, duration);
        }else if(notification.getType().equals("2")){
               // The sponsor flag comes from checkIfSponsorIsActive, which reads its own
               // UserAddServ from the key store; the userAddServ passed in here goes to the
               // dialog.
               NotificationDialog notificationDialog = new NotificationDialog(context,notification,rightIcon,dict,checkIfSponsorIsActive(notification,context),delegate,userAddServ);
               notificationDialog.showDialog();
               // Each dialog shown is appended to the "dialogs" list in the key store; the list is
               // created when the first dialog is shown.
               if(MyApplication.getInstance().get("dialogs") != null){
                   ((ArrayList)MyApplication.getInstance().get("dialogs")).add(notificationDialog);
               }else{
                   MyApplication.getInstance().set("dialogs", new ArrayList<>());
                   ((ArrayList)MyApplication.getInstance().get("dialogs")).add(notificationDialog);
               }

        }
    }

    /**
     * True only when the notification's sponsorActive is "1", a UserAddServ is stored under
     * "userAddServ", and SbUtil.isRealMoneyEnabled accepts it; every other case, including a
     * missing store entry, gives false.
     */
    public static boolean checkIfSponsorIsActive(Notification notification,Context context){
        boolean isActive = false;

        if(notification.getSponsorActive().equals("1")){
            UserAddServ userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
            if(userAddServ != null){
                if(SbUtil.isRealMoneyEnabled(context,userAddServ)){
                    isActive = true;
                }
            }
        }else{
            isActive = false;
        }

        return isActive;
    }


    /**
     * Maps a market id to its icon drawable; ids "8" and "10" share the same drawable, and an id
     * with no case, such as "5" or "6", returns null, so callers must handle null. marketId must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    public static Drawable getIconDrawable(Context context,String marketId){
        Drawable leftDrawable = null;

        switch (marketId) {
            case "1":
                leftDrawable = ContextCompat.getDrawable(context, R.drawable.moneyline_x4);
                break;
            case "2":
                leftDrawable = ContextCompat.getDrawable(context, R.drawable.halftimemoneyline_x4);
                break;
            case "3":
                leftDrawable = ContextCompat.getDrawable(context, R.drawable.pointspread_x4);
                break;
            case "4":
                leftDrawable = ContextCompat.getDrawable(context, R.drawable.halftimepointspread_x4);
                break;
            case "7":
                leftDrawable = ContextCompat.getDrawable(context, R.drawable.totalpoint_x4);
                break;
            case "8":
            case "10":
                leftDrawable = ContextCompat.getDrawable(context, R.drawable.halftimetotalpoint_x4);
                break;
            case "9":
                leftDrawable = ContextCompat.getDrawable(context, R.drawable.secondndhalfmoneyline_x4);
                break;
            case "11":
                leftDrawable = ContextCompat.getDrawable(context, R.drawable.secondhalftotalpoint_x4);
                break;

        }

        return leftDrawable;
    }

    /**
     * Fills three period views for a game: periodTimeTextView holds a single label, while
     * periodMinuteTextView and periodTextView together show a running minute and a period name;
     * the method makes one group visible and hides the other. Nothing happens when dict is null,
     * and sport ids outside "1" to "8" leave all three views as they were. Labels come from dict,
     * with "" in place of a missing key.
     */
    public static void setPeriodTime(Game game, TextView periodTimeTextView, TextView periodMinuteTextView, TextView periodTextView,LinkedHashMap<String,String> dict) {
        if(dict != null) {
            // A finished game shows only the "end-" label, whatever its sport.
            if (game.getFinal1().equals("true")) {
                periodTimeTextView.setVisibility(View.VISIBLE);
                periodMinuteTextView.setVisibility(View.GONE);
                periodTextView.setVisibility(View.GONE);
                periodTimeTextView.setText(dict.get("end-") != null ? dict.get("end-") : "");
            } else {
                if (game.getSportId().equals("1")) {
                    // A description with any digit counts as a running clock. The minute is the
                    // text before the first colon plus an apostrophe, so "67:12" gives "67'"; the
                    // period name is looked up with the lowercased period as key.
                    if (Util.containsDigit(game.getPeriodDescription())) {
                        periodMinuteTextView.setText(game.getPeriodDescription().split(":")[0] + "'");
                        periodTextView.setText(dict.get(game.getPeriod().toLowerCase()) != null ? dict.get(game.getPeriod().toLowerCase()) : "");
                        periodTimeTextView.setVisibility(View.GONE);
                        periodMinuteTextView.setVisibility(View.VISIBLE);
                        periodTextView.setVisibility(View.VISIBLE);

                    } else {
                        // Without a digit, a label is written only when the lowercased description
                        // is exactly "end-"; otherwise periodTimeTextView is made visible but
                        // keeps its old text.
                        periodTimeTextView.setVisibility(View.VISIBLE);
                        periodMinuteTextView.setVisibility(View.GONE);
                        periodTextView.setVisibility(View.GONE);
                        // The try block covers Integer.parseInt: a sequence that is not "1" to "3"
                        // and not numeric throws NumberFormatException, which is ignored, and the
                        // old text stays.
                        try {
                            if (game.getSequence().equals("1") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("1st p") != null ? dict.get("1st p") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (game.getSequence().equals("2") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("2nd p") != null ? dict.get("2nd p") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (game.getSequence().equals("3") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("3nd p") != null ? dict.get("3nd p") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (Integer.parseInt(game.getSequence()) > 3 && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get(game.getPeriod()) != null ? dict.get(game.getPeriod()) : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            }
                        } catch (Exception ignore) {

                        }
                    }
                } else if (game.getSportId().equals("2")) {
                    if (Util.containsDigit(game.getPeriodDescription())) {
                        periodMinuteTextView.setText(game.getPeriodDescription().split(":")[0] + "'");
                        periodTextView.setText(dict.get(game.getPeriod().toLowerCase()) != null ? dict.get(game.getPeriod().toLowerCase()) : "");
                        periodTimeTextView.setVisibility(View.GONE);
                        periodMinuteTextView.setVisibility(View.VISIBLE);
                        periodTextView.setVisibility(View.VISIBLE);
                    } else {
                        periodTimeTextView.setVisibility(View.VISIBLE);
                        periodMinuteTextView.setVisibility(View.GONE);
                        periodTextView.setVisibility(View.GONE);
                        try {
                            // Example: sequence "3" with description "END-" lowercases to a match
                            // and gives the "3nd q" entry + " - " + the "end-" entry, or " - "
                            // alone when both keys are missing.
                            if (game.getSequence().equals("1") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("1st q") != null ? dict.get("1st q") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (game.getSequence().equals("2") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("2nd q") != null ? dict.get("2nd q") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (game.getSequence().equals("3") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("3nd q") != null ? dict.get("3nd q") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (game.getSequence().equals("4") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("4th q") != null ? dict.get("4th q") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (Integer.parseInt(game.getSequence()) > 4 && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get(game.getPeriod()) != null ? dict.get(game.getPeriod()) : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            }
                        } catch (Exception ignore) {

                        }
                    }
                } else if (game.getSportId().equals("3")) {
                    // Sports "3", "5", "7" and "8" show the period text straight from the game,
                    // with no dict lookup and no end-of-period check.
                    periodTimeTextView.setText(game.getPeriod());
                    periodTimeTextView.setVisibility(View.VISIBLE);
                    periodMinuteTextView.setVisibility(View.GONE);
                    periodTextView.setVisibility(View.GONE);
                } else if (game.getSportId().equals("4")) {
                    // Sport "4" repeats sport "2"'s handling with the same quarter keys.
                    if (Util.containsDigit(game.getPeriodDescription())) {
                        periodMinuteTextView.setText(game.getPeriodDescription().split(":")[0] + "'");
                        periodTextView.setText(dict.get(game.getPeriod().toLowerCase()) != null ? dict.get(game.getPeriod().toLowerCase()) : "");
                        periodTimeTextView.setVisibility(View.GONE);
                        periodMinuteTextView.setVisibility(View.VISIBLE);
                        periodTextView.setVisibility(View.VISIBLE);

                    } else {
                        periodTimeTextView.setVisibility(View.VISIBLE);
                        periodMinuteTextView.setVisibility(View.GONE);
                        periodTextView.setVisibility(View.GONE);
                        try {
                            if (game.getSequence().equals("1") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("1st q") != null ? dict.get("1st q") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (game.getSequence().equals("2") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("2nd q") != null ? dict.get("2nd q") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (game.getSequence().equals("3") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("3nd q") != null ? dict.get("3nd q") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (game.getSequence().equals("4") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get("4th q") != null ? dict.get("4th q") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            } else if (Integer.parseInt(game.getSequence()) > 4 && game.getPeriodDescription().toLowerCase().equals("end-")) {
                                periodTimeTextView.setText((dict.get(game.getPeriod()) != null ? dict.get(game.getPeriod()) : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                            }
                        } catch (Exception ignore) {

                        }
                    }
                } else if (game.getSportId().equals("5")) {
                    periodTimeTextView.setText(game.getPeriod());
                    periodTimeTextView.setVisibility(View.VISIBLE);
                    periodMinuteTextView.setVisibility(View.GONE);
                    periodTextView.setVisibility(View.GONE);
                } else if (game.getSportId().equals("6")) {
                    // Sport "6" has two sequences: the end of sequence "1" shows the "half" label
                    // with "end-", and the end of "2" shows "end-" alone. This branch calls no
                    // parseInt, so no exception handler surrounds it.
                    if (Util.containsDigit(game.getPeriodDescription())) {
                        periodMinuteTextView.setText(game.getPeriodDescription().split(":")[0] + "'");
                        periodTextView.setText(dict.get(game.getPeriod().toLowerCase()) != null ? dict.get(game.getPeriod().toLowerCase()) : "");
                        periodTimeTextView.setVisibility(View.GONE);
                        periodMinuteTextView.setVisibility(View.VISIBLE);
                        periodTextView.setVisibility(View.VISIBLE);
                    } else {
                        periodTimeTextView.setVisibility(View.VISIBLE);
                        periodMinuteTextView.setVisibility(View.GONE);
                        periodTextView.setVisibility(View.GONE);

                        if (game.getSequence().equals("1") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                            periodTimeTextView.setText((dict.get("half") != null ? dict.get("half") : "") + " - " + (dict.get("end-") != null ? dict.get("end-") : ""));
                        } else if (game.getSequence().equals("2") && game.getPeriodDescription().toLowerCase().equals("end-")) {
                            periodTimeTextView.setText((dict.get("end-") != null ? dict.get("end-") : ""));
                        }
                    }
                } else if (game.getSportId().equals("7")) {
                    periodTimeTextView.setText(game.getPeriod());
                    periodTimeTextView.setVisibility(View.VISIBLE);
                    periodMinuteTextView.setVisibility(View.GONE);
                    periodTextView.setVisibility(View.GONE);
                } else if (game.getSportId().equals("8")) {
                    periodTimeTextView.setText(game.getPeriod());
                    periodTimeTextView.setVisibility(View.VISIBLE);
                    periodMinuteTextView.setVisibility(View.GONE);
                    periodTextView.setVisibility(View.GONE);
                }
            }
        }
    }
    //Referenced from : setPeriodTime
    public static boolean containsDigit(String s) {
        // Scans until the first digit: the assignment inside the if stores each test result, so
        // the loop breaks with true on a digit and otherwise ends with the last test, false. Null
        // or empty input gives false. Character.isDigit accepts any Unicode digit, not only ASCII
        // 0 to 9.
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

    // Syncs esports game statuses with the remote feed and refreshes the visible esports screen when something changed.
    public static void updateEsportsLiveGameStatuses(){
        // The request is asynchronous: the method returns at once and the key store is updated
        // later inside onResponse.
        Call<Esports> call = ApiUtil.getEsportGamesService().getEsports("app_data/esports.xml");
        call.enqueue(new Callback<Esports>() {
            @Override
            public void onResponse(Call<Esports> call, Response<Esports> response) {

                // Only successful HTTP responses are processed; an error response changes nothing,
                // and a network failure only prints a stack trace.
                if(response.isSuccessful()){
                    // Any exception in the pass, such as one from a null body or a missing
                    // "mainObject" entry, is swallowed: statuses already changed stay changed, and
                    // neither the store write nor the refresh below runs.
                    try{
                        boolean isUpdated = false;
                        SortedData sortedData = (SortedData) MyApplication.getInstance().get("mainObject");

                        // The feed maps event id to status. Games are matched by event id in four
                        // places: the active games of every league of sport id "11", then the home
                        // list's live esports, upcoming and featured games. A status is written
                        // only when it differs, and each write sets isUpdated. Example: feed entry
                        // "E7" to "live" and a game E7 with status "pending" becomes "live" and
                        // triggers a refresh.
                        if(response.body().geteGames().getEgamesInfo().size() > 0){
                            for(int i=0;i<sortedData.getSportBooks().size();i++){
                                if(sortedData.getSportBooks().get(i).getSportId().equals("11")){
                                    for(int j=0;j<sortedData.getSportBooks().get(i).getLeagues().size();j++){
                                        for(int k=0;k<sortedData.getSportBooks().get(i).getLeagues().get(j).getAllActiveGames().size();k++){
                                            if(response.body().geteGames().getEgamesInfo().containsKey(sortedData.getSportBooks().get(i).getLeagues().get(j).getAllActiveGames().get(k).getEventId())){
                                                if(!sortedData.getSportBooks().get(i).getLeagues().get(j).getAllActiveGames().get(k).getStatus().equals(response.body().geteGames().getEgamesInfo().get(sortedData.getSportBooks().get(i).getLeagues().get(j).getAllActiveGames().get(k).getEventId()))){
                                                    sortedData.getSportBooks().get(i).getLeagues().get(j).getAllActiveGames().get(k).setStatus(response.body().geteGames().getEgamesInfo().get(sortedData.getSportBooks().get(i).getLeagues().get(j).getAllActiveGames().get(k).getEventId()));
                                                    isUpdated = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            for(int i=0;i<sortedData.getHomeListData().getLiveEsportsGames().size();i++){
                                if(response.body().geteGames().getEgamesInfo().containsKey(sortedData.getHomeListData().getLiveEsportsGames().get(i).getEventId())){
                                    if(!sortedData.getHomeListData().getLiveEsportsGames().get(i).getStatus().equals(response.body().geteGames().getEgamesInfo().get(sortedData.getHomeListData().getLiveEsportsGames().get(i).getEventId()))){
                                        sortedData.getHomeListData().getLiveEsportsGames().get(i).setStatus(response.body().geteGames().getEgamesInfo().get(sortedData.getHomeListData().getLiveEsportsGames().get(i).getEventId()));
                                        isUpdated = true;
                                    }
                                }
                            }

                            for(int i=0;i<sortedData.getHomeListData().getUpcomingGames().size();i++){
                                if(response.body().geteGames().getEgamesInfo().containsKey(sortedData.getHomeListData().getUpcomingGames().get(i).getEventId())){
                                    if(!sortedData.getHomeListData().getUpcomingGames().get(i).getStatus().equals(response.body().geteGames().getEgamesInfo().get(sortedData.getHomeListData().getUpcomingGames().get(i).getEventId()))){
                                        sortedData.getHomeListData().getUpcomingGames().get(i).setStatus(response.body().geteGames().getEgamesInfo().get(sortedData.getHomeListData().getUpcomingGames().get(i).getEventId()));
                                        isUpdated = true;
                                    }
                                }
                            }

                            for(int i=0;i<sortedData.getHomeListData().getFeaturedGames().size();i++){
                                if(response.body().geteGames().getEgamesInfo().containsKey(sortedData.getHomeListData().getFeaturedGames().get(i).getEventId())){
                                    if(!sortedData.getHomeListData().getFeaturedGames().get(i).getStatus().equals(response.body().geteGames().getEgamesInfo().get(sortedData.getHomeListData().getFeaturedGames().get(i).getEventId()))){
                                        sortedData.getHomeListData().getFeaturedGames().get(i).setStatus(response.body().geteGames().getEgamesInfo().get(sortedData.getHomeListData().getFeaturedGames().get(i).getEventId()));
                                        isUpdated = true;
                                    }
                                }
                            }
                        }

                        // The object is written back even when nothing changed or the feed was
                        // empty.
                        MyApplication.getInstance().set("mainObject",sortedData);

                        // Only the fragment stored under "fragment" is refreshed, and only when it
                        // is a HomeEsportsFragment, which receives the data, or a
                        // GamesEsportsFragment, which refreshes without arguments; any other
                        // screen is left alone.
                        if(isUpdated){
                            if(MyApplication.getInstance().get("fragment") instanceof HomeEsportsFragment){
                                ((HomeEsportsFragment)MyApplication.getInstance().get("fragment")).refresh(sortedData);
                            }else if(MyApplication.getInstance().get("fragment") instanceof GamesEsportsFragment){
                                ((GamesEsportsFragment)MyApplication.getInstance().get("fragment")).refresh();
                            }
                        }

                    }catch (Exception e){

                    }

                }

            }

            @Override
            public void onFailure(Call<Esports> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The nearest fragment of that type among the fragment's parents, or null when there is none.
     */
    public static <T> T parentOfType(Fragment fragment, Class<T> type) {
        // The walk starts at the direct parent, so the fragment itself is never returned even if
        // it matches, and the first match going up wins over any farther ancestor.
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (type.isInstance(parent)) {
                // The cast cannot fail, because isInstance has just checked the same type.
                return type.cast(parent);
            }
        }
        return null;
    }
}
