/*
 * Builds a text-only odds list for the watch. Callers push gameadapter items through addItem, and
 * each call redraws the whole list. The view type comes from each item's getTypeItem and only
 * decides bold text when the row is created; binding picks the text by the item's class instead.
 * Odd rows get their label from choice, which reads the appTerms map and the game given to the
 * constructor.
 */
package com.allazo.adapters.wearadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allazo.adapters.Holder;
import com.allazo.adapters.gameadapter.ChildItem;
import com.allazo.adapters.gameadapter.HeaderItem;
import com.allazo.adapters.gameadapter.Item;
import com.mivovel.services.Game;
import com.mivovel.services.Odd;
import com.mivovel.services.ParticipiantGame;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The watch's odds of one game: a header row (teams and start), then one row per odds group with
 * the group's bet name and each odd's choice (team or term), line and price in the chosen odds format.
 */
public class GameAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    private Game game;
    private LinkedHashMap<String, String> appTerms;
    /**
     * Starts empty; only addItem fills it, and nothing removes entries.
     */
    private ArrayList<Item> items = new ArrayList<>();

    public GameAdapter(Context context, Game game, LinkedHashMap<String, String> appTerms) {
        this.context = context;
        this.game = game;
        this.appTerms = appTerms;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = WearRows.newRow(context);
        // Holders are pooled per view type, so the bold face set here stays with header-type rows
        // and is never reset on bind.
        if (viewType == Item.TYPE_HEADER)
            row.setTypeface(Typeface.DEFAULT_BOLD);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView row = (TextView) holder.itemView;
        Item item = items.get(position);
        if (item instanceof HeaderItem) {
            row.setText(((HeaderItem) item).getHomeWsAway() + "\n" + ((HeaderItem) item).getTime());
        } else if (item instanceof ChildItem) {
            ArrayList<Odd> odds = ((ChildItem) item).getOdds();
            StringBuilder text = new StringBuilder();
            // The bet name comes from the first odd only, so all odds of a group are taken to
            // share it. A null or empty list leaves the row blank. Two odds give three lines: the
            // bet name, then one line per odd made of its choice, an optional line and the
            // formatted price after two spaces.
            if (odds != null && odds.size() > 0)
                text.append(odds.get(0).getBetName());
            if (odds != null) {
                for (Odd odd : odds) {
                    text.append('\n').append(choice(odd));
                    // A null or empty line is left out, so such an odd shows only its choice and
                    // price.
                    if (odd.getOutBetLine() != null && !odd.getOutBetLine().equals(""))
                        text.append(' ').append(odd.getOutBetLine());
                    text.append("  ").append(SbUtil.formatOdds(context, odd.getBetOdd()));
                }
            }
            row.setText(text.toString());
        }
    }

    /**
     * What an odd is on: the text of its term (over, under, draw) when it has one, else the team
     * it names.
     */
    private String choice(Odd odd) {
        // A term key wins over the team. Its text comes from appTerms, and the raw key is shown
        // when the map is null or has no entry for it.
        if (odd.getOutValue() != null && !odd.getOutValue().equals(""))
            return appTerms != null && appTerms.get(odd.getOutValue()) != null ? appTerms.get(odd.getOutValue()) : odd.getOutValue();
        if (game != null && game.getParticipiants() != null) {
            // Compares the odd's team id with each participant's; participants with a null id are
            // skipped.
            for (ParticipiantGame team : game.getParticipiants().getParticipiants()) {
                if (team.getTeamId() != null && team.getTeamId().equals(odd.getTeamId()))
                    return team.getTeamName();
            }
        }
        // With no term, no game, or no matching team, the odd's line starts with an empty choice.
        return "";
    }

    public void addItem(Item item) {
        items.add(item);
        // Redraws every row on each call, so adding many items one by one rebinds the list each
        // time.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
