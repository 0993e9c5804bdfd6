/*
 * Shows game rows in a RecyclerView and turns a tap on a price into a bet selection that opens a
 * straight bet slip dialog. Each Item's type code picks the layout: 0 binds a GameHeaderRow with
 * home, away and draw price cells, and 1 binds a GameChildRow with home and away sides that each
 * have a name, a line and a price cell. Each bind and each tap reads two settings: the team order
 * type, where 1 shows bet value "1" on the home side and 2 swaps the sides, and the short-name
 * flag, which prefers a non-empty short team name. A tap finds the first odd whose bet value
 * matches the tapped cell, copies its fields and the team names onto the row's Game, marks the odd
 * selected and hands the Game to callDialog. Games with status "1" are dimmed and lose their price
 * tap listeners, and the list changes only through addItem and refreshOdds, both of which rebind
 * every row.
 */
package com.allazo.adapters.gameadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.fragments.StraightBetSlipDialogFragment;
import com.mivovel.services.Game;
import com.mivovel.services.Odd;
import com.mivovel.services.ParticipiantGame;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Both bind methods cast the item at a position to a concrete row class chosen by its type code.
 * An item reporting code 0 must be a GameHeaderRow and one reporting code 1 must be a
 * GameChildRow, or the cast throws ClassCastException at bind time.
 */
