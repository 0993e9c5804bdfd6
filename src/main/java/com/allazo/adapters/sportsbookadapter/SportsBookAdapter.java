/*
 * Feeds a RecyclerView with sportsbook entries, all inflated from the sports_book_row layout.
 * getItemViewType maps each entry's getTypeItem code to a view type, and onBindViewHolder uses
 * that type to pick a binder. A sportsbook row gets a Glide-loaded, white-tinted icon, the sport
 * name and a click that opens LeaguesActivity with the sport id. Entries are added one at a time
 * or cleared, and each change triggers a full notifyDataSetChanged refresh.
 */
package com.allazo.adapters.sportsbookadapter;

import android.content.Context;
import android.content.Intent;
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
import com.allazo.LeaguesActivity;
import com.allazo.R;
import com.allazo.adapters.Holder;

import java.util.ArrayList;

public class SportsBookAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;

    private ArrayList<Item> mItems = new ArrayList<>();

    public SportsBookAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays -1 for any code other than the two known ones, and onBindViewHolder then binds
        // nothing for that row.
        int viewType = -1;

        if (mItems.get(position).getTypeItem() == Item.TYPE_SPORTSBOOK) {
            viewType = Item.TYPE_SPORTSBOOK;
        }
        else if (mItems.get(position).getTypeItem() == Item.TYPE_RACEBOOK) {
            viewType = Item.TYPE_RACEBOOK;
        }

        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type shares this layout; attachToRoot is false because RecyclerView attaches
        // the view itself.
        View sportBook = LayoutInflater
                .from(context)
                .inflate(R.layout.sports_book_row,
                        parent,
                        false);

        return new Holder(sportBook);

    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)) {
            case Item.TYPE_SPORTSBOOK:
                bindSportsBookItem(holder,position);
                break;
            case Item.TYPE_RACEBOOK:
                bindRaceBookItem(holder,position);
        }
    }

    private void bindRaceBookItem(Holder holder, int position) {

    }

    private void bindSportsBookItem(Holder holder, int position) {
        View sportBook = holder.itemView;

        ImageView icon = sportBook.findViewById(R.id.icon);

        // An entry reporting TYPE_SPORTSBOOK must be a SportBookItem, or this cast throws
        // ClassCastException.
        SportBookItem sportBookItem = (SportBookItem) mItems.get(position);

        // The image link holds a resource id as digits, and a non-numeric link makes parseInt
        // throw NumberFormatException. The timestamp signature makes a changed timestamp skip the
        // cached image. If loading fails, hockey_x4 is shown instead.
        Glide
        .with(context)
        .load(Integer.parseInt(sportBookItem.getSport().getImageLink()))
        .signature(new ObjectKey(sportBookItem.getSport().getImageLinkTimeStamp()))
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .error(ContextCompat.getDrawable(context, R.drawable.hockey_x4))
        .into(icon);

        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_color_white));

        ((TextView)sportBook.findViewById(R.id.sub_menu_row_text)).setText(sportBookItem.getSport().getSportName());

        // Each bind replaces the listener, so a recycled view opens the sport of the item now
        // bound to it.
        sportBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent leagues = new Intent(context,LeaguesActivity.class);
                // Starting an activity from a context that is not an Activity requires this flag.
                leagues.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                leagues.putExtra("sport_id",sportBookItem.getSport().getSportId());
                context.startActivity(leagues);

            }
        });
    }

    public void addItem(Item sportBook){
        mItems.add(sportBook);
        // Each add refreshes the whole list, so adding n items triggers n full rebinds.
        notifyDataSetChanged();
    }

    public void clearList(){
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

}
