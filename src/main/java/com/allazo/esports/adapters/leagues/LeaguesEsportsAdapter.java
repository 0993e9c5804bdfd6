/*
 * Feeds a RecyclerView with a mixed list of header rows and league rows, which the caller appends
 * one at a time through addItem and empties with clear. getItemViewType turns each item's
 * getTypeItem into a view type. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the row to bindHeaderRow or bindLeagueRow, which cast the item back to
 * its concrete class. League rows show the league's name, flag and active game count. When the
 * league has games, tapping the row opens a GamesEsportsFragment through the shared
 * FragmentManager, and a checkbox keeps the row in step with the favorites stored through SbUtil.
 */
package com.allazo.esports.adapters.leagues;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.esports.fragments.GamesEsportsFragment;
import com.allazo.settings.Constants;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;

/**
 * Adaptador para la lista de competiciones de esports,
 * con filas de encabezado y filas de ligas.
 */

public class LeaguesEsportsAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    /**
     * Rows in display order. The list starts empty and changes only through addItem and clear.
     * Each item's class must match what its getTypeItem reports, because the bind methods cast by
     * type.
     */
    private ArrayList<Item> mItems;
    /**
     * League row clicks use this to swap the games fragment into R.id.fragment_main.
     */
    private FragmentManager fragmentManager;
    /**
     * This field and the bundle below are rebuilt on every click on an active league row, so they
     * only ever hold the most recent navigation.
     */
    private Fragment fragment;
    private Bundle bundle;
    /**
     * Info text shown when a league with no active games is tapped.
     */
    private String noGames;
    // Animación al pulsar una fila
    private AlphaAnimation animation = new AlphaAnimation( 1F, 0.2F );
    /**
     * Error text shown when SbUtil.numberOfFavorites returns false as the user tries to check a
     * league.
     */
    private String message;

    /**
     * Both the info and error notifications are drawn into this container.
     */
    private RelativeLayout rlNotification;

    public LeaguesEsportsAdapter(Context context, FragmentManager fragmentManager,
                                 RelativeLayout rlNotification, String message,
                                 String noGames) {
        
        this.context = context;
        
        this.mItems = new ArrayList<>();

        this.fragmentManager = fragmentManager;

        this.rlNotification = rlNotification;

        this.message = message;

        this.noGames = noGames;
    }

    @Override
    public int getItemViewType(int position) {

        // Maps type 0 to TYPE_HEADER and type 1 to TYPE_ROW; any other value yields -1.
        return mItems.get( position ).getTypeItem() == Item.TYPE_HEADER ?
                Item.TYPE_HEADER : mItems.get( position ).getTypeItem() == Item.TYPE_ROW ?
                Item.TYPE_ROW : -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;
        Holder holder = null;

        // Headers use header_row and leagues use leagues_row, and the bind methods look up view
        // ids that belong to these layouts.
        if (viewType == Item.TYPE_HEADER) {

            v = LayoutInflater.from( context ).inflate(R.layout.header_row, parent, false);

        }
        else if (viewType == Item.TYPE_ROW) {

            v = LayoutInflater.from( context ).inflate(R.layout.leagues_row, parent, false);

        }

        holder = new Holder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // The type is read again from the item now at this position, so the cast in each bind
        // method follows the current list contents.
        int type = getItemViewType(position);

        if ( type == Item.TYPE_HEADER ) {

            bindHeaderRow(holder, position);

        }
        else if ( type == Item.TYPE_ROW ) {

            bindLeagueRow(holder, position);
        }
    }

    private void bindLeagueRow(Holder holder, int position) {

        View v = holder.itemView;

        // Obtenemos la liga de esta fila
        final LeagueItem leagueItem = (LeagueItem) mItems.get( position );


        TextView tvGameName = v.findViewById(R.id.sub_menu_row_text);
        tvGameName.setText( leagueItem.getLeague().getLeagueName() );

        // Verificamos si la liga de los juegos es favoritos
        final CheckBox checkBox = v.findViewById(R.id.favorite_checkbox);

        final TextView tvActiveGames = v.findViewById( R.id.tv_leagues_number );

        ImageView countryFlag = v.findViewById( R.id.country_flag );

        // The timestamp is appended to the URL and also used as the Glide signature. A new
        // timestamp therefore gives a new cache key and the flag is fetched again, while an
        // unchanged one reuses the disk-cached resource. The placeholder shows until the load
        // finishes.
        Glide.with( context )
                .load( leagueItem.getLeague().getLeagueFlagUrl() + "?=" +
                        leagueItem.getLeague().getLeagueFlagTimeStamp() )
                .signature( new ObjectKey(
                        leagueItem.getLeague().getLeagueFlagTimeStamp() ) )
                .placeholder( R.drawable.country_placeholder )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE )
                .into( countryFlag );

        // Shows the count of active games; for example, a league whose getAllActiveGames holds 3
        // games displays "3".
        tvActiveGames.setText( String.valueOf( leagueItem.getLeague()
                .getAllActiveGames().size() ) );

        // The checked state is set on every bind, and the alpha is set in both branches below,
        // because row views are recycled and would otherwise keep another league's state.
        if ( SbUtil.isFavoriteLeagueExisting( context, leagueItem.getLeague().getLeagueId() ) ) {

            checkBox.setChecked( true );

        } else {

            checkBox.setChecked( false );
        }

        // The same count decides what a tap does. With at least one game, the row is fully opaque
        // and opens the games screen. With 0 games, the row is dimmed to 0.3 alpha and a tap only
        // shows the noGames notice.
        if ( leagueItem.getLeague().getAllActiveGames().size() > 0 ) {

            v.setAlpha( 1F );

            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // One AlphaAnimation instance is shared by every row's click handlers.
                    v.startAnimation( animation );

                    // The league travels as a Parcelable together with its league and sport ids
                    // and the container id, and this bundle becomes the new fragment's arguments.
                    bundle = new Bundle();
                    bundle.putParcelable( "league", leagueItem.getLeague() );
                    bundle.putInt( "id_screen", R.id.fragment_main );
                    bundle.putString( "league_id", leagueItem.getLeague().getLeagueId() );
                    bundle.putString( "sport_id", leagueItem.getLeague().getSportId() );

                    fragment = new GamesEsportsFragment();

                    fragment.setArguments( bundle );

                    // replace plus addToBackStack lets Back return to this league list, and the
                    // slide animations run on enter and exit.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in,
                                    R.anim.slide_out)
                            .replace( R.id.fragment_main, fragment )
                            .addToBackStack( null )
                            .commit();
                }
            });

        } else {

            v.setAlpha( 0.3F );

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    v.startAnimation( animation );

                    // Ponemos la notificación para el usuario
                    SbUtil.makeNotification(
                            GFMinimalNotificationStyle.INFO,
                            context,
                            noGames,
                            Constants.defaultNotificationHeight,
                            Constants.defaultNotificationTextSize,
                            rlNotification,
                            2000,
                            500
                    );
                }
            });
        }

        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // made during binding never fire it. By the time onClick runs, the CheckBox has already
        // toggled to the state the user chose.
        checkBox.setClickable( true );
        checkBox.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                // Checked now means the user wants to add the league. Trace: tapping a
                // non-favorite league while numberOfFavorites returns true and
                // isFavoriteLeagueExisting returns false calls addFavorite, and the box stays
                // checked. If the league was already stored, the box is cleared and the league
                // removed. If numberOfFavorites returns false, the box is reset and the error
                // notification with message appears.
                if ( checkBox.isChecked() ) {

                    // Verificar si aún se pueden agregar favoritos
                    if ( SbUtil.numberOfFavorites( context ) ) {

                        // Checar si la competencia si existe en favoritos
                        if ( !SbUtil.isFavoriteLeagueExisting( context,
                                leagueItem.getLeague().getLeagueId()) ) {

                            // Si no está debemos agregarla o quitarla de la lista de favoritos
                            if ( checkBox.isChecked() ) {

                                checkBox.setChecked( true );

                                SbUtil.addFavorite( context, leagueItem.getLeague().getLeagueId() );
                                
                            } else {

                                checkBox.setChecked( false );

                                // Quitamos la liga definitivamente de la lista de favoritos
                                SbUtil.removeFavorite( context, leagueItem.getLeague().getLeagueId() );
                            }

                        } else {

                            // Ya estaba, la sacamos de favoritos ya que se cambio el check
                            checkBox.setChecked( false );

                            // Quitamos la liga definitivamente de la lista de favoritos
                            SbUtil.removeFavorite( context, leagueItem.getLeague().getLeagueId() );
                        }

                    } else {

                        // No lo puede agregar más
                        checkBox.setChecked( false );

                        // Ponemos la notificación para el usuario
                        SbUtil.makeNotification(
                                GFMinimalNotificationStyle.ERROR,
                                context,
                                message,
                                Constants.defaultNotificationHeight,
                                Constants.defaultNotificationTextSize,
                                rlNotification,
                                2000,
                                500
                                );
                    }
                } else {

                    // Unchecking removes the league id from the stored favorites regardless of the
                    // limit.
                    checkBox.setChecked( false );

                    // Quitamos la liga definitivamente de la lista de favoritos
                    SbUtil.removeFavorite( context, leagueItem.getLeague().getLeagueId() );
                }
            }
        });
    }

    private void bindHeaderRow(Holder holder, int position) {

        View v = holder.itemView;

        // Obtenemos el encabezado de esta fila
        final HeaderItem headerItem = (HeaderItem) mItems.get( position );

        // Header rows only set their text and get no click handling.
        TextView title = v.findViewById(R.id.header_text);
        title.setText(headerItem.getHeaderTxt());
    }

    /**
     * Agrega un encabezado o una liga a la lista
     * @param obj El HeaderItem o el LeagueItem que se quiere agregar
     */
    public void addItem(Item obj) {

        // Each append refreshes the whole list rather than notifying a single inserted position.
        mItems.add( obj );
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return mItems.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {

        // Siempre activa los ids estables, sin importar el valor recibido
        super.setHasStableIds( true );
    }

    /**
     * Empties the rows and refreshes, leaving the adapter ready for a new sequence of addItem
     * calls.
     */
    public void clear(){
        
        this.mItems.clear();
        notifyDataSetChanged();
    }
}
