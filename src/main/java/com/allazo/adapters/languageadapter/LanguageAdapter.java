/*
 * Shows a list of language choices, each with a check mark, and keeps the stored app language in
 * step with the user's pick. The row whose key equals the language in SbSettings is shown as
 * checked and remembered in viewHolder, so a later click can hide its check. Clicking any row
 * moves the check to that row, stores the row's key as the language and notifies the
 * SelectedDelagate.
 */
package com.allazo.adapters.languageadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allazo.R;
import com.allazo.adapters.Holder;
import com.mivovel.services.LanguageItem;
import com.mivovel.settings.SbSettings;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    private ArrayList<LanguageItem> lanuages;
    /**
     * Row view that currently shows the check. It is reset to null when that view is rebound to a
     * different language, because RecyclerView reuses row views.
     */
    private View viewHolder;
    private SelectedDelagate selectedDelagate;

    public LanguageAdapter(Context context, ArrayList<LanguageItem> lanuages, SelectedDelagate selectedDelagate) {
        this.context = context;
        this.lanuages = lanuages;
        this.selectedDelagate = selectedDelagate;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View linearLayout = LayoutInflater.from(context).inflate(R.layout.language_row, parent, false);
        Holder holder = new Holder(linearLayout);

        return holder;

    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final View view = holder.itemView;
        TextView textView = (TextView) view.findViewById(R.id.lang_txt);
        final ImageView check = (ImageView) view.findViewById(R.id.check);
        check.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        if (SbSettings.getLanguage(context).equals(lanuages.get(position).getKey())) {
            viewHolder = view;
            check.setVisibility(View.VISIBLE);
            // Stores the same key again and notifies the delegate, so just binding the current
            // language also signals a selection.
            SbSettings.setLanguage(context,
                    lanuages.get(position).getKey());
            selectedDelagate.selectedDelagate(true);
        } else {
            check.setVisibility(View.GONE);
            if (viewHolder == view) {
                viewHolder = null;
            }
        }
        textView.setText(lanuages.get(position).getLangDescrpition());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDelagate.selectedDelagate(true);

                // Hides the check on the previously selected row before showing it on this one, so
                // only one check is visible.
                if (viewHolder != null) {
                    ImageView imageView = (ImageView) viewHolder.findViewById(R.id.check);
                    imageView.setVisibility(View.GONE);
                }
                viewHolder = view;
                check.setVisibility(View.VISIBLE);
                // Uses the position captured at bind time to read the key for this row.
                SbSettings.setLanguage(context,
                        lanuages.get(position).getKey());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lanuages.size();
    }
}
