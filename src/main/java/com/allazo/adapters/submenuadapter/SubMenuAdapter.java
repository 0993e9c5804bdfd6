/*
 * Lists submenu rows in a RecyclerView, each showing an icon and a header taken from an
 * IconTitleRow at the same position. The list passed to the constructor is read directly on each
 * bind, with no copy made.
 */
package com.allazo.adapters.submenuadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.pojo.IconTitleRow;

import java.util.ArrayList;

public class SubMenuAdapter extends RecyclerView.Adapter<Holder> {

    private ArrayList<IconTitleRow> subMenuArrayList;
    private Context context;

    public SubMenuAdapter(Context context, ArrayList<IconTitleRow> subMenuArrayList){
        this.context = context;
        this.subMenuArrayList = subMenuArrayList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout parameters are resolved.
        View v = LayoutInflater.from(context).inflate(R.layout.sub_menu_row, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    /**
     * Both views are found by id on every bind, since Holder is used only as a plain wrapper
     * around itemView.
     */
    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ((ImageView)holder.itemView.findViewById(R.id.icon))
                .setImageDrawable(subMenuArrayList.get(position).getIcon());
        ((TextView)holder.itemView.findViewById(R.id.sub_menu_row_text))
                .setText(subMenuArrayList.get(position).getHeader());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. A null list would throw here.
        return subMenuArrayList.size();
    }
}
