/*
 * Shows each game of a parlay ticket as one row, reading the game list and wager passed to the
 * constructor and taking translated labels from appTerms. onBindViewHolder first builds the
 * selection line from the game's bet club. It uses a teaser layout whenever the wager has teaser
 * points or a teaser odd, and a plain line with formatted odds otherwise. It then fills the bet
 * name, the two teams in the order chosen by SbSettings, the date and time, the league name and a
 * tinted sport icon. Every row uses the same layout, and the adapter only reads its list and
 * wager.
 */
package com.allazo.esports.adapters.wagers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.mivovel.services.Game;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ParlayDetailsEsportsAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Used for inflating rows, formatting odds, reading SbSettings and tinting the icon.
     */
    private Context context;

    // Contiene todos los juegos del Ticket
    private ArrayList<Game> mItems;

    /**
     * Labels keyed by bet club and by vs_txt and at_txt. When the map itself is null, each
     * translated part becomes an empty string. When only a key is missing, the English fallback
     * word is used.
     */
    private LinkedHashMap<String, String> appTerms;

    /**
     * Its teaser points and teaser odd decide, for every row at once, whether the selection line
     * uses the plain or the teaser layout.
     */
    private Wager wager;

    /**
     * The list is stored as given and read on every bind; this adapter never changes it.
     */
    public ParlayDetailsEsportsAdapter(Context context, ArrayList<Game> mItems,
                                       LinkedHashMap<String, String> appTerms, Wager wager) {
        
        this.mItems = mItems;
        this.context = context;
        this.appTerms = appTerms;
        this.wager = wager;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is a single view type, so every game row inflates bet_parlay_details_esports.
        View v = LayoutInflater.from( context ).inflate(R.layout.bet_parlay_details_esports, parent, false);
        Holder holder = new Holder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        View v = holder.itemView;

        // All views are looked up on every bind; each one is overwritten below, except the team
        // names when the team order type is neither 1 nor 2.
        ImageView sportIcon = v.findViewById( R.id.icon );
        TextView tvClubInfo = v.findViewById(R.id.club_bet);

        TextView tvBetName = v.findViewById( R.id.bet_name );

        TextView tvHomeTeam = v.findViewById( R.id.home_team );
        TextView tvAwayTeam = v.findViewById( R.id.away_team );
        TextView tvHomeVsAway = v.findViewById( R.id.home_vs_away_team );

        TextView tvGameTime = v.findViewById( R.id.game_time );
        TextView tvSport = v.findViewById( R.id.sport );

        // Procedemos a verificar el tipo de apuesta que se eligió
        if ( mItems.get( position ).getSelectedBetClub().equals( "bettype_draw" ) ) {

            // Sin puntos ni cuota de teaser mostramos la línea con su cuota
            if ( wager.getTeaserPoints().equals( "" ) && wager.getTeaserOdd().equals( "" ) ) {

                // Plain layout, reached only when both teaser fields are empty strings: the label,
                // then the out bet line, then SbUtil.formatOdds of the selected odd in
                // parentheses. With appTerms present but no bettype_draw key, the row reads
                // "Draw", the out line, then the formatted odd.
                tvClubInfo.setText(
                        ( appTerms != null ? appTerms.get( mItems.get( position )
                                .getSelectedBetClub() ) != null ?

                                appTerms.get( mItems.get( position )
                                        .getSelectedBetClub() ) : "Draw" : "" )
                                + " " +

                                mItems.get( position )
                                        .getSelectedOutBetLine() + " " +

                                "(" + SbUtil.formatOdds( context, mItems.get( position )
                                .getSelectedBetOdd() ) + ")"
                );

            } else {

                // Usaremos el método reformatBetLineWager para reformatear la línea de Tease
                tvClubInfo.setText(
                        ( appTerms != null ? appTerms.get( mItems.get( position )
                                .getSelectedBetClub() ) != null ?

                                appTerms.get( mItems.get( position )
                                        .getSelectedBetClub() ) : "Draw" : "" )
                        + " " +

                        SbUtil.reformatBetLineWager(
                                mItems.get( position )
                                        .getSelectedBetLine(),

                                mItems.get( position )
                                        .getSelectedBetTypeId(),

                                mItems.get( position )
                                        .getSelectedBetValue(),

                                wager.getTeaserPoints()
                        )

                        + " " +

                        "(" + mItems.get( position )
                                .getSelectedOutBetLine() + ")"
                );
            }

        } else if ( mItems.get( position ).getSelectedBetClub()
                .equals( "bettype_under" ) ) {

            // The teaser layout shared by all four branches shows the line rebuilt by
            // SbUtil.reformatBetLineWager from the selected bet line, bet type id, bet value and
            // the wager's teaser points. In that layout the parentheses hold the out bet line
            // instead of an odd.
            if ( wager.getTeaserPoints().equals( "" ) && wager.getTeaserOdd()
                    .equals( "" ) ) {

                // Same plain layout as the draw branch, with "Under" as the fallback label.
                tvClubInfo.setText(
                        ( appTerms != null ? appTerms.get( mItems.get( position )
                                .getSelectedBetClub() ) != null ?

                                appTerms.get( mItems.get( position )
                                        .getSelectedBetClub() ) : "Under" : "" )
                                + " " +

                                mItems.get( position )
                                        .getSelectedOutBetLine() + " " +

                                "(" + SbUtil.formatOdds( context, mItems.get( position )
                                .getSelectedBetOdd()) + ")"
                );

            } else {

                // Usaremos el método reformatBetLineWager para reformatear la línea de Tease
                tvClubInfo.setText(
                        ( appTerms != null ? appTerms.get( mItems.get( position )
                                .getSelectedBetClub() ) != null ?

                                appTerms.get( mItems.get( position )
                                        .getSelectedBetClub() ) : "Under" : "" )
                        + " " +

                        SbUtil.reformatBetLineWager(
                                mItems.get( position )
                                        .getSelectedBetLine(),

                                mItems.get( position )
                                        .getSelectedBetTypeId(),

                                mItems.get( position )
                                        .getSelectedBetValue(),

                                wager.getTeaserPoints()
                        )

                        + " " +

                        "(" + mItems.get( position )
                                .getSelectedOutBetLine() + ")"
                );
            }

        } else if ( mItems.get( position ).getSelectedBetClub()
                .equals( "bettype_over" ) ) {

            // Same two layouts as the draw and under branches; only the fallback label changes to
            // "Over".
            if ( wager.getTeaserPoints().equals( "" ) && wager.getTeaserOdd().equals( "" ) ) {

                // For example, when appTerms lacks bettype_over and the out line is 2.5, this
                // shows "Over 2.5" followed by the formatted odd in parentheses. When appTerms is
                // null, the label part is empty and the text starts with a space.
                tvClubInfo.setText(
                        ( appTerms != null ? appTerms.get( mItems.get( position )
                                .getSelectedBetClub() ) != null ?

                                appTerms.get( mItems.get( position )
                                        .getSelectedBetClub() ) : "Over" : "" ) + " " +

                                mItems.get( position )
                                        .getSelectedOutBetLine() + " " +

                                "(" + SbUtil.formatOdds( context, mItems.get( position )
                                .getSelectedBetOdd()) + ")"
                );

            } else {

                // Usamos el método para reformatear la Tease Line
                tvClubInfo.setText(
                        ( appTerms != null ? appTerms.get( mItems.get( position )
                                .getSelectedBetClub() ) != null ?

                                appTerms.get( mItems.get( position )
                                        .getSelectedBetClub() ) : "Over" : "" ) + " " +

                        SbUtil.reformatBetLineWager(
                                mItems.get( position )
                                        .getSelectedBetLine(),

                                mItems.get( position )
                                        .getSelectedBetTypeId(),

                                mItems.get( position )
                                        .getSelectedBetValue(),

                                wager.getTeaserPoints()
                        )

                        + " " +

                        "(" + mItems.get( position )
                                .getSelectedOutBetLine() + ")"
                );
            }

        } else {

            // Resto de tipos de apuesta: se muestra directamente el club elegido
            if ( wager.getTeaserPoints().equals( "" ) && wager.getTeaserOdd().equals( "" ) ) {

                // Any other club value is printed as the raw club string with no appTerms lookup,
                // in the same plain or teaser layout.
                tvClubInfo.setText(
                        mItems.get( position )
                                .getSelectedBetClub() +

                                " " + mItems.get( position )
                                .getSelectedOutBetLine() + " " +

                                "(" + SbUtil.formatOdds( context, mItems.get( position )
                                .getSelectedBetOdd() ) + ")"
                );

            } else {

                // Usamos el método para darle formato a la tease line
                tvClubInfo.setText(
                        mItems.get( position )
                                .getSelectedBetClub() +

                                " " +

                                SbUtil.reformatBetLineWager(
                                        mItems.get( position )
                                                .getSelectedBetLine(),

                                        mItems.get( position )
                                                .getSelectedBetTypeId(),

                                        mItems.get( position )
                                                .getSelectedBetValue(),

                                        wager.getTeaserPoints()
                                ) +

                                " " +

                                "(" + mItems.get( position )
                                .getSelectedOutBetLine() + ")"
                );
            }
        }

        // The bet name comes straight from the game, with no lookup.
        tvBetName.setText(mItems.get(position).getSelectedBetName());

        // Shows the vs_txt term, "vs" when that key is missing, or nothing when appTerms is null.
        tvHomeVsAway.setText(
                appTerms != null ?
                        appTerms.get( "vs_txt" ) != null ?
                                appTerms.get( "vs_txt" )
                                : "vs" : ""
               );

        // Order type 1 puts the home team in the first slot. Type 2 swaps them, so the away team
        // goes into tvHomeTeam and the home team into tvAwayTeam. Any other value leaves both team
        // views unchanged on this bind.
        if ( SbSettings.getTeamOrderType( context ) == 1 ) {

            // Checamos si las ligas están con short names o no
            if ( SbSettings.getMarketShortNameActive( context )
                    .equals( "1" ) ) {

                // Checamos que los equipos traigan short name, caso contrario
                // cargamos sus nombres enteros
                if ( mItems.get( position ).getHomeShortName().equals( "" ) ) {

                    // With short names on (the setting equals "1"), each team separately uses its
                    // short name, or its full name when the short name is empty. So one row can
                    // show a short name next to a full one.
                    tvHomeTeam.setText( mItems.get( position )
                            .getHomeTeamName() );
                } else {

                    tvHomeTeam.setText( mItems.get( position )
                            .getHomeShortName() );
                }

                // The away side follows the same short-name fallback, independent of the home
                // side.
                if ( mItems.get( position ).getAwayShortName().equals( "" ) ) {

                    tvAwayTeam.setText( mItems.get( position )
                            .getAwayTeamName() );
                } else {

                    tvAwayTeam.setText( mItems.get( position )
                            .getAwayShortName() );
                }

            } else {

                // Regresamos los nombres reales de los equipos
                tvHomeTeam.setText( mItems.get( position )
                        .getHomeTeamName() );
                // With short names off, full names are always shown.
                tvAwayTeam.setText( mItems.get( position )
                        .getAwayTeamName() );
            }

        } else if ( SbSettings.getTeamOrderType( context ) == 2 ) {

            // Checamos si las ligas están con short names o no
            if ( SbSettings.getMarketShortNameActive( context ).equals( "1" ) ) {

                // Checamos que los equipos traigan short name, caso contrario
                // cargamos sus nombres enteros
                if ( mItems.get( position ).getAwayShortName().equals( "" ) ) {

                    // Same short-name fallback as order type 1, but with the away team's names
                    // written into the first slot.
                    tvHomeTeam.setText( mItems.get( position )
                            .getAwayTeamName() );
                } else {

                    tvHomeTeam.setText( mItems.get( position )
                            .getAwayShortName() );
                }

                // The home team's short or full name fills the second slot in the swapped order.
                if ( mItems.get( position ).getHomeShortName().equals( "" ) ) {

                    tvAwayTeam.setText( mItems.get( position )
                            .getHomeTeamName() );
                } else {

                    tvAwayTeam.setText( mItems.get( position )
                            .getHomeShortName() );
                }

            } else {

                // Regresamos los nombres reales de los equipos
                tvHomeTeam.setText( mItems.get( position )
                        .getAwayTeamName() );
                // With short names off, the full names are swapped into reversed slots.
                tvAwayTeam.setText( mItems.get( position )
                        .getHomeTeamName() );
            }
        }

        // Ponemos la fecha y hora del juego
        tvGameTime.setText( mItems.get( position ).getDate() + " " +

                ( appTerms != null ? appTerms.get( "at_txt" ) != null ?

                        appTerms.get( "at_txt" ) : "at" : "" ) + " " +

                mItems.get( position ).getTime()
        );

        // Segunda línea es la Liga ===================================
        tvSport.setText( mItems.get( position )
                .getLeagueName() );

        // The icon URL gets the timestamp appended, and the same timestamp serves as the Glide
        // signature, so a changed timestamp forces a fresh load while an unchanged one reuses the
        // disk cache. No placeholder is set, and the color filter below tints whatever image
        // loads.
        Glide.with( context )
                .load( mItems.get( position ).getSportIconLink() +

                        "?=" + mItems.get( position ).getSportIconTimeStamp() )
                .signature( new ObjectKey( mItems.get( position ).getSportIconTimeStamp() ) )
                .diskCacheStrategy( DiskCacheStrategy.RESOURCE )
                .into( sportIcon );

        // Aplicamos el color principal al icono
        sportIcon.setColorFilter( ContextCompat.getColor( context, R.color.main_color_black ) );
    }

    @Override
    public int getItemCount() {

        // One row per game on the ticket.
        return mItems.size();
    }
}
