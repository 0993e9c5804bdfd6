/*
 * Binds a RecyclerView of betting markets for one game, where each item is either a header market
 * with home, draw and away odd columns or a child market with two odd columns, side labels and bet
 * lines. Binding reads the team-order setting to decide which column shows betValue "1" and which
 * shows betValue "2". It reads the first odd's frozen flag to dim or enable the columns. A tap on
 * an enabled column copies that odd and the team names into the row's Game and passes the Game to
 * a straight bet slip dialog. addItem, refreshOdds and frozeOdds each rebind the whole list.
 */
package com.allazo.adapters.gamesadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.adapters.gameadapter.GameChildRow;
import com.allazo.adapters.gameadapter.GameHeaderRow;
import com.allazo.adapters.gameadapter.Item;
import com.allazo.fragments.StraightBetSlipDialogFragment;
import com.mivovel.services.Game;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Views are found with findViewById and click listeners are built anew on every bind, and this
 * class caches nothing in the Holder. RecyclerView reuses views, so a text, alpha, background or
 * listener shows what a previous row left unless the binder writes it again. For that reason the
 * binders set alpha and listener on both the frozen and the open branch, and write a background on
 * both position branches.
 */
public class GameLiveAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Numeric codes for RecyclerView view types. getItemViewType maps Item.getTypeItem() onto them
     * one to one: typeItem 0 selects the game_header_row layout and bindHeaderItem, and typeItem 1
     * selects game_child_row and bindRowItem.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ROW = 1;

    /**
     * Rows in display order; the positions RecyclerView passes to the bind methods index straight
     * into this list. It starts empty, grows through addItem and is swapped wholesale by
     * refreshOdds, which keeps the caller's list rather than copying it.
     */
    private ArrayList<Item> mItems = new ArrayList<>();
    private Context context;
    /**
     * A single AlphaAnimation from full opacity to 0.2, started on whichever odd view is tapped.
     * Every click listener this adapter builds shares this one instance.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    /**
     * Fragment manager through which callDialog shows the bet slip; nothing else in this class
     * reads it.
     */
    private FragmentManager fragmentManager;
    /**
     * Reassigned to a fresh Bundle on each callDialog, so it holds the arguments of the most
     * recent slip only.
     */
    private Bundle bundle;
    private Fragment fragment;
    /**
     * Set by the constructor and by frozeOdds. The binders and click handlers write selections
     * into each row's own Game from getGame(), not into this field.
     */
    private Game game;
    /**
     * Maps an odd's outValue to the text shown as a child row's side label. It may be null; in
     * that case an odd carrying an outValue writes neither the label nor the bet line of its side.
     */
    private LinkedHashMap<String,String> appTerms;

    /**
     * Only stores its arguments. No rows exist until addItem or refreshOdds supplies them, so
     * getItemCount is 0 right after construction.
     */
    public GameLiveAdapter(Context context, FragmentManager fragmentManager, Game game,
                           LinkedHashMap<String,String> appTerms) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.game = game;
        this.appTerms = appTerms;
    }

    /**
     * Chooses the view type from the item's typeItem: 0 gives TYPE_ITEM and 1 gives TYPE_ROW. Any
     * other typeItem returns -1, which neither onCreateViewHolder nor onBindViewHolder handles, so
     * each item placed in the list is expected to carry 0 or 1.
     */
    @Override
    public int getItemViewType(int position) {
        int TYPE = -1;
        if (mItems.get(position).getTypeItem() == 0) {
            return TYPE_ITEM;
        } else if (mItems.get(position).getTypeItem() == 1) {
            return TYPE_ROW;
        }

        return TYPE;
    }

    /**
     * Inflates the layout for the view type with attachToRoot false, leaving RecyclerView to
     * attach the view. Each layout must contain the ids its binder looks up. A missing id makes
     * findViewById return null, and the next setText on it throws a NullPointerException.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View itemView = null;
        if (viewType == TYPE_ITEM)
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.game_header_row, parent, false);
        else if (viewType == TYPE_ROW)
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.game_child_row, parent, false);

        // The Holder only wraps the inflated view. The binders read child views from
        // holder.itemView on every bind rather than from fields stored in the Holder.
        return new Holder(itemView);
    }

    /**
     * Recomputes the view type from the item instead of reading it from the holder. The cast
     * inside each binder therefore relies on typeItem 0 items being GameHeaderRow and typeItem 1
     * items being GameChildRow; any other pairing throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == TYPE_ITEM)
            bindHeaderItem(holder, position);
        else if (itemType == TYPE_ROW)
            bindRowItem(holder, position);
    }

    /**
     * Fills a header row in a fixed order: background by position, title from the first odd's
     * betName, then column labels and odd texts by team order, then alpha and click listener per
     * column from the first odd's frozen flag. The draw column's alpha and listener are set after
     * the team-order branches, so they apply for any team-order value. The home and away columns
     * are labelled, filled and wired only for values 1 and 2.
     */
    private void bindHeaderItem(Holder holder, final int position) {
        View view = holder.itemView;
        TextView oddHome, oddAway, oddDraw, headerTextView, home, away;
        // Requires typeItem 0 items to be GameHeaderRow. The variable is final because every click
        // listener below reads it when tapped, well after this bind returns, and the listeners
        // write into this row's Game.
        final GameHeaderRow gameChildRow = (GameHeaderRow) mItems.get(position);

        // All six views are looked up on each bind. The ids odd_home, odd_away, odd_draw,
        // tv_header, home and away must all exist in game_header_row.
        oddHome = (TextView) view.findViewById(R.id.odd_home);
        oddAway = (TextView) view.findViewById(R.id.odd_away);
        oddDraw = (TextView) view.findViewById(R.id.odd_draw);
        headerTextView = (TextView) view.findViewById(R.id.tv_header);
        home = (TextView) view.findViewById(R.id.home);
        away = (TextView) view.findViewById(R.id.away);

        // The first adapter position gets the rounded_view_frozen drawable and every other header
        // gets rounded_white. Writing a drawable on both branches stops a view recycled from
        // position 0 from carrying that background to another position.
        if(position == 0) {
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_view_frozen));
        } else {
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_white));
        }

        // The title is written only when at least one odd exists; the first odd's betName then
        // labels the whole market.
        if (gameChildRow.getOdds().size() > 0){
            headerTextView.setText(gameChildRow.getOdds().get(0).getBetName());
        }

        // Team order 1 keeps the natural layout: the left column is labelled "1" and the right
        // column "2", matching betValue "1" and betValue "2". The three odd texts are set to "-"
        // on every bind before the loop, so prices from a recycled row cannot survive into this
        // one.
        if(SbSettings.getTeamOrderType(context) == 1) {

            home.setText("1");
            away.setText("2");
            oddHome.setText("-");
            oddAway.setText("-");
            oddDraw.setText("-");

            for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                // Odds are routed by betValue only. An odd whose betValue is not "1", "2" or "3"
                // is not shown, and a column with no matching odd shows "-".
                if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {
                    // Example under order 1: odds (betValue "1", betOdd "1.50"), (betValue "2",
                    // betOdd "") and (betValue "3", betOdd "3.10") give formatOdds("1.50") on the
                    // left, "-" on the right and formatOdds("3.10") in the middle. The right
                    // column shows "-" because an empty betOdd is not passed to SbUtil.formatOdds.
                    oddHome.setText(gameChildRow.getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                } else if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {
                    oddAway.setText(gameChildRow.getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                } else if (gameChildRow.getOdds().get(i).getBetValue().equals("3")) {
                    oddDraw.setText(gameChildRow.getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                }
            }

            // Frozen state is read from the first odd only, so odds.get(0).isFrozen() decides the
            // look and clickability of the row's columns whatever the other odds say. The size
            // check keeps get(0) from throwing on an empty list.
            if (gameChildRow.getOdds().size() > 0) {
                if (gameChildRow.getOdds().get(0).isFrozen()) {
                    // A frozen column is drawn at alpha 0.3 and given a null listener, so a tap
                    // runs no handler. Clearing the listener also drops a listener that a recycled
                    // view may still hold from an open row.
                    oddHome.setAlpha(0.3f);
                    oddHome.setOnClickListener(null);
                } else {
                    // Open columns are reset to full opacity because a recycled view may still be
                    // at 0.3 from a frozen row.
                    oddHome.setAlpha(1f);
                    // The listener searches the odds when tapped, not when bound, and takes the
                    // first odd with betValue "1", which is the value this left column shows under
                    // order 1. If no odd matches, the loop ends without writing anything or
                    // opening a dialog.
                    oddHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The fade starts on the tapped view before the Game is updated and
                            // the dialog is shown. startAnimation does not block, so the animation
                            // gives visual feedback only and does not delay the selection.
                            view.startAnimation(animation);

                            for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                                if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {

                                    // The club label and club id come from whichever of the first
                                    // two participants owns the odd's teamId, checked as
                                    // participant 0 and then participant 1. If neither matches,
                                    // setSelectedBetClub and setSelectedClubId are not called
                                    // here, and the Game keeps any values an earlier tap stored.
                                    // The participant list must hold at least two entries, because
                                    // get(0) and get(1) can both be read.
                                    if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                                        // The short name is used only when
                                        // getMarketShortNameActive returns "1" and the
                                        // participant's teamShortName is non-empty; otherwise
                                        // teamName is used. Example: setting "1", teamShortName ""
                                        // and teamName "Home FC" yields "Home FC". Setting "0"
                                        // yields teamName even when a short name exists.
                                        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                            if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                            } else {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                            }
                                        } else {
                                            // With the short-name setting off, the full teamName
                                            // is used, and the participant's teamShortName is not
                                            // consulted at all.
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        }

                                        // The club id is written after the label. It is that
                                        // participant's teamId, which equals the odd's teamId
                                        // because the participant was matched by it.
                                        gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());
                                    } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {

                                        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                            if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                            } else {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                            }
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        }


                                        // Mirrors the participant 0 branch for the second
                                        // participant. The second participant can be selected even
                                        // from the left column when the betValue "1" odd carries
                                        // that participant's teamId.
                                        gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                                    }

                                    // A non-empty outValue overrides the club label just chosen,
                                    // while the club id from the participant match stays. Example:
                                    // an odd with participant 0's teamId and outValue "Over" ends
                                    // with selectedBetClub "Over" and participant 0's id as
                                    // selectedClubId.
                                    if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());

                                    }

                                    // A game whose status is "1" gets liveOddFlag "1". No branch
                                    // lowers the flag, so for any other status the Game keeps
                                    // whatever value it already had.
                                    if (gameChildRow.getGame().getStatus().equals("1")) {
                                        gameChildRow.getGame().setLiveOddFlag("1");
                                    }


                                    // Copies the tapped odd's name, price, both lines, bet type id
                                    // and betValue into the Game. These writes must come before
                                    // callDialog, because the dialog receives the Game in the
                                    // state it has at that point.
                                    gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());
                                    gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());
                                    gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());
                                    gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());
                                    gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());
                                    gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());
                                    // Marks the odd object held by the row as selected. Nothing in
                                    // this adapter clears that flag again.
                                    gameChildRow.getOdds().get(i).setOddSelected(true);
                                    // Home and away names come from participants 0 and 1 in that
                                    // order, whichever column was tapped and whatever the team
                                    // order, using the same short-name rule as the club label.
                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                        }

                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    }
                                    // Opens the slip for this Game. The break then ends the
                                    // search, so any later odd with the same betValue is not
                                    // processed.
                                    callDialog(gameChildRow.getGame());
                                    break;
                                }
                            }
                        }
                    });
                }

                // The right column takes its frozen state from the same first odd as the left
                // column, so the two are frozen or open together.
                if (gameChildRow.getOdds().get(0).isFrozen()) {
                    oddAway.setAlpha(0.3f);
                    oddAway.setOnClickListener(null);
                } else {
                    oddAway.setAlpha(1f);

                    // Follows the same sequence as the left column's handler, applied to the first
                    // odd with betValue "2", which is the value the right column shows under order
                    // 1.
                    oddAway.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same shared fade runs on the right column before the Game is
                            // touched.
                            view.startAnimation(animation);

                            for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                                if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {

                                    // Club matching again goes by the odd's teamId, not by column.
                                    // A betValue "2" odd owned by participant 0 gives participant
                                    // 0's name and id, even though it was tapped in the away
                                    // column.
                                    if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                                        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                            if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                            } else {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                            }
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        }

                                        gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());
                                    } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {

                                        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                            if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                            } else {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                            }
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        }

                                        gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                                    }

                                    // Example: a betValue "2" odd with outValue "Under" puts
                                    // "Under" on the slip as the club label, replacing the
                                    // participant name chosen just before.
                                    if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());

                                    }

                                    // The status is read at tap time, so a Game whose status
                                    // changed to "1" after binding is still flagged when its odd
                                    // is tapped.
                                    if (gameChildRow.getGame().getStatus().equals("1")) {
                                        gameChildRow.getGame().setLiveOddFlag("1");
                                    }

                                    gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());
                                    gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());
                                    gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());
                                    gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());
                                    gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());
                                    gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());
                                    // Sets the selected flag on the betValue "2" odd. A later tap
                                    // on another column sets the flag on a different odd, and
                                    // nothing here clears this one.
                                    gameChildRow.getOdds().get(i).setOddSelected(true);
                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                        }

                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    }
                                    // The slip opens only after every Game field above is written.
                                    // The break stops the search at the first betValue "2" odd.
                                    callDialog(gameChildRow.getGame());
                                    break;
                                }
                            }
                        }
                    });
                }
            }

        } else if(SbSettings.getTeamOrderType(context) == 2) {

            // Team order 2 swaps the outer columns. The left view is labelled "2" and shows
            // betValue "2", and the right view is labelled "1" and shows betValue "1". The middle
            // column still shows betValue "3".
            home.setText("2");
            away.setText("1");
            oddHome.setText("-");
            oddAway.setText("-");
            oddDraw.setText("-");

            for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {
                    // Example under order 2: betValue "1" with betOdd "1.50" and betValue "2" with
                    // betOdd "2.40" put formatOdds("2.40") in oddHome and formatOdds("1.50") in
                    // oddAway, the reverse of order 1.
                    oddAway.setText(gameChildRow.getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                } else if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {
                    oddHome.setText(gameChildRow.getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                } else if (gameChildRow.getOdds().get(i).getBetValue().equals("3")) {
                    oddDraw.setText(gameChildRow.getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                }
            }

            // The frozen rule is the same as under order 1: the first odd alone decides both outer
            // columns.
            if (gameChildRow.getOdds().size() > 0) {
                if (gameChildRow.getOdds().get(0).isFrozen()) {
                    oddHome.setAlpha(0.3f);
                    oddHome.setOnClickListener(null);
                } else {
                    oddHome.setAlpha(1f);
                    // Under order 2 the left view must open the slip for betValue "2", since that
                    // is the price bound to it above. Apart from that, the handler matches the
                    // order 1 handlers.
                    oddHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            view.startAnimation(animation);

                            for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                                // Picks the first betValue "2" odd. The Game's home and away names
                                // are still written from participants 0 and 1 below, so swapping
                                // the columns does not swap the names on the slip.
                                if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {

                                    if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                                        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                            if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                            } else {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                            }
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        }

                                        gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());
                                    } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {

                                        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                            if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                            } else {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                            }
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        }


                                        gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                                    }

                                    // As in the other handlers, a non-empty outValue replaces the
                                    // participant label. An empty outValue leaves the participant
                                    // label in place.
                                    if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());

                                    }

                                    if (gameChildRow.getGame().getStatus().equals("1")) {
                                        gameChildRow.getGame().setLiveOddFlag("1");
                                    }


                                    gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());
                                    gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());
                                    gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());
                                    gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());
                                    gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());
                                    gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());
                                    gameChildRow.getOdds().get(i).setOddSelected(true);
                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                        }

                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    }
                                    // Opens the dialog with the Game now holding the betValue "2"
                                    // selection made from the left column.
                                    callDialog(gameChildRow.getGame());
                                    break;
                                }
                            }
                        }
                    });
                }

                if (gameChildRow.getOdds().get(0).isFrozen()) {
                    oddAway.setAlpha(0.3f);
                    oddAway.setOnClickListener(null);
                } else {
                    oddAway.setAlpha(1f);

                    // Under order 2 the right view selects the first betValue "1" odd, mirroring
                    // the swapped prices. The write sequence into the Game is the same as for the
                    // other columns.
                    oddAway.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            view.startAnimation(animation);

                            for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                                if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {

                                    if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                                        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                            if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                            } else {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                            }
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        }

                                        gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());
                                    } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {

                                        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                            if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                            } else {
                                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                            }
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        }

                                        gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                                    }

                                    if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());

                                    }

                                    if (gameChildRow.getGame().getStatus().equals("1")) {
                                        gameChildRow.getGame().setLiveOddFlag("1");
                                    }

                                    gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());
                                    gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());
                                    gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());
                                    gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());
                                    gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());
                                    gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());
                                    gameChildRow.getOdds().get(i).setOddSelected(true);
                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                        }

                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    }

                                    callDialog(gameChildRow.getGame());
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        }

        // The draw column is wired outside the team-order branches because betValue "3" sits in
        // the middle under both orders. It needs at least one odd and follows the same first-odd
        // frozen flag as the outer columns.
        if (gameChildRow.getOdds().size() > 0) {

            if (gameChildRow.getOdds().get(0).isFrozen()) {
                oddDraw.setAlpha(0.3f);
                oddDraw.setOnClickListener(null);
            } else {
                oddDraw.setAlpha(1f);
                // The listener takes the first odd with betValue "3" at tap time. If there is
                // none, nothing is written and no slip opens.
                oddDraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        view.startAnimation(animation);

                        for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                            if (gameChildRow.getOdds().get(i).getBetValue().equals("3")) {

                                // Unlike the home and away handlers, the draw handler sets only
                                // the club id from the participants. selectedBetClub is set from
                                // outValue, and cleared when outValue is empty.
                                if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {
                                    // The matched participant sets only the club id; the club
                                    // label below comes from outValue alone. If the odd's teamId
                                    // matches neither participant, the Game keeps any club id from
                                    // an earlier tap.
                                    gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());
                                } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {
                                    gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                                }

                                if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());

                                } else {
                                    // Writing "" removes a club label that an earlier home or away
                                    // tap on the same Game could have left. A draw slip without an
                                    // outValue therefore carries no club label.
                                    gameChildRow.getGame().setSelectedBetClub("");
                                }

                                // The live flag follows the same rule as for the outer columns and
                                // is evaluated at tap time.
                                if (gameChildRow.getGame().getStatus().equals("1")) {
                                    gameChildRow.getGame().setLiveOddFlag("1");
                                }

                                // The draw odd's fields are copied exactly as for the outer
                                // columns, so selectedBetValue becomes "3" on the Game.
                                gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());
                                gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());
                                gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());
                                gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());
                                gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());
                                gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());
                                gameChildRow.getOdds().get(i).setOddSelected(true);
                                // Home and away names are filled for the draw slip too, from
                                // participants 0 and 1 with the short-name rule, even though no
                                // single club was picked.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }

                                    if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }

                                // The slip opens after every field above is set. The break ends
                                // the search at the first betValue "3" odd.
                                callDialog(gameChildRow.getGame());
                                break;
                            }
                        }
                    }
                });

            }

        }
    }

    /**
     * Creates a new StraightBetSlipDialogFragment on each call. It passes the Game under key
     * "game" as a Parcelable, with "live_fragment" set to true, and shows the dialog under the tag
     * "dialog". putParcelable accepts the Game only because Game is a Parcelable. The Game carries
     * whatever selection the calling handler wrote just before.
     */
    private void callDialog(Game game) {
        StraightBetSlipDialogFragment dialog = new StraightBetSlipDialogFragment();
        bundle = new Bundle();
        bundle.putParcelable("game", game);
        bundle.putBoolean("live_fragment", true);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "dialog");
    }

    /**
     * Fills a child row with two odd columns, each with a side label and an optional bet line. For
     * each odd, betValue "1" and "2" pick a side according to team order. The side's label is a
     * participant name when outValue is empty and an appTerms entry otherwise. After the columns
     * are filled, each bet line is shown only when it has text and is colored by sign. This row
     * has no draw column and no position-based background.
     */
    private void bindRowItem(Holder holder, int position) {

        View view = holder.itemView;
        TextView oddHome, oddAway, headerTextView, homeBetLine, awayBetLine;
        // Requires typeItem 1 items to be GameChildRow. Like the header row, it is final because
        // the click listeners read it when tapped.
        final GameChildRow gameChildRow = (GameChildRow) mItems.get(position);
        // homeTeam and awayTeam are the side labels. They are written only inside the odd loop
        // below, from the odd that fills the same side.
        final TextView homeTeam = (TextView) view.findViewById(R.id.home_team);
        final TextView awayTeam = (TextView) view.findViewById(R.id.away_team);

        oddHome = (TextView) view.findViewById(R.id.odd_home);
        oddAway = (TextView) view.findViewById(R.id.odd_away);
        headerTextView = (TextView) view.findViewById(R.id.tv_header);
        homeBetLine = (TextView) view.findViewById(R.id.home_bet_line);
        awayBetLine = (TextView) view.findViewById(R.id.away_bet_line);
        // Both bet lines are cleared before the loop because their visibility at the end depends
        // only on text length. Without this reset, a recycled row could show a line belonging to
        // another market.
        homeBetLine.setText("");
        awayBetLine.setText("");
        LinearLayout homeSpreadLinear = (LinearLayout) view.findViewById(R.id.home_spread_linear);
        LinearLayout awaySpreadLinear = (LinearLayout) view.findViewById(R.id.away_spread_linear);
        // As for headers, the first odd's betName titles the market, and the title is written only
        // when an odd exists.
        if (gameChildRow.getOdds().size() > 0){
            headerTextView.setText(gameChildRow.getOdds().get(0).getBetName());
        }

        // Under order 1, betValue "1" fills the home side's price, label and line, and betValue
        // "2" fills the away side's.
        if(SbSettings.getTeamOrderType(context) == 1) {

            for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {
                    // The price text follows the same rule as header rows: an empty betOdd shows
                    // "-", and any other value goes through SbUtil.formatOdds.
                    oddHome.setText(gameChildRow.getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));

                    // An empty outValue marks a team-based odd: the label is the participant that
                    // owns the odd's teamId, so the home side shows participant 1 if the betValue
                    // "1" odd belongs to that participant. If neither participant matches, neither
                    // the label nor the line is written, and the line stays empty from the reset
                    // above.
                    if(gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                        if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {
                            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                                if(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                    homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    // The odd's outBetLine becomes the side's line, for example
                                    // "-1.5", which the checks at the end of this method show in
                                    // bet_red. Each branch that writes a label also writes the
                                    // line, so label and line come from the same odd.
                                    homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                } else {
                                    homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                }
                            } else {
                                // Short name or full name follows the same rule as the slip
                                // labels: the short name is used only when the setting is "1" and
                                // a short name exists.
                                homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            }
                        } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {
                            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                                if(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                    homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                } else {
                                    homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                }
                            } else {
                                homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            }
                        }
                    }else {
                        // A non-empty outValue is looked up in appTerms. A key with no entry gives
                        // an empty label, while the line is still written. With appTerms null,
                        // neither the label nor the line is written, so the line stays empty and
                        // is hidden at the end.
                        if(appTerms != null) {
                            homeTeam.setText(appTerms.get(gameChildRow.getOdds().get(i).getOutValue())!=null ? appTerms.get(gameChildRow.getOdds().get(i).getOutValue()): "");
                            homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                        }
                    }

                } else if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {
                    // Applies the same price rule to the away side under order 1, driven by the
                    // betValue "2" odd.
                    oddAway.setText(gameChildRow.getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));

                    // Team-based case for the away side. The participant is again chosen by
                    // teamId, so the away slot shows participant 0 if the betValue "2" odd carries
                    // participant 0's teamId.
                    if(gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                        if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {
                            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                                if(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                    awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                } else {
                                    awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                }
                            } else {
                                awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            }
                        } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {
                            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                                if(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                    awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                } else {
                                    awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                }
                            } else {
                                awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            }
                        }
                    }else {
                        // Example of the outValue case: if appTerms maps "O" to "Over", an odd
                        // with outValue "O" and outBetLine "2.5" shows "Over" and a green "2.5" on
                        // the away side.
                        if(appTerms != null) {
                            awayTeam.setText(appTerms.get(gameChildRow.getOdds().get(i).getOutValue())!=null ? appTerms.get(gameChildRow.getOdds().get(i).getOutValue()): "");
                            awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                        }
                    }
                }
            }

            // Child rows must hold at least one odd, because get(0) is read here without the size
            // check the header binder uses. Both columns take their frozen look from this first
            // odd.
            if (gameChildRow.getOdds().get(0).isFrozen()) {
                oddHome.setAlpha(0.3f);
                oddHome.setOnClickListener(null);
            } else {
                oddHome.setAlpha(1f);
                // Under order 1 the home view opens the slip for the first betValue "1" odd. The
                // Game receives outBetLine and betLine, so the line shown on this row travels with
                // the selection.
                oddHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        view.startAnimation(animation);

                        for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                            if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {

                                if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    }

                                    gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());
                                } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {

                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    }


                                    gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                                }

                                // When the odd has an outValue, selectedBetClub gets the raw
                                // outValue, not the appTerms label that the row displays for it.
                                if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());

                                }

                                if (gameChildRow.getGame().getStatus().equals("1")) {
                                    gameChildRow.getGame().setLiveOddFlag("1");
                                }


                                gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());
                                gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());
                                gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());
                                gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());
                                gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());
                                gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());
                                // The odd is marked selected in the row's own odds before the slip
                                // opens.
                                gameChildRow.getOdds().get(i).setOddSelected(true);

                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }

                                    if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }
                                // The break after callDialog keeps a second betValue "1" odd from
                                // opening another slip.
                                callDialog(gameChildRow.getGame());
                                break;
                            }
                        }
                    }
                });
            }

            if (gameChildRow.getOdds().get(0).isFrozen()) {
                oddAway.setAlpha(0.3f);
                oddAway.setOnClickListener(null);
            } else {
                oddAway.setAlpha(1f);

                // Under order 1 the away view selects the first betValue "2" odd. The writes into
                // the Game follow the same order as for the home side.
                oddAway.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.startAnimation(animation);

                        for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                            if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {

                                if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    }

                                    gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());
                                } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {

                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    }

                                    gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                                }

                                if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());

                                }

                                if (gameChildRow.getGame().getStatus().equals("1")) {
                                    gameChildRow.getGame().setLiveOddFlag("1");
                                }

                                gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());
                                gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());
                                gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());
                                gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());
                                gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());
                                gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());
                                gameChildRow.getOdds().get(i).setOddSelected(true);

                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }

                                    if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }
                                callDialog(gameChildRow.getGame());
                                break;
                            }
                        }
                    }
                });
            }

        } else if(SbSettings.getTeamOrderType(context) == 2) {

            // Order 2 swaps sides for child rows as it does for headers: betValue "1" fills the
            // away price, label and line, and betValue "2" fills the home ones. Example: a
            // betValue "2" odd with participant 0's teamId, an empty outValue and outBetLine
            // "+3.5" puts participant 0's name and a green "+3.5" on the home side.
            for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {
                    oddAway.setText(gameChildRow.getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));

                    // The team-based away label under order 2 follows the teamId match, so either
                    // participant can appear on the right side.
                    if(gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                        if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {
                            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                                if(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                    awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                } else {
                                    awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                }
                            } else {
                                awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            }
                        } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {
                            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                                if(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                    awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                } else {
                                    awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                }
                            } else {
                                awayTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            }
                        }
                    }else {
                        if(appTerms != null) {
                            awayTeam.setText(appTerms.get(gameChildRow.getOdds().get(i).getOutValue())!=null ? appTerms.get(gameChildRow.getOdds().get(i).getOutValue()): "");
                            awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                        }
                    }

                } else if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {
                    // Under order 2 the left price comes from the betValue "2" odd.
                    oddHome.setText(gameChildRow.getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));

                    // The team-based home label under order 2 is chosen by teamId, just as under
                    // order 1.
                    if(gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                        if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {
                            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                                if(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                    homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                } else {
                                    homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                }
                            } else {
                                homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            }
                        } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {
                            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                                if(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                    homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                } else {
                                    homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                                }
                            } else {
                                homeTeam.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            }
                        }
                    }else {
                        if(appTerms != null) {
                            // With appTerms present, the outValue's entry, or an empty string when
                            // there is none, becomes the home label under order 2.
                            homeTeam.setText(appTerms.get(gameChildRow.getOdds().get(i).getOutValue())!=null ? appTerms.get(gameChildRow.getOdds().get(i).getOutValue()): "");
                            homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                        }
                    }
                }
            }

            // Both columns again follow the first odd's frozen flag, read without a size check.
            if (gameChildRow.getOdds().get(0).isFrozen()) {
                oddHome.setAlpha(0.3f);
                oddHome.setOnClickListener(null);
            } else {
                oddHome.setAlpha(1f);
                // Under order 2 the home view opens the slip for the first betValue "2" odd,
                // matching the price bound to it in the loop above.
                oddHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        view.startAnimation(animation);

                        for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                            if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {

                                if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    }

                                    gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());
                                } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {

                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    }


                                    gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                                }

                                if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());

                                }

                                if (gameChildRow.getGame().getStatus().equals("1")) {
                                    gameChildRow.getGame().setLiveOddFlag("1");
                                }


                                gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());
                                gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());
                                gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());
                                gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());
                                gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());
                                gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());
                                gameChildRow.getOdds().get(i).setOddSelected(true);
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }

                                    if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }
                                callDialog(gameChildRow.getGame());
                                break;
                            }
                        }
                    }
                });
            }

            if (gameChildRow.getOdds().get(0).isFrozen()) {
                oddAway.setAlpha(0.3f);
                oddAway.setOnClickListener(null);
            } else {
                oddAway.setAlpha(1f);

                // Under order 2 the away view opens the slip for the first betValue "1" odd. The
                // home and away names on the Game still come from participants 0 and 1.
                oddAway.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.startAnimation(animation);

                        for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                            if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {

                                if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    }

                                    gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());
                                } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {

                                    if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                        if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                        } else {
                                            gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                        }
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    }

                                    gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                                }

                                if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());

                                }

                                if (gameChildRow.getGame().getStatus().equals("1")) {
                                    gameChildRow.getGame().setLiveOddFlag("1");
                                }

                                gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());
                                gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());
                                gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());
                                gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());
                                gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());
                                gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());
                                gameChildRow.getOdds().get(i).setOddSelected(true);

                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    if (gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }

                                    if (gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }

                                callDialog(gameChildRow.getGame());
                                break;
                            }
                        }
                    }
                });
            }
        }

        // A line is shown only if some branch above wrote text into it. The color depends on
        // whether the text contains "-" anywhere: "-1.5" is drawn in bet_red, while "+1.5" and
        // "1.5" are drawn in bet_green. Both colors are set explicitly because a recycled view
        // keeps its last text color.
        if (homeBetLine.getText().length() > 0) {
            homeBetLine.setVisibility(View.VISIBLE);
            if (homeBetLine.getText().toString().contains("-")) {
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            } else {
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }
        } else {
            // GONE rather than INVISIBLE, so an empty line takes no space in the layout.
            homeBetLine.setVisibility(View.GONE);
        }

        // The away line gets the same visibility and color rule, evaluated on its own, so one side
        // can show a line while the other is hidden.
        if (awayBetLine.getText().length() > 0) {
            awayBetLine.setVisibility(View.VISIBLE);
            if (awayBetLine.getText().toString().contains("-")) {
                awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            } else {
                awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }
        } else {
            awayBetLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the backing list's size, with header and child rows counted together.
        return mItems.size();
    }

    /**
     * Appends one row at the end and rebinds every row with notifyDataSetChanged, which also
     * rebuilds every visible row's click listeners.
     */
    public void addItem(Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it reach the screen only
     * after a notify call, such as the ones in addItem or refreshOdds. The null branch is reached
     * only after refreshOdds was given null.
     */
    public ArrayList<Item> getItems() {
        if (mItems != null) {
            return mItems;
        }
        return null;
    }

    /**
     * Replaces the backing list with the caller's list itself and rebinds every row, so prices,
     * frozen flags and team order are all read afresh. Later changes the caller makes to that list
     * are seen by the adapter directly.
     */
    public void refreshOdds(ArrayList<Item> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Stores the Game and rebinds every row. Each row's frozen look comes from isFrozen() on its
     * first odd, so those odds must already hold the new frozen state when this is called for the
     * rebind to change anything.
     */
    public void frozeOdds(Game game) {
        this.game = game;
        notifyDataSetChanged();
    }
}
