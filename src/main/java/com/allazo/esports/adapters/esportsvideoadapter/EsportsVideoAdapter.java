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
 * user's wagers on it, which WagerLiveAdapter binds. The header is one of the list's items (the
 * screen adds it first), so positions are the same here and in WagerLiveAdapter. Tapping a parlay
 * or teaser row opens its legs in an EsportsParlayDialog beside the video.
 */
public class EsportsVideoAdapter extends WagerLiveAdapter {

    private LinkedHashMap<String, String> appTerms;
    /**
     * The screen itself: the header is inflated with its theme and the dialog needs it as window
     * owner.
     */
    private Activity activity;
    /**
     * The items in the order given to WagerLiveAdapter, kept to tell the header from the wager
     * rows and to find the wager of a tapped row.
     */
    private ArrayList<Item> rows = new ArrayList<>();
    private AlphaAnimation animation = new AlphaAnimation(1, 0.4F);

    public EsportsVideoAdapter(Context context, LinkedHashMap<String, String> appTerms, Activity activity) {
        super(context, appTerms);
        this.appTerms = appTerms;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        if (rows.get(position) instanceof HeaderItem) {
            return Item.TYPE_HEADER;
        }
        return super.getItemViewType(position);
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
            bindHeader(viewHolder, (HeaderItem) rows.get(pos));
            return;
        }
        super.onBindViewHolder(viewHolder, pos);

        // Rows are recycled, so the listener is set or cleared on every bind.
        if (type == Item.TYPE_WAGER) {
            final WagerRow wagerRow = (WagerRow) rows.get(pos);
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
    private void bindHeader(Holder viewHolder, HeaderItem headerItem) {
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
    public void addItem(Item item) {
        rows.add(item);
        super.addItem(item);
    }
}