public class GameAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Used to inflate both layouts, read the SbSettings values, format prices through SbUtil and
     * resolve colour resources. The adapter keeps it for its whole lifetime.
     */
    private Context context;
    /**
     * Backing list read by position in every bind and tap. addItem appends to it, and refreshOdds
     * swaps in the caller's list; both then rebind all visible rows.
     */
    private ArrayList<Item> mItems = new ArrayList<>();
    /**
     * Maps an odd's out value to the text shown in a child row's name cell. It may be null. In
     * that case child odds with a non-empty out value write nothing to their side of the row.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Every bet slip dialog that callDialog opens is shown through this manager.
     */
    private FragmentManager fragmentManager;
    /**
     * Replaced on every callDialog call, so it holds only the arguments built for the most recent
     * dialog.
     */
    private Bundle bundle;
    /**
     * One fade from full to 20% opacity, shared by every price cell's tap listener in every row.
     * When a tap finds no matching odd, this fade is the only visible response.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0F, 0.2F);
    private Fragment fragment;

    /**
     * The item list starts empty, so the adapter shows nothing until addItem or refreshOdds
     * supplies rows. appTerms may be null here; only child rows with out values depend on it.
     */
    public GameAdapter(Context context, FragmentManager fragmentManager, LinkedHashMap<String, String> appTerms) {
        super();
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.appTerms = appTerms;
    }

    /**
     * Turns the item's type code into the view type: 0 stays 0 for a header, 1 stays 1 for a
     * child, and any other code becomes -1. onBindViewHolder calls this again to choose the bind
     * method, so the layout and the bind always follow the same two codes.
     */
    @Override
    public int getItemViewType(int position) {
        int TYPE_ITEM = -1;
        if (mItems.get(position).getTypeItem() == 0) {
            TYPE_ITEM = 0;
        } else if (mItems.get(position).getTypeItem() == 1) {
            TYPE_ITEM = 1;
        }
        return TYPE_ITEM;
    }

    /**
     * Inflates game_header_row for view type 0 and game_child_row for view type 1 against the
     * parent so layout parameters resolve correctly. attachToRoot is false because RecyclerView
     * adds the row to its parent itself.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = null;
        if (viewType == 0) {
            item = LayoutInflater.from(context).inflate(R.layout.game_header_row, parent, false);
        } else if (viewType == 1) {
            item = LayoutInflater.from(context).inflate(R.layout.game_child_row, parent, false);
        }
        // The new holder wraps the inflated row. The bind methods later look up their cells by id
        // inside holder.itemView.
        return new Holder(item);
    }

    /**
     * Chooses the bind by the item's type at this position. RecyclerView reuses holders only for
     * the same view type, so a header layout is always bound by bindHeaderItem and a child layout
     * by bindRowItem.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // View types other than 0 and 1 match neither case, so nothing is bound for them.
        switch (getItemViewType(position)) {
            case 0:
                bindHeaderItem(holder, position);
                break;
            case 1:
                bindRowItem(holder, position);
                break;
        }
    }

    /**
     * Fills a header row and installs its tap listeners. Each run sets new listeners that capture
     * this position's row object, replacing any left on a recycled view, and reads the team order
     * and short-name settings again, so a settings change appears at the next bind. Participants 0
     * and 1 are read by index without a guard, so a game with fewer than two participants throws
     * IndexOutOfBoundsException here.
     */
    private void bindHeaderItem(Holder holder, int position) {
        View item = holder.itemView;

        /**
         * ROW HEADER ITEM
         */
        GameHeaderRow gameHeaderRow = (GameHeaderRow) mItems.get(position);

        // Price cells for bet values "1", "2" and "3". Whether value "1" lands in the home or the
        // away cell depends on the team order type read below.
        TextView oddHome = item.findViewById(R.id.odd_home);
        TextView oddAway = item.findViewById(R.id.odd_away);
        TextView oddDraw = item.findViewById(R.id.odd_draw);

        // The bet-type caption, the two side labels and the two team-name cells above the price
        // cells.
        TextView headerHeader = item.findViewById(R.id.tv_header);
        TextView textHome = item.findViewById(R.id.home);
        TextView textAway = item.findViewById(R.id.away);
        TextView textHomeName = item.findViewById(R.id.home_team_name);
        TextView textAwayName = item.findViewById(R.id.away_team_name);

        // HEADER BET TYPE
        if (gameHeaderRow.getOdds().size() > 0) {
            // The caption comes from the first odd only. With an empty odds list it keeps whatever
            // text the recycled view already had.
            headerHeader.setText(gameHeaderRow.getOdds().get(0).getBetName());
        }

        // The price cells are blanked first because holders are recycled, so a row without some
        // odd cannot show a price from the row bound before. Any cell whose bet value has no odd
        // in the loop below stays empty.
        oddHome.setText("");
        oddAway.setText("");
        oddDraw.setText("");
        // SI EL ORDEN DE EQUIPOS ES:
        //		1 = Equipo local / Equipo Visitante / Empate
        if (SbSettings.getTeamOrderType(context) == 1) {
            // Under team order 1, the left label reads 1 and the right label reads 2, and the name
            // cells follow participant order 0 then 1.
            textHome.setText("1");
            textAway.setText("2");

            // The flag is compared as the string "1", so any other value shows full names. Even
            // with the flag on, a participant whose short name is empty falls back to its full
            // team name. For example, short name "ABC" shows "ABC", while short name "" shows the
            // full name.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                String teamShortName = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                if (teamShortName.equals("")) {
                    textHomeName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    textHomeName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                }

                // The same fallback applies to participant 1, whose name fills the right-hand cell
                // in this order.
                String teamShortName2 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                if (teamShortName2.equals("")) {
                    textAwayName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    textAwayName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                }
            } else {
                // With the flag off, both cells show full names whatever the short names hold.
                textHomeName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                textAwayName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
            }

            // Each odd is placed by its bet value string: "1" goes to home, "2" to away and "3" to
            // draw, and other values are ignored. If two odds share a value, the later one
            // overwrites the cell, so the cell shows the last match.
            for (int i = 0; i < gameHeaderRow.getOdds().size(); i++) {

                if (gameHeaderRow.getOdds().get(i).getBetValue().equals("1")) {

                    // The raw bet odd is passed through SbUtil.formatOdds before display. The same
                    // call formats every price in this adapter.
                    oddHome.setText(SbUtil.formatOdds(context, gameHeaderRow.getOdds().get(i).getBetOdd()));

                } else if (gameHeaderRow.getOdds().get(i).getBetValue().equals("2")) {

                    oddAway.setText(SbUtil.formatOdds(context, gameHeaderRow.getOdds().get(i).getBetOdd()));

                } else if (gameHeaderRow.getOdds().get(i).getBetValue().equals("3")) {

                    oddDraw.setText(SbUtil.formatOdds(context, gameHeaderRow.getOdds().get(i).getBetOdd()));

                }
            }

            // The listener reads the row's odds when tapped, not when bound, so it acts on
            // whatever the list holds at that moment. If no odd has value "1", the loop ends
            // without opening a dialog and only the fade plays.
            oddHome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The fade starts on the tapped cell before any selection work, so it plays
                    // even when no odd matches.
                    v.startAnimation(animation);

                    // Recorremos la lista de apuestas del evento
                    for (int i = 0; i < gameHeaderRow.getOdds().size(); i++) {

                        // Selects the first odd with bet value "1", the value this cell displays
                        // under team order 1. The break at the end of the block stops the search
                        // at that odd.
                        if (gameHeaderRow.getOdds().get(i).getBetValue().equals("1")) {

                            // Preguntamos si el id de la apuesta es igual al equipo del participante local
                            if (gameHeaderRow.getOdds().get(i).getTeamId().equals(gameHeaderRow.getGame().getParticipiants()
                                    .getParticipiants().get(0).getTeamId())) {

                                // The selected club is the participant whose team id equals the
                                // odd's team id, named with the same short-name rule as the
                                // display. If the id matches neither participant, neither the club
                                // nor the club id is written, and the Game keeps what an earlier
                                // tap stored.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String teamShortName = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                    if (teamShortName.equals("")) {
                                        // Obtenemos el nombre del equipo LOCAL
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        // A non-empty short name wins here, matching what the name
                                        // cell above shows for this participant.
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }
                                } else {
                                    // Obtenemos el nombre del equipo LOCAL
                                    gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                }

                                // Obtenemos el ID DEL CLUB del equipo con esa apuesta
                                gameHeaderRow.getGame().setSelectedClubId(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());

                            } else if (gameHeaderRow.getOdds().get(i).getTeamId().equals(gameHeaderRow.getGame().getParticipiants()
                                                                                                 .getParticipiants().get(1).getTeamId())
                            ) {   // Preguntamos si el id de la apuesta del equipo es igual al participante visitante

                                // A match on participant 1 takes the club name and club id from
                                // index 1. The short-name rule is unchanged.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();

                                    if (shortName.equals("")) {
                                        // Obtenemos el nombre del equipo VISITANTE
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    // With the flag off, the full team name of participant 1
                                    // becomes the selected club.
                                    gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }

                                // obtenemos el ID DEL EQUIPO con esa apuesta
                                gameHeaderRow.getGame().setSelectedClubId(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                            }

                            // A non-empty out value replaces the team name chosen above as the
                            // selected club. The club id set above is kept. For an odd with no
                            // team match but an out value, the club still ends up as the out
                            // value.
                            if (!gameHeaderRow.getOdds().get(i).getOutValue().equals("")) {
                                gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getOdds().get(i).getOutValue());
                            }

                            // Obtenemos el NOMBRE de la APUESTA DEL equipo
                            gameHeaderRow.getGame().setSelectedBetName(gameHeaderRow.getOdds().get(i).getBetName());

                            // Cuota de la apuesta seleccionada
                            gameHeaderRow.getGame().setSelectedBetOdd(gameHeaderRow.getOdds().get(i).getBetOdd());

                            // The out bet line and the bet line are copied unchanged alongside the
                            // name, the odd, the type id and the bet value. The Game then carries
                            // every field of the chosen odd into the dialog.
                            gameHeaderRow.getGame().setSelectedOutBetLine(gameHeaderRow.getOdds().get(i).getOutBetLine());

                            // Together with the setters around it, this must run before
                            // callDialog, because the dialog receives the Game in whatever state
                            // it has at that call.
                            gameHeaderRow.getGame().setSelectedBetLine(gameHeaderRow.getOdds().get(i).getBetLine());

                            // TYPE ID
                            gameHeaderRow.getGame().setSelectedBetTypeId(gameHeaderRow.getOdds().get(i).getBetTypeId());

                            // VALOR DE LA APUESTA
                            gameHeaderRow.getGame().setSelectedBetValue(gameHeaderRow.getOdds().get(i).getBetValue());

                            // The flag is stored on the Odd object in this row's list, so it stays
                            // set when the same item is bound again later.
                            gameHeaderRow.getOdds().get(i).setOddSelected(true);
                            // The home and away names on the Game always follow participant order
                            // 0 then 1, whichever cell was tapped. They use the same short-name
                            // fallback as the labels.
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                                String shortName0 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                if (shortName0.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    // A non-empty short name of participant 0 becomes the Game's
                                    // home team name.
                                    gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }

                                // Participant 1 supplies the away team name, falling back to its
                                // full name when its short name is empty.
                                String shortName1 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                if (shortName1.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());

                            }

                            // The dialog opens only after every setter above has run. The break
                            // then ends the loop, so a second odd with value "1" cannot open
                            // another dialog.
                            callDialog(gameHeaderRow.getGame());
                            break;
                        }
                    }
                }
            });

            // The away cell under team order 1 follows the same steps as the home cell but
            // searches for bet value "2".
            oddAway.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The shared fade plays on the away cell whether or not a value "2" odd
                    // exists.
                    v.startAnimation(animation);

                    // Recorremos la lista de apuestas del evento
                    for (int i = 0; i < gameHeaderRow.getOdds().size(); i++) {

                        // Takes the first odd with bet value "2". If none exists, no selection is
                        // written and no dialog opens.
                        if (gameHeaderRow.getOdds().get(i).getBetValue().equals("2")) {

                            // Preguntamos si el id de la apuesta es igual al equipo del participante local
                            if (gameHeaderRow.getOdds().get(i).getTeamId().equals(gameHeaderRow.getGame().getParticipiants()
                                                                                          .getParticipiants().get(0).getTeamId())) {

                                // The selected club comes from participant 0 when it owns this
                                // away-value odd, with the same short-name fallback.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName3 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                    if (shortName3.equals("")) {
                                        // Obtenemos el nombre del equipo LOCAL
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }
                                } else {
                                    // Obtenemos el nombre del equipo LOCAL
                                    gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                }

                                // Obtenemos el ID DEL CLUB del equipo con esa apuesta
                                gameHeaderRow.getGame().setSelectedClubId(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());

                            } else if (gameHeaderRow.getOdds().get(i).getTeamId().equals(gameHeaderRow.getGame().getParticipiants()
                                                                                                 .getParticipiants().get(1).getTeamId())
                            ) {   // Preguntamos si el id de la apuesta del equipo es igual al participante visitante

                                // A match on participant 1 names the club from index 1 and stores
                                // that participant's team id.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName4 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                    if (shortName4.equals("")) {
                                        // Obtenemos el nombre del equipo VISITANTE
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }

                                // obtenemos el ID DEL EQUIPO con esa apuesta
                                gameHeaderRow.getGame().setSelectedClubId(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                            }

                            // A non-empty out value again overrides the team name as the selected
                            // club for this away selection.
                            if (!gameHeaderRow.getOdds().get(i).getOutValue().equals("")) {
                                gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getOdds().get(i).getOutValue());
                            }

                            // Obtenemos el NOMBRE de la APUESTA DEL equipo
                            gameHeaderRow.getGame().setSelectedBetName(gameHeaderRow.getOdds().get(i).getBetName());

                            // Cuota de la apuesta seleccionada
                            gameHeaderRow.getGame().setSelectedBetOdd(gameHeaderRow.getOdds().get(i).getBetOdd());

                            // The line fields are copied exactly as they appear on the odd; no
                            // formatting is applied before the dialog receives them.
                            gameHeaderRow.getGame().setSelectedOutBetLine(gameHeaderRow.getOdds().get(i).getOutBetLine());

                            gameHeaderRow.getGame().setSelectedBetLine(gameHeaderRow.getOdds().get(i).getBetLine());

                            // TYPE ID
                            gameHeaderRow.getGame().setSelectedBetTypeId(gameHeaderRow.getOdds().get(i).getBetTypeId());

                            // VALOR DE LA APUESTA
                            gameHeaderRow.getGame().setSelectedBetValue(gameHeaderRow.getOdds().get(i).getBetValue());

                            // Marks the chosen away odd before the team names are copied and the
                            // dialog opens.
                            gameHeaderRow.getOdds().get(i).setOddSelected(true);

                            // The Game's team names follow participant order here too, regardless
                            // of which cell was tapped.
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                                String shortName5 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                if (shortName5.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }

                                String shortName6 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                if (shortName6.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                                // With the flag off, participant 1's full name becomes the Game's
                                // away team name.
                                gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }

                            // Opens the slip for this away selection. The break keeps later value
                            // "2" odds from being considered.
                            callDialog(gameHeaderRow.getGame());
                            break;
                        }
                    }
                }
            });

        } else if (SbSettings.getTeamOrderType(context) == 2) {
            //SI EL ORDEN DE EQUIPOS ES:

            //2 = Equipo Visitante (2) / Equipo Local (1) / Empate
            textHome.setText("2");
            // Together with the line above, team order 2 labels the left side 2 and the right side
            // 1, the reverse of order 1.
            textAway.setText("1");

            // With the flag on, the left name cell shows participant 1 and the right one
            // participant 0, each using its short name unless that is empty. For participants A at
            // index 0 and B at index 1, the row reads B on the left and A on the right.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                // Participant 1's name, short when available, goes to the left-hand cell under
                // this order.
                String shortName7 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                if (shortName7.equals("")) {
                    // Obtenemos el nombre del NOMBRE CORTO VISITANTE (2)
                    textHomeName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    textHomeName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                }

                // Participant 0 fills the right-hand name cell under team order 2.
                String shortName = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                if (shortName.equals("")) {
                    // Obtenemos el nombre del NOMBRE CORTO LOCAL (1)
                    textAwayName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    // A non-empty short name of participant 0 is shown on the right.
                    textAwayName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                }

            } else {
                // Obtenemos el nombre del NOMBRE VISITANTE (2)
                textHomeName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                // Obtenemos el nombre del NOMBRE LOCAL (1)
                textAwayName.setText(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

            }

            // Price placement mirrors the labels: bet value "1" fills the away cell, "2" fills the
            // home cell, and "3" stays in the draw cell. Each price therefore sits under the label
            // with the same number.
            for (int i = 0; i < gameHeaderRow.getOdds().size(); i++) {

                // IMPORTANTE, LOS PARÁMETROS DE HOME/AWAY SE TIENEN QUE INTERCAMBIAR
                if (gameHeaderRow.getOdds().get(i).getBetValue().equals("1")) {
                    // ODD DEL EQUIPO LOCAL ES 2 (Equipo Visitante)
                    oddAway.setText(SbUtil.formatOdds(context, gameHeaderRow.getOdds().get(i).getBetOdd()));

                } else if (gameHeaderRow.getOdds().get(i).getBetValue().equals("2")) {

                    // Bet value "2" belongs to the left-hand cell in this order, next to the label
                    // reading 2.
                    oddHome.setText(SbUtil.formatOdds(context, gameHeaderRow.getOdds().get(i).getBetOdd()));

                } else if (gameHeaderRow.getOdds().get(i).getBetValue().equals("3")) {

                    // EMPATE
                    oddDraw.setText(SbUtil.formatOdds(context, gameHeaderRow.getOdds().get(i).getBetOdd()));

                }
            }

            // Under team order 2 the home cell shows bet value "2", so its tap selects the first
            // odd with value "2". The selection steps match the order-1 listeners.
            oddHome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The fade plays on the left-hand cell before the search.
                    v.startAnimation(animation);

                    // Recorremos la lista de apuestas del evento
                    for (int i = 0; i < gameHeaderRow.getOdds().size(); i++) {

                        // Searches for value "2" because that is the price this cell displays in
                        // the swapped order.
                        if (gameHeaderRow.getOdds().get(i).getBetValue().equals("2")) {

                            // Preguntamos si el id de la apuesta es igual al equipo del participante local
                            if (gameHeaderRow.getOdds().get(i).getTeamId().equals(gameHeaderRow.getGame().getParticipiants()
                                                                                          .getParticipiants().get(0).getTeamId())) {

                                // Preguntamos si se muestra la descripción corta de los equipos en el listado de eventos
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    // The club name for a participant 0 match uses the short name
                                    // unless it is empty.
                                    String shortName8 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                    if (shortName8.equals("")) {
                                        // Obtenemos el nombre del equipo LOCAL
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }
                                } else {
                                    // Obtenemos el nombre del equipo LOCAL
                                    gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                }

                                // Obtenemos el ID DEL CLUB del equipo con esa apuesta
                                gameHeaderRow.getGame().setSelectedClubId(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());

                            } else if (gameHeaderRow.getOdds().get(i).getTeamId().equals(gameHeaderRow.getGame().getParticipiants()
                                                                                                 .getParticipiants().get(1).getTeamId())
                            ) {   // Preguntamos si el id de la apuesta del equipo es igual al participante visitante

                                // Preguntamos si se muestra la descripción corta de los equipos en el listado de eventos
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    // A participant 1 match takes its short name when present,
                                    // otherwise its full name.
                                    String shortName9 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                    if (shortName9.equals("")) {
                                        // Obtenemos el nombre del equipo VISITANTE
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }

                                // obtenemos el ID DEL EQUIPO con esa apuesta
                                gameHeaderRow.getGame().setSelectedClubId(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                            }

                            // As in every cell, a non-empty out value replaces the team name as
                            // the selected club.
                            if (!gameHeaderRow.getOdds().get(i).getOutValue().equals("")) {
                                gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getOdds().get(i).getOutValue());
                            }

                            // Obtenemos el NOMBRE de la APUESTA DEL equipo
                            gameHeaderRow.getGame().setSelectedBetName(gameHeaderRow.getOdds().get(i).getBetName());

                            // Cuota de la apuesta seleccionada
                            gameHeaderRow.getGame().setSelectedBetOdd(gameHeaderRow.getOdds().get(i).getBetOdd());

                            // The out bet line travels to the Game unchanged.
                            gameHeaderRow.getGame().setSelectedOutBetLine(gameHeaderRow.getOdds().get(i).getOutBetLine());

                            gameHeaderRow.getGame().setSelectedBetLine(gameHeaderRow.getOdds().get(i).getBetLine());

                            // TYPE ID
                            gameHeaderRow.getGame().setSelectedBetTypeId(gameHeaderRow.getOdds().get(i).getBetTypeId());

                            // VALOR DE LA APUESTA
                            gameHeaderRow.getGame().setSelectedBetValue(gameHeaderRow.getOdds().get(i).getBetValue());

                            // The odd is flagged, then the Game's names are filled in participant
                            // order, not in the swapped display order.
                            gameHeaderRow.getOdds().get(i).setOddSelected(true);
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                                // Preguntamos si el nombre de la descripción corta del participante es vacío.  En caso de ser vacío,
                                // utiliza el nombre largo del equipo.  En caso de no estar vacío, utiliza el nombre corto del
                                // equipo.
                                String shortName10 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                // An empty short name of participant 0 gives the full name for the
                                // Game's home team.
                                if (shortName10.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }

                                String shortName11 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                if (shortName11.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                                gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }
                            // Opens the slip for this selection. The break stops at the first
                            // value "2" odd.
                            callDialog(gameHeaderRow.getGame());
                            break;
                        }
                    }
                }
            });

            // Under team order 2 the away cell holds bet value "1", so its tap searches for that
            // value.
            oddAway.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The fade plays on the right-hand cell even if no value "1" odd exists.
                    v.startAnimation(animation);

                    // Recorremos la lista de apuestas del evento
                    for (int i = 0; i < gameHeaderRow.getOdds().size(); i++) {

                        // Takes the first odd with bet value "1", the price this right-hand cell
                        // displays in the swapped order.
                        if (gameHeaderRow.getOdds().get(i).getBetValue().equals("1")) {

                            // Preguntamos si el id de la apuesta es igual al equipo del participante local
                            if (gameHeaderRow.getOdds().get(i).getTeamId().equals(gameHeaderRow.getGame().getParticipiants()
                                                                                          .getParticipiants().get(0).getTeamId())) {

                                // For a participant 0 match, the club name follows the short-name
                                // rule and the club id comes from index 0.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName12 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                    if (shortName12.equals("")) {
                                        // Obtenemos el nombre del equipo LOCAL
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }
                                } else {
                                    // Obtenemos el nombre del equipo LOCAL
                                    gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                }

                                // Obtenemos el ID DEL CLUB del equipo con esa apuesta
                                gameHeaderRow.getGame().setSelectedClubId(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());

                            } else if (gameHeaderRow.getOdds().get(i).getTeamId().equals(gameHeaderRow.getGame().getParticipiants()
                                                                                                 .getParticipiants().get(1).getTeamId())
                            ) {   // Preguntamos si el id de la apuesta del equipo es igual al participante visitante

                                // For a participant 1 match, the same rule applies at index 1.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName13 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                    if (shortName13.equals("")) {
                                        // Obtenemos el nombre del equipo VISITANTE
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }

                                // obtenemos el ID DEL EQUIPO con esa apuesta
                                gameHeaderRow.getGame().setSelectedClubId(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                            }

                            // A non-empty out value takes over the selected club from the team
                            // name.
                            if (!gameHeaderRow.getOdds().get(i).getOutValue().equals("")) {
                                gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getOdds().get(i).getOutValue());
                            }

                            // Obtenemos el NOMBRE de la APUESTA DEL equipo
                            gameHeaderRow.getGame().setSelectedBetName(gameHeaderRow.getOdds().get(i).getBetName());

                            // Cuota de la apuesta seleccionada
                            gameHeaderRow.getGame().setSelectedBetOdd(gameHeaderRow.getOdds().get(i).getBetOdd());

                            // The out bet line and, below, the bet line are copied before the type
                            // id and value, so the dialog gets every field of the chosen odd.
                            gameHeaderRow.getGame().setSelectedOutBetLine(gameHeaderRow.getOdds().get(i).getOutBetLine());

                            gameHeaderRow.getGame().setSelectedBetLine(gameHeaderRow.getOdds().get(i).getBetLine());

                            // TYPE ID
                            gameHeaderRow.getGame().setSelectedBetTypeId(gameHeaderRow.getOdds().get(i).getBetTypeId());

                            // VALOR DE LA APUESTA
                            gameHeaderRow.getGame().setSelectedBetValue(gameHeaderRow.getOdds().get(i).getBetValue());

                            // Flags the value "1" odd in the row's list before the names are
                            // copied.
                            gameHeaderRow.getOdds().get(i).setOddSelected(true);
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                                // Preguntamos si el nombre de la descripción corta del participante es vacío.  En caso de ser vacío,
                                // utiliza el nombre largo del equipo.  En caso de no estar vacío, utiliza el nombre corto del
                                // equipo.
                                String shortName14 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                // The home team name comes from participant 0 with the usual
                                // short-name fallback.
                                if (shortName14.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }

                                // Participant 1 supplies the away team name with the same
                                // fallback.
                                String shortName15 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                if (shortName15.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                                gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }

                            // Opens the slip and stops the search at the first value "1" odd.
                            callDialog(gameHeaderRow.getGame());
                            break;
                        }
                    }
                }
            });
        }

        /**
         * ACCION EMPATE EN EVENTOS CON 2 EQUIPOS (1x2)
         */
        oddDraw.setOnClickListener(new View.OnClickListener() {

            // The draw listener is installed under every team order type, unlike the home and away
            // listeners, which only orders 1 and 2 set. It searches for bet value "3".
            @Override
            public void onClick(View v) {
                // The fade plays on the draw cell before the search.
                v.startAnimation(animation);

                // Recorremos la lista de apuestas del evento
                for (int i = 0; i < gameHeaderRow.getOdds().size(); i++) {
                    // Takes the first odd with bet value "3". Without one, the tap only animates.
                    if (gameHeaderRow.getOdds().get(i).getBetValue().equals("3")) {

                        // Preguntamos si el id de la apuesta es igual al equipo del participante local
                        if (gameHeaderRow.getOdds().get(i).getTeamId().equals(gameHeaderRow.getGame().getParticipiants()
                                .getParticipiants().get(0).getTeamId())) {

                            // Obtenemos el ID DEL CLUB del equipo con esa apuesta
                            gameHeaderRow.getGame().setSelectedClubId(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());

                        } else if (gameHeaderRow.getOdds().get(i).getTeamId().equals(gameHeaderRow.getGame().getParticipiants()
                                .getParticipiants().get(1).getTeamId())
                        ) {   // Preguntamos si el id de la apuesta del equipo es igual al participante visitante

                            // obtenemos el ID DEL EQUIPO con esa apuesta
                            gameHeaderRow.getGame().setSelectedClubId(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                        }

                        // Unlike the home and away taps, the team name is never copied into the
                        // selected club here. The club is the odd's out value, and empty when the
                        // odd has none, while the club id is still updated when the odd's team id
                        // matches a participant.
                        if (!gameHeaderRow.getOdds().get(i).getOutValue().equals("")) {
                            gameHeaderRow.getGame().setSelectedBetClub(gameHeaderRow.getOdds().get(i).getOutValue());
                        } else {
                            gameHeaderRow.getGame().setSelectedBetClub("");
                        }

                        // Obtenemos el NOMBRE de la APUESTA DEL equipo
                        gameHeaderRow.getGame().setSelectedBetName(gameHeaderRow.getOdds().get(i).getBetName());

                        // Cuota de la apuesta seleccionada
                        gameHeaderRow.getGame().setSelectedBetOdd(gameHeaderRow.getOdds().get(i).getBetOdd());

                        // The remaining copies match the home and away cells: bet name, odd, both
                        // lines, type id and bet value.
                        gameHeaderRow.getGame().setSelectedOutBetLine(gameHeaderRow.getOdds().get(i).getOutBetLine());

                        gameHeaderRow.getGame().setSelectedBetLine(gameHeaderRow.getOdds().get(i).getBetLine());

                        // TYPE ID
                        gameHeaderRow.getGame().setSelectedBetTypeId(gameHeaderRow.getOdds().get(i).getBetTypeId());

                        // VALOR DE LA APUESTA
                        gameHeaderRow.getGame().setSelectedBetValue(gameHeaderRow.getOdds().get(i).getBetValue());

                        // The draw odd is flagged, and the Game's home and away names follow
                        // participant order with the short-name fallback.
                        gameHeaderRow.getOdds().get(i).setOddSelected(true);
                        if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                            String shortName16 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                            if (shortName16.equals("")) {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                            } else {
                                gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                            }

                            // Participant 1 becomes the away team name, short when non-empty.
                            String shortName17 = gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                            if (shortName17.equals("")) {
                                // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            } else {
                                gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                            }
                        } else {
                            // Obtenemos el NOMBRE del EQUIPO LOCAL
                            gameHeaderRow.getGame().setHomeTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                            // With the flag off, both names on the Game are full team names.
                            gameHeaderRow.getGame().setAwayTeamName(gameHeaderRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                        }
                        // Opens the slip for the draw selection, then the break ends the loop.
                        callDialog(gameHeaderRow.getGame());
                        break;
                    }
                }
            }
        });


        // The status check runs after all listeners are set so it can remove them. A game with
        // status "1" drops to 40% opacity and none of its three price cells reacts to taps. Any
        // other status string leaves the row active.
        if (gameHeaderRow.getGame().getStatus().equals("1")) {
            item.setAlpha(0.4f);

            // If these removals were moved above the listener code, the listeners set afterwards
            // would make a dimmed game tappable again.
            oddHome.setOnClickListener(null);
            oddDraw.setOnClickListener(null);
            oddAway.setOnClickListener(null);
        } else {
            // Full opacity is set explicitly because a recycled view may still carry the 0.4 alpha
            // of a dimmed row bound earlier.
            item.setAlpha(1.0f);
        }
    }

    /**
     * Builds a new StraightBetSlipDialogFragment on each call, stores the Game in its arguments
     * under the key "game" as a Parcelable, and shows it through the adapter's fragment manager
     * with the tag "dialog". Callers finish writing every selected field on the Game before
     * calling, since the dialog works from that object.
     */
    private void callDialog(Game game) {
        StraightBetSlipDialogFragment fragment = new StraightBetSlipDialogFragment();
        // A fresh Bundle is created per call, so arguments from an earlier dialog never carry
        // over.
        bundle = new Bundle();
        bundle.putParcelable("game", game);
        fragment.setArguments(bundle);
        // Each tap that finds a match reaches this line, which shows a new dialog instance.
        fragment.show(fragmentManager, "dialog");

    }

    /**
     * Fills a child row, which has only home and away sides, and installs its two tap listeners.
     * As in the header bind, settings are read on every bind and participants 0 and 1 must both
     * exist. Unlike the header bind, a side's name cell shows the team or out-value term of the
     * odd placed there, not a fixed participant.
     */
    private void bindRowItem(Holder holder, int position) {
        View item = holder.itemView;

        /**
         * CHILD ROW ITEM
         */
        GameChildRow gameChildRow = ((GameChildRow) mItems.get(position));

        // Name cells, written from the odd's team id or from appTerms, depending on whether the
        // odd has an out value.
        TextView textHome = item.findViewById(R.id.home_team);
        TextView textAway = item.findViewById(R.id.away_team);

        // Price cells. In the line-first case below they hold the line text instead of the price.
        TextView oddHome = item.findViewById(R.id.odd_home);
        TextView oddAway = item.findViewById(R.id.odd_away);

        // Caption for the bet type, taken from the first odd.
        TextView headerHeader = item.findViewById(R.id.tv_header);

        // Line cells. In the line-first case they hold the formatted price instead of the line.
        TextView homeBetLine = item.findViewById(R.id.home_bet_line);
        TextView awayBetLine = item.findViewById(R.id.away_bet_line);


        // HEADER BET TYPE
        if (gameChildRow.getOdds().size() > 0) {
            // The caption comes from the first odd. With no odds, the recycled view keeps its
            // previous caption.
            headerHeader.setText(gameChildRow.getOdds().get(0).getBetName());
        }

        // // SI EL ORDEN DE EQUIPOS ES:
        //		1 = Equipo local / Equipo Visitante / Empate
        if (SbSettings.getTeamOrderType(context) == 1) {

            // Under team order 1, bet value "1" fills the home side and "2" fills the away side,
            // and other values are skipped. Each odd rewrites its whole side, so a later odd with
            // the same value replaces an earlier one.
            for (int i = 0; i < gameChildRow.getOdds().size(); i++) {

                if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {

                    // An empty out value marks a team odd, whose name cell shows a participant. A
                    // non-empty one goes to the branch below, which shows an appTerms label
                    // instead.
                    if (gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                        // The out value is already empty inside this block, so the out bet line
                        // alone chooses the layout. A non-empty line swaps the cells, putting the
                        // price in the line cell and the line in the price cell.
                        if (!gameChildRow.getOdds().get(i).getOutBetLine().equals("")
                            && gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                            // The formatted price goes to homeBetLine, which is painted
                            // main_color_black below.
                            homeBetLine.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            // The line goes to the price cell, which is made visible once it has
                            // text and coloured by sign. Any minus sign makes it bet_red, so
                            // "-1.5" is red while "1.5" is green.
                            oddHome.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            if (oddHome.getText().length() > 0) {
                                oddHome.setVisibility(View.VISIBLE);

                                if (oddHome.getText().toString().contains("-")) {
                                    oddHome.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                } else {
                                    oddHome.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                }
                            }
                            // The price in the line cell is reset to black, since a recycled cell
                            // may still be red or green from a previous bind.
                            homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        } else {
                            // With no line, the formatted price stays in its own cell and the line
                            // cell receives the odd's out bet line.
                            oddHome.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            if (homeBetLine.getText().length() > 0) {
                                homeBetLine.setVisibility(View.VISIBLE);

                                if (homeBetLine.getText().toString().contains("-")) {
                                    homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                } else {
                                    homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                }
                            }
                            // The price cell is reset to black, because the line-first branch may
                            // have coloured it red or green on an earlier bind of this view.
                            oddHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }

                        // IMPORTANTE, SE MUESTRAN LAS APUESTAS DE LOS EQUIPOS
                        if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame()
                                                                                     .getParticipiants().getParticipiants().get(0).getTeamId())) {
                            // The home name cell shows whichever participant owns the odd. A team
                            // id equal to participant 0's gives that name, and one equal to
                            // participant 1's gives the other. With the flag "1", an empty short
                            // name falls back to the full name.
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                // Preguntamos si el nombre de la descripción corta del participante es vacío.
                                // En caso de ser vacío, utiliza el nombre largo del equipo.  En caso de no estar vacío,
                                // utiliza el nombre corto del equipo.

                                String shortName18 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                // An empty short name for participant 0 shows its full name in the
                                // home name cell.
                                if (shortName18.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                            }

                        } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame()
                                                                                            .getParticipiants().getParticipiants().get(1).getTeamId())
                        ) { // equipo visitante
                            // An odd owned by participant 1 still lands in the home name cell,
                            // because the side follows bet value "1", not the participant index.
                            // If the team id matches neither participant, the name cell is not
                            // written.
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                String shortName19 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                // An empty short name for participant 1 falls back to its full
                                // name.
                                if (shortName19.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }
                        }
                    } else { // Condición para los (-0,5), (4,75), etc.
                        // Odds with an out value are written only when appTerms exists. With a
                        // null map, this side keeps whatever the view showed before.
                        if (appTerms != null) {
                            // The label is the appTerms entry keyed by the out value. A missing
                            // key shows an empty name rather than the raw out value.
                            String outValueTxt = appTerms.get(gameChildRow.getOdds().get(i).getOutValue());
                            if (outValueTxt == null) {
                                outValueTxt = "";
                            }
                            textHome.setText(outValueTxt);
                            // Here the line and the price each stay in their own cell and both are
                            // painted black, with no sign colouring.
                            homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            oddHome.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            oddHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }

                } else if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) { // Equipo visitante

                    // The away side for bet value "2" follows the same rules as the home side,
                    // writing awayBetLine, oddAway and textAway.
                    if (gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                        if (!gameChildRow.getOdds().get(i).getOutBetLine().equals("")
                            && gameChildRow.getOdds().get(i).getOutValue().equals("")) {

                            // In the line-first case the price goes to the line cell and the line
                            // to the price cell, red for a minus sign and green otherwise. For
                            // example, "-2" shows red.
                            awayBetLine.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            oddAway.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            if (oddAway.getText().length() > 0) {
                                oddAway.setVisibility(View.VISIBLE);

                                if (oddAway.getText().toString().contains("-")) {
                                    oddAway.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                } else {
                                    oddAway.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                }
                            }
                            // The line cell holding the price is reset to black, clearing any
                            // colour from a recycled bind.
                            awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        } else {
                            // With no line, the price stays in its own cell and is reset to black.
                            oddAway.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            if (awayBetLine.getText().length() > 0) {
                                awayBetLine.setVisibility(View.VISIBLE);

                                if (awayBetLine.getText().toString().contains("-")) {
                                    awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                } else {
                                    awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                }
                            }
                            // The away price cell is set back to black, since the line-first
                            // branch may have coloured it earlier.
                            oddAway.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }

                        // IMPORTANTE, SE MUESTRAN LAS APUESTAS DE LOS EQUIPOS
                        if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame()
                                                                                     .getParticipiants().getParticipiants().get(0).getTeamId())) {
                            // equipo local
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                // Preguntamos si el nombre de la descripción corta del participante es vacío.
                                // En caso de ser vacío, utiliza el nombre largo del equipo.  En caso de no estar vacío,
                                // utiliza el nombre corto del equipo.
                                String shortName20 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                // For a participant 0 owner, the away name cell shows its short
                                // name, or its full name when the short name is empty.
                                if (shortName20.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                            }

                            // Comprobamos si el equipo 1 es igual al equipo visitante
                        } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame()
                                                                                            .getParticipiants().getParticipiants().get(1).getTeamId())
                        ) { // equipo visitante
                            // A participant 1 owner of a value "2" odd puts its name in the away
                            // name cell. A team id matching neither participant leaves the cell
                            // unwritten.
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                String shortName21 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                if (shortName21.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }
                        }
                    } else {
                        // The away-side term lookup uses the same null-map and missing-key
                        // handling as the home side.
                        if (appTerms != null) {
                            String outTermText = appTerms.get(gameChildRow.getOdds().get(i).getOutValue());
                            if (outTermText == null) {
                                outTermText = "";
                            }
                            // An out value with no entry in appTerms leaves the away name cell
                            // empty.
                            textAway.setText(outTermText);
                            awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            oddAway.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            oddAway.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }
                }
            }

            // The home cell tap under team order 1 selects the first odd with bet value "1", the
            // value this side displays. The selection steps match the header listeners.
            oddHome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The fade plays on the home price cell even when it holds line text in the
                    // line-first case.
                    v.startAnimation(animation);

                    // Recorremos la lista de apuestas del evento
                    for (int i = 0; i < gameChildRow.getOdds().size(); i++) {

                        // The search stops at the first value "1" odd even if a later one was the
                        // one displayed.
                        if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {

                            // Preguntamos si el id de la apuesta es igual al equipo del participante local
                            if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants()
                                                                                         .getParticipiants().get(0).getTeamId())) {
                                // For a participant 0 match, the selected club uses the short name
                                // when the flag is "1" and the short name is non-empty.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName22 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                    if (shortName22.equals("")) {
                                        // Obtenemos el nombre del equipo LOCAL
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }
                                } else {
                                    // Obtenemos el nombre del equipo LOCAL
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                }

                                // Obtenemos el ID DEL CLUB del equipo con esa apuesta
                                gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());

                            } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants()
                                                                                                .getParticipiants().get(1).getTeamId())
                            ) {   // Preguntamos si el id de la apuesta del equipo es igual al participante visitante

                                // For a participant 1 match, the selected club and club id are
                                // taken from index 1.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName23 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                    if (shortName23.equals("")) {
                                        // Obtenemos el nombre del equipo VISITANTE
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }

                                // obtenemos el ID DEL EQUIPO con esa apuesta
                                gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                            }

                            // A non-empty out value overrides the team name as the selected club,
                            // so term odds carry their out value into the slip.
                            if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());
                            }

                            // Obtenemos el NOMBRE de la APUESTA DEL equipo
                            gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());

                            // Cuota de la apuesta seleccionada
                            gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());

                            // Both line fields are copied raw, even though the row may have shown
                            // them in swapped cells.
                            gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());

                            gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());

                            // TYPE ID
                            gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());

                            // VALOR DE LA APUESTA
                            gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());

                            // Flags the chosen Odd in this row's list before the names are copied.
                            gameChildRow.getOdds().get(i).setOddSelected(true);
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                                // Preguntamos si el nombre de la descripción corta del participante es vacío.  En caso de ser vacío,
                                // utiliza el nombre largo del equipo.  En caso de no estar vacío, utiliza el nombre corto del
                                // equipo.
                                String shortName24 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                // The Game's home team name always comes from participant 0, with
                                // the short-name fallback.
                                if (shortName24.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }

                                String shortName25 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                if (shortName25.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                                gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }
                            // Opens the slip for the home selection, then the break stops the
                            // search.
                            callDialog(gameChildRow.getGame());
                            break;
                        }
                    }
                }
            });

            // The away cell tap under team order 1 selects the first odd with bet value "2".
            // Without one, it only animates.
            oddAway.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The fade plays on the away cell before the search.
                    v.startAnimation(animation);

                    // Recorremos la lista de apuestas del evento
                    for (int i = 0; i < gameChildRow.getOdds().size(); i++) {

                        if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {

                            // Preguntamos si el id de la apuesta es igual al equipo del participante local
                            if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants()
                                                                                         .getParticipiants().get(0).getTeamId())) {

                                // For a participant 0 match, the club follows the short-name rule
                                // and the club id comes from index 0.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName26 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                    if (shortName26.equals("")) {
                                        // Obtenemos el nombre del equipo LOCAL
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }
                                } else {
                                    // Obtenemos el nombre del equipo LOCAL
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                }

                                // Obtenemos el ID DEL CLUB del equipo con esa apuesta
                                gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());

                            } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants()
                                                                                                .getParticipiants().get(1).getTeamId())
                            ) {   // Preguntamos si el id de la apuesta del equipo es igual al participante visitante

                                // For a participant 1 match, the club name and club id come from
                                // index 1.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName27 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                    if (shortName27.equals("")) {
                                        // Obtenemos el nombre del equipo VISITANTE
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }

                                // obtenemos el ID DEL EQUIPO con esa apuesta
                                gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                            }

                            // A non-empty out value replaces the team name as the selected club.
                            if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());
                            }

                            // Obtenemos el NOMBRE de la APUESTA DEL equipo
                            gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());

                            // Cuota de la apuesta seleccionada
                            gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());

                            // The out bet line travels to the Game as stored on the odd.
                            gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());

                            gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());

                            // TYPE ID
                            gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());

                            // VALOR DE LA APUESTA
                            gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());

                            // The value "2" odd is flagged before the team names are copied.
                            gameChildRow.getOdds().get(i).setOddSelected(true);
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                                // Preguntamos si el nombre de la descripción corta del participante es vacío.  En caso de ser vacío,
                                // utiliza el nombre largo del equipo.  En caso de no estar vacío, utiliza el nombre corto del
                                // equipo.
                                String shortName28 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                // The home team name for the Game comes from participant 0, short
                                // when non-empty.
                                if (shortName28.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }

                                String shortName29 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                if (shortName29.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                                gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }

                            // Opens the slip for the away selection and ends the loop.
                            callDialog(gameChildRow.getGame());
                            break;
                        }
                    }
                }
            });

        } else if (SbSettings.getTeamOrderType(context) == 2) {
            //SI EL ORDEN DE EQUIPOS ES:

            //2 = Equipo Visitante / Equipo Local / Empate
            for (int i = 0; i < gameChildRow.getOdds().size(); i++) {

                // OJO IMPORTANTE, SI JUGADOR 1 DA AWAY-HOME, SI JUGADOR 2 DA HOME-AWAY
                if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {

                    // Team order 2 mirrors the sides. Bet value "1" fills awayBetLine, oddAway and
                    // textAway, and bet value "2" fills the home cells, under the same line-first
                    // and term rules as order 1.
                    if (gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                        if (!gameChildRow.getOdds().get(i).getOutBetLine().equals("")
                            && gameChildRow.getOdds().get(i).getOutValue().equals("")) {

                            // In the line-first case on the away side, the price goes to the line
                            // cell and the signed line to the price cell.
                            awayBetLine.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            oddAway.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            // The price cell holding the line becomes visible and is coloured: red
                            // if the line contains a minus sign, green otherwise.
                            if (oddAway.getText().length() > 0) {
                                oddAway.setVisibility(View.VISIBLE);

                                if (oddAway.getText().toString().contains("-")) {
                                    oddAway.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                } else {
                                    oddAway.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                }
                            }
                            // The away line cell holding the price is set to black so no stale
                            // sign colour remains.
                            awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        } else {
                            // With no line, the price stays in its own away cell and is painted
                            // black below.
                            oddAway.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            if (awayBetLine.getText().length() > 0) {
                                awayBetLine.setVisibility(View.VISIBLE);

                                if (awayBetLine.getText().toString().contains("-")) {
                                    awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                } else {
                                    awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                }
                            }
                            // The away price cell is reset to black after a possible line-first
                            // bind.
                            oddAway.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }

                        // IMPORTANTE, SE MUESTRAN LAS APUESTAS DE LOS EQUIPOS
                        if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants()
                                                                                     .getParticipiants().get(0).getTeamId())) {
                            // The away name cell shows the participant whose team id matches the
                            // odd, using the short-name fallback when the flag is "1".
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                // Preguntamos si el nombre de la descripción corta del participante es vacío.
                                // En caso de ser vacío, utiliza el nombre largo del equipo.  En caso de no estar vacío,
                                // utiliza el nombre corto del equipo.
                                String shortName30 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                // An empty short name for participant 0 gives its full name in the
                                // away name cell.
                                if (shortName30.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                            }

                            // Comprobamos si el equipo 1 es igual al equipo visitante
                        } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants()
                                                                                            .getParticipiants().get(1).getTeamId())
                        ) {
                            // A participant 1 owner of a value "1" odd is named in the away name
                            // cell. With no team match, the cell is not written.
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                String shortName31 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                if (shortName31.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                textAway.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }
                        }
                    } else { // Condición para los (-0,5), (4,75), etc.
                        // The term lookup for bet value "1" in this order is skipped when appTerms
                        // is null, and a missing key shows empty text.
                        if (appTerms != null) {
                            String ouTextValue = appTerms.get(gameChildRow.getOdds().get(i).getOutValue());
                            if (ouTextValue == null) {
                                ouTextValue = "";
                            }
                            // The label, empty when the key is missing, fills the away name cell.
                            textAway.setText(ouTextValue);
                            awayBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            oddAway.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            oddAway.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }

                } else if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {

                    // Bet value "2" fills the home side under team order 2, with the same
                    // out-value and line rules.
                    if (gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                        if (!gameChildRow.getOdds().get(i).getOutBetLine().equals("")
                            && gameChildRow.getOdds().get(i).getOutValue().equals("")) {

                            // In the line-first case the price goes to the home line cell and the
                            // line to the home price cell.
                            homeBetLine.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            oddHome.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            if (oddHome.getText().length() > 0) {
                                // The home price cell showing the line turns visible and is
                                // coloured red for a minus sign, green otherwise.
                                oddHome.setVisibility(View.VISIBLE);

                                if (oddHome.getText().toString().contains("-")) {
                                    oddHome.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                } else {
                                    oddHome.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                }
                            }
                            // The home line cell holding the price is reset to black.
                            homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        } else {
                            // With no line, the price stays in the home price cell.
                            oddHome.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            if (homeBetLine.getText().length() > 0) {
                                homeBetLine.setVisibility(View.VISIBLE);

                                if (homeBetLine.getText().toString().contains("-")) {
                                    homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                } else {
                                    homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                }
                            }
                            // The home price cell is reset to black after the possible line-first
                            // colouring of a recycled view.
                            oddHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }


                        // The name cell follows the odd's team id, not the side, so either
                        // participant may appear on the home side.
                        if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame()
                                                                                     .getParticipiants().getParticipiants().get(0).getTeamId())) {
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                String shortName32 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                // An empty short name for participant 0 gives its full name here.
                                if (shortName32.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                            }

                        } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame()
                                                                                            .getParticipiants().getParticipiants().get(1).getTeamId())
                        ) {
                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                String shortName33 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                // An empty short name for participant 1 gives its full name in the
                                // home name cell.
                                if (shortName33.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                textHome.setText(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }
                        }
                    } else {
                        // Term lookup for the home side in this order. It needs a non-null
                        // appTerms, and an unmapped out value shows an empty name.
                        if (appTerms != null) {
                            String homeOutTermTxt = appTerms.get(gameChildRow.getOdds().get(i).getOutValue());
                            if (homeOutTermTxt == null) {
                                homeOutTermTxt = "";
                            }
                            // Shows the appTerms label, or empty text when the out value is
                            // unmapped.
                            textHome.setText(homeOutTermTxt);
                            homeBetLine.setText(gameChildRow.getOdds().get(i).getOutBetLine());
                            oddHome.setText(SbUtil.formatOdds(context, gameChildRow.getOdds().get(i).getBetOdd()));
                            homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            oddHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }
                }
            }

            // The home cell tap under team order 2 selects the first odd with bet value "2",
            // matching what the home side displays in this order.
            oddHome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The fade plays on the home cell before the search.
                    v.startAnimation(animation);

                    // Recorremos la lista de apuestas del evento
                    for (int i = 0; i < gameChildRow.getOdds().size(); i++) {

                        // Searches for value "2", the value placed on the home side under team
                        // order 2.
                        if (gameChildRow.getOdds().get(i).getBetValue().equals("2")) {
                            // Preguntamos si el id de la apuesta es igual al equipo del participante local
                            if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants()
                                                                                         .getParticipiants().get(0).getTeamId())) {
                                // For a participant 0 match, the selected club follows the
                                // short-name rule.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName34 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                    if (shortName34.equals("")) {
                                        // Obtenemos el nombre del equipo LOCAL
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }
                                } else {
                                    // Obtenemos el nombre del equipo LOCAL
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                }

                                // Obtenemos el ID DEL CLUB del equipo con esa apuesta
                                gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());

                            } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants()
                                                                                                .getParticipiants().get(1).getTeamId())
                            ) {   // Preguntamos si el id de la apuesta del equipo es igual al participante visitante

                                // For a participant 1 match, the club and club id come from index
                                // 1.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName35 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                    if (shortName35.equals("")) {
                                        // Obtenemos el nombre del equipo VISITANTE
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }

                                // obtenemos el ID DEL EQUIPO con esa apuesta
                                gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                            }

                            // A non-empty out value replaces the team name as the selected club.
                            if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());
                            }

                            // Obtenemos el NOMBRE de la APUESTA DEL equipo
                            gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());

                            // Cuota de la apuesta seleccionada
                            gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());

                            // The out bet line is copied unchanged for the dialog.
                            gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());

                            gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());

                            // TYPE ID
                            gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());

                            // VALOR DE LA APUESTA
                            gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());

                            // Flags the chosen value "2" odd on its Odd object in the row's list.
                            gameChildRow.getOdds().get(i).setOddSelected(true);

                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                                // Preguntamos si el nombre de la descripción corta del participante es vacío.  En caso de ser vacío,
                                // utiliza el nombre largo del equipo.  En caso de no estar vacío, utiliza el nombre corto del
                                // equipo.
                                String shortName36 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                // The Game's home team name comes from participant 0 with the
                                // short-name fallback.
                                if (shortName36.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }

                                String shortName37 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                if (shortName37.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                                gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }
                            // Opens the slip and stops at the first value "2" odd.
                            callDialog(gameChildRow.getGame());
                            break;
                        }
                    }
                }
            });

            // The away cell tap under team order 2 selects the first odd with bet value "1", the
            // value this side displays.
            oddAway.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The fade plays on the away cell before the search.
                    v.startAnimation(animation);

                    // Recorremos la lista de apuestas del evento
                    for (int i = 0; i < gameChildRow.getOdds().size(); i++) {
                        // Takes the first value "1" odd. Without one, no dialog opens.
                        if (gameChildRow.getOdds().get(i).getBetValue().equals("1")) {

                            // Preguntamos si el id de la apuesta es igual al equipo del participante local
                            if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants()
                                                                                         .getParticipiants().get(0).getTeamId())) {
                                // For a participant 0 match, the club name uses the short name
                                // when allowed and non-empty.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName38 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                    if (shortName38.equals("")) {
                                        // Obtenemos el nombre del equipo LOCAL
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                    }
                                } else {
                                    // Obtenemos el nombre del equipo LOCAL
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                }

                                // Obtenemos el ID DEL CLUB del equipo con esa apuesta
                                gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamId());

                            } else if (gameChildRow.getOdds().get(i).getTeamId().equals(gameChildRow.getGame().getParticipiants()
                                                                                                .getParticipiants().get(1).getTeamId())
                            ) {   // Preguntamos si el id de la apuesta del equipo es igual al participante visitante

                                // For a participant 1 match, the club name and club id come from
                                // index 1.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    String shortName39 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                    if (shortName39.equals("")) {
                                        // Obtenemos el nombre del equipo VISITANTE
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                    } else {
                                        gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                    }
                                } else {
                                    gameChildRow.getGame().setSelectedBetClub(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                }

                                // obtenemos el ID DEL EQUIPO con esa apuesta
                                gameChildRow.getGame().setSelectedClubId(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamId());
                            }

                            // A non-empty out value takes over the selected club.
                            if (!gameChildRow.getOdds().get(i).getOutValue().equals("")) {
                                gameChildRow.getGame().setSelectedBetClub(gameChildRow.getOdds().get(i).getOutValue());
                            }

                            // Obtenemos el NOMBRE de la APUESTA DEL equipo
                            gameChildRow.getGame().setSelectedBetName(gameChildRow.getOdds().get(i).getBetName());

                            // Cuota de la apuesta seleccionada
                            gameChildRow.getGame().setSelectedBetOdd(gameChildRow.getOdds().get(i).getBetOdd());

                            // The out bet line and the bet line are copied raw before the type id
                            // and bet value.
                            gameChildRow.getGame().setSelectedOutBetLine(gameChildRow.getOdds().get(i).getOutBetLine());

                            gameChildRow.getGame().setSelectedBetLine(gameChildRow.getOdds().get(i).getBetLine());

                            // TYPE ID
                            gameChildRow.getGame().setSelectedBetTypeId(gameChildRow.getOdds().get(i).getBetTypeId());

                            // VALOR DE LA APUESTA
                            gameChildRow.getGame().setSelectedBetValue(gameChildRow.getOdds().get(i).getBetValue());

                            // Flags the chosen odd before names are copied and the dialog opens.
                            gameChildRow.getOdds().get(i).setOddSelected(true);

                            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                                // Preguntamos si el nombre de la descripción corta del participante es vacío.  En caso de ser vacío,
                                // utiliza el nombre largo del equipo.  En caso de no estar vacío, utiliza el nombre corto del
                                // equipo.
                                String shortName40 = gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                                // The home team name for the Game is participant 0's, short when
                                // non-empty.
                                if (shortName40.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO LOCAL
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                                } else {
                                    gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                                }

                                String shortName41 = gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                                if (shortName41.equals("")) {
                                    // Obtenemos el NOMBRE del EQUIPO VISITANTE
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                                } else {
                                    gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                                }
                            } else {
                                // Obtenemos el NOMBRE del EQUIPO LOCAL
                                gameChildRow.getGame().setHomeTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());

                                gameChildRow.getGame().setAwayTeamName(gameChildRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                            }

                            // Opens the slip for this selection, then the break ends the search.
                            callDialog(gameChildRow.getGame());
                            break;
                        }
                    }
                }
            });

        }

        // The status check comes after both listeners are set so it can remove them. A child row
        // with status "1" fades to 40% and neither price cell reacts to taps.
        if (gameChildRow.getGame().getStatus().equals("1")) {
            item.setAlpha(0.4f);

            // If these removals ran before the listener setup above, a dimmed child row would
            // become tappable again.
            oddHome.setOnClickListener(null);
            oddAway.setOnClickListener(null);
        } else {
            // Full opacity undoes a dim that a recycled view may carry from an earlier status "1"
            // row.
            item.setAlpha(1.0f);
        }
    }

    /**
     * Counts every item, header and child rows alike, straight from the backing list.
     */
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Appends one item and rebinds all visible rows through notifyDataSetChanged rather than
     * reporting a single insertion.
     */
    public void addItem(Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Changes a caller makes to it show up the next
     * time rows are bound.
     */
    public ArrayList<Item> getItems() {
        if (mItems != null) {
            return mItems;
        }
        return null;
    }

    /**
     * Replaces the backing list with the caller's list itself, not a copy, and rebinds everything.
     * Later changes the caller makes to that list change what the adapter shows at its next bind.
     */
    public void refreshOdds(ArrayList<Item> items) {
        mItems = items;
        notifyDataSetChanged();
    }

}
