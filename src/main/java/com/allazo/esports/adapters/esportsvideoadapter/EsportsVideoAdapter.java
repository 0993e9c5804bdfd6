package com.allazo.esports.adapters.esportsvideoadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.adapters.wagertabsadapter.Item;
import com.allazo.adapters.wagertabsadapter.WagerRow;
import com.allazo.esports.dialogs.EsportsParlayDialog;
import com.mivovel.services.Game;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Wager list of the esports video screen: a HeaderItem naming the streamed game first, then the
 * user's wagers on it, which WagerLiveAdapter binds. The header is kept apart from the wager rows
 * and always sits at position 0. Tapping a parlay or teaser row opens its legs in an
 * EsportsParlayDialog beside the video.
 */
public class EsportsVideoAdapter extends WagerLiveAdapter {

    private LinkedHashMap<String, String> appTerms;
    /**
     * The screen itself: the header is inflated with its theme and the dialog needs it as window
     * owner.
     */
    private Activity activity;
    private HeaderItem headerItem;
    /**
     * The wager rows in the order given to WagerLiveAdapter, kept to find the wager of a tapped row.
     */
    private ArrayList<Item> rows = new ArrayList<>();
    private AlphaAnimation animation = new AlphaAnimation(1, 0.4F);

    public EsportsVideoAdapter(Context context, LinkedHashMap<String, String> appTerms, Activity activity) {
        super(context, appTerms);
        this.appTerms = appTerms;
        this.activity = activity;
    }

    /**
     * Rows before the first wager row: 1 once the header is added, else 0.
     */
    private int headerCount() {
        return headerItem != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return Item.TYPE_HEADER;
        }
        return super.getItemViewType(position - headerCount());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == Item.TYPE_HEADER) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.header_row, viewGroup, false));
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(Holder viewHolder, int pos) {
        int type = getItemViewType(pos);
        if (type == Item.TYPE_HEADER) {
            bindHeader(viewHolder);
            return;
        }
        super.onBindViewHolder(viewHolder, pos - headerCount());

        // Rows are recycled, so the listener is set or cleared on every bind.
        if (type == Item.TYPE_WAGER) {
            final WagerRow wagerRow = (WagerRow) rows.get(pos - headerCount());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(animation);
                    new EsportsParlayDialog(activity, wagerRow.getWager()).showDialog();
                }
            });
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Shows "home vs away" from the game's two participants and, when the user has wagers on the
     * game, the pending wagers title below it.
     */
    private void bindHeader(Holder viewHolder) {
        TextView headerText = viewHolder.itemView.findViewById(R.id.header_text);

        String vs = appTerms != null && appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs";
        String text = "";
        Game game = headerItem.getGame();
        if (game != null && game.getParticipiants() != null && game.getParticipiants().getParticipiants().size() > 1) {
            text = game.getParticipiants().getParticipiants().get(0).getTeamName() + " " + vs + " "
                    + game.getParticipiants().getParticipiants().get(1).getTeamName();
        }
        if (headerItem.isPendingWagers()) {
            text += "\n" + (appTerms != null && appTerms.get("pending_wagers") != null ? appTerms.get("pending_wagers") : "Pending wagers");
        }
        headerText.setText(text);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headerCount();
    }

    /**
     * A HeaderItem replaces the header; any other item is appended to the wager rows.
     */
    @Override
    public void addItem(Item item) {
        if (item instanceof HeaderItem) {
            headerItem = (HeaderItem) item;
            notifyDataSetChanged();
        } else {
            rows.add(item);
            super.addItem(item);
        }
    }
}
