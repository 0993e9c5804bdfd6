/*
 * Shows games as list rows, each with point-spread and total odd cells for both teams, and opens a
 * StreakDialog when a filled cell is tapped. Items arrive one at a time through addItem, which
 * redraws the whole list; onCreateViewHolder inflates the streak row layout and onBindViewHolder
 * fills it. Two settings steer binding: the team order type decides which participant sits in the
 * home slot, and the market short name flag decides whether short team names are shown. Because
 * rows are recycled, resetOddCell restores every odd cell before the new game's odds are applied.
 */
package com.allazo.adapters.streakadapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.dialogs.StreakDialog;
import com.allazo.fragments.StreakHolderFragment;
import com.mivovel.services.Odd;
import com.mivovel.settings.SbSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class StreakPlaceBetAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Rows in display order; the list only grows through addItem, and its size is the item count.
     */
    private ArrayList<Item> mItems = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private FragmentActivity activity;
    private StreakHolderFragment streakHolderFragment;
    /**
     * Localized labels keyed by term name; when null, the vs label is blank and no "at" word
     * follows the date.
     */
    private LinkedHashMap<String, String> appTerms;

    /**
     * Only stores the collaborators that every StreakDialog receives; the list starts empty, so
     * nothing shows until addItem is called.
     */
    public StreakPlaceBetAdapter(Context context, FragmentManager fragmentManager,
        FragmentActivity activity, StreakHolderFragment streakHolderFragment, LinkedHashMap<String, String> appTerms) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.streakHolderFragment = streakHolderFragment;
        this.appTerms = appTerms;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is always 0 here, because getItemViewType is not overridden and
        // RecyclerView's default returns 0, which equals TYPE_GAME; that is the only type given a
        // layout.
        View view = null;
        switch (i) {

            case Item.TYPE_GAME:
                // attachToRoot is false because RecyclerView attaches the row to its parent
                // itself.
                view = LayoutInflater.from(context).inflate(R.layout.layout_streak_row, viewGroup,
                    false);

                break;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int i) {
        // All row views are looked up by id on every bind, so the row must come from
        // layout_streak_row as inflated above.
        final View view = holder.itemView;
        final TextView gameDate = view.findViewById(R.id.game_date);
        final TextView homeTeamName = view.findViewById(R.id.home_team_name);
        final TextView awayTeamName = view.findViewById(R.id.away_team_name);
        final TextView psHome = view.findViewById(R.id.ps_home);
        final TextView psAway = view.findViewById(R.id.ps_away);
        final TextView totalHome = view.findViewById(R.id.total_home);
        final TextView totalAway = view.findViewById(R.id.total_away);
        TextView leagueName = view.findViewById(R.id.league_name);
        final ImageView imageView = view.findViewById(R.id.icon);
        final TextView gameTime = view.findViewById(R.id.game_time);
        final TextView vsText = view.findViewById(R.id.tv_vs_text);
        final TextView tvPointSpreadTerm = view.findViewById(R.id.tvStreakRowPointSpreadTerm);
        final TextView tvTotalTerm = view.findViewById(R.id.tvStreakRowTotalTerm);

        // The cast requires each item passed to addItem to be a StreakGameItem; any other Item
        // subclass fails here with a ClassCastException.
        final StreakGameItem streakGameItem = (StreakGameItem) mItems.get(i);

        //START SPORT ICONS STUFF
        Glide.with(context).load(streakGameItem.getGame().getSportIconLink() + "?=" + streakGameItem.getGame().getSportIconTimeStamp())
            .signature(new ObjectKey(streakGameItem.getGame().getSportIconTimeStamp()))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView);

        // The icon request above appends the icon time stamp to the URL and also uses it as the
        // cache signature, so a new time stamp forces a fresh load while an unchanged one reuses
        // the disk-cached resource. The loaded icon is then tinted with main_color_white and drawn
        // at 75% opacity.
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.main_color_white));
        imageView.setAlpha((float) 0.75);
        //END SPORT ICONS STUFF

        String vs = "";
        // With no terms map the label stays empty; with a map that lacks vs_txt it falls back to
        // the literal vs.
        if (appTerms != null) {
            if (appTerms.get("vs_txt") != null) {
                vs = appTerms.get("vs_txt");
            } else {
                vs = "vs";
            }
        }
        vsText.setText(vs);

        gameTime.setText(streakGameItem.getGame().getTime());

        // The same fallback applies to the "at" word. For a date string D, a map without at_txt
        // gives "D at", and a null map gives "D " with a trailing space.
        gameDate.setText(streakGameItem.getGame().getDate() + " " + ((appTerms != null) ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt"): "at") : ""));
        leagueName.setText(streakGameItem.getGame().getLeagueName());

        // These resets must come before the odds loop, which only touches cells that have a
        // matching odd. Clearing the listener in resetOddCell also means a cell left empty opens
        // no dialog when tapped.
        resetOddCell(psHome);
        resetOddCell(psAway);
        resetOddCell(totalHome);
        resetOddCell(totalAway);
        // Order type 1 puts participant 0 in the home slot and participant 1 in the away slot, and
        // type 2 below swaps them. With any other value, no team names or odds are set in this
        // bind.
        if (SbSettings.getTeamOrderType(context) == 1) {

            // Short names are used only when this setting is the string 1, and an empty short name
            // falls back to the full name. For example, short name ABC shows ABC, while an empty
            // short name shows the full team name.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (streakGameItem.getGame().getParticipiants()
                    .getParticipiants().get(0).getTeamShortName().equals("")) {
                    homeTeamName.setText(streakGameItem.getGame().getParticipiants()
                        .getParticipiants().get(0).getTeamName());
                } else {
                    homeTeamName.setText(streakGameItem.getGame().getParticipiants()
                        .getParticipiants().get(0).getTeamShortName());
                }
                if (streakGameItem.getGame().getParticipiants()
                    .getParticipiants().get(1).getTeamShortName().equals("")) {
                    awayTeamName.setText(streakGameItem.getGame().getParticipiants()
                        .getParticipiants().get(1).getTeamName());
                } else {
                    awayTeamName.setText(streakGameItem.getGame().getParticipiants()
                        .getParticipiants().get(1).getTeamShortName());
                }
            } else {
                homeTeamName.setText(streakGameItem.getGame().getParticipiants()
                    .getParticipiants().get(0).getTeamName());
                awayTeamName.setText(streakGameItem.getGame().getParticipiants()
                    .getParticipiants().get(1).getTeamName());
            }

            // Bet type "3" fills the point-spread cells and "7" fills the totals. The odd's team
            // id decides which side's cell it goes into. Cells are reset to their initial state
            // before binding, so a cell without a matching odd shows no earlier binding's data.
            for (int j = 0; j < streakGameItem.getGame().getOdds().getOdds().size(); j++) {

                // Each label takes the odd's bet name. When several odds share a type, the last
                // one in the list sets the label.
                if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId().equals("3")) {
                    tvPointSpreadTerm.setText(streakGameItem.getGame().getOdds().getOdds().get(j).getBetName());
                } else if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId().equals("7")) {
                    tvTotalTerm.setText(streakGameItem.getGame().getOdds().getOdds().get(j).getBetName());
                }

                // Odds are matched to a side by team id, not by their position in the list. A
                // later odd with the same type and team overwrites the earlier one's text and
                // listener.
                if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId()
                    .equals("3") && streakGameItem.getGame().getOdds().getOdds()
                    .get(j).getTeamId().equals(streakGameItem.getGame()
                        .getParticipiants().getParticipiants().get(0).getTeamId())) {

                    psHome.setText(streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());
                    // The listener needs a final reference to this iteration's odd, because the
                    // loop index cannot be captured.
                    final Odd odd = streakGameItem.getGame().getOdds().getOdds().get(j);

                    psHome.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_grey_odd));

                    psHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog gets the participant's full team name, even when the row
                            // shows the short name.
                            StreakDialog streakDialog = new StreakDialog(
                                activity,
                                streakGameItem.getGame(),
                                streakGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName(),
                                odd,
                                streakHolderFragment,
                                fragmentManager,
                                appTerms
                            );
                            streakDialog.showDialog();
                        }
                    });

                } else if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId().equals("7") &&
                    streakGameItem.getGame().getOdds().getOdds().get(j).getTeamId().equals(streakGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                    final Odd odd = streakGameItem.getGame().getOdds().getOdds().get(j);

                    if (odd.getOutValue().equals("bettype_over")) {
                        totalHome.setText("O: " + streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());
                    } else if (odd.getOutValue().equals("bettype_under")) {
                        totalHome.setText("U: " + streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());
                    }

                    totalHome.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_grey_odd));

                    totalHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StreakDialog streakDialog = new StreakDialog(activity, streakGameItem.getGame(), streakGameItem.getGame().getParticipiants()
                                .getParticipiants().get(0).getTeamName(), odd, streakHolderFragment, fragmentManager, appTerms);
                            streakDialog.showDialog();
                        }
                    });

                } else if (streakGameItem.getGame().getOdds().getOdds()
                    .get(j).getBetTypeId().equals("3") && streakGameItem.getGame().getOdds()
                    .getOdds().get(j).getTeamId().equals(streakGameItem.getGame()
                        .getParticipiants().getParticipiants().get(1).getTeamId())) {

                    // Participant 1 is shown as the away side in this order, so its spread odd
                    // fills psAway.
                    final Odd odd = streakGameItem.getGame().getOdds().getOdds().get(j);

                    psAway.setText(streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());

                    psAway.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_grey_odd));

                    psAway.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StreakDialog streakDialog = new StreakDialog(activity, streakGameItem.getGame(), streakGameItem.getGame()
                                .getParticipiants().getParticipiants().get(1).getTeamName(), odd, streakHolderFragment, fragmentManager, appTerms);
                            streakDialog.showDialog();
                        }
                    });

                } else if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId().equals("7") &&
                    streakGameItem.getGame().getOdds().getOdds().get(j).getTeamId().equals(streakGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamId())) {

                    // Participant 1's total fills the away total cell, following the same over and
                    // under prefix rule as the home total.
                    final Odd odd = streakGameItem.getGame().getOdds().getOdds().get(j);

                    if (odd.getOutValue().equals("bettype_over")) {
                        totalAway.setText("O: " + streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());
                    } else if (odd.getOutValue().equals("bettype_under")) {
                        totalAway.setText("U: " + streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());
                    }

                    totalAway.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_grey_odd));

                    totalAway.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StreakDialog streakDialog = new StreakDialog(activity, streakGameItem.getGame(),
                                streakGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName(),
                                odd, streakHolderFragment, fragmentManager, appTerms);
                            streakDialog.showDialog();
                        }
                    });

                }
            }

        } else if (SbSettings.getTeamOrderType(context) == 2) {

            // In order type 2 the home slot shows participant 1 and the away slot participant 0,
            // with the same short name fallback as order type 1.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                if (streakGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    homeTeamName.setText(streakGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    homeTeamName.setText(streakGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                }
                if (streakGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    awayTeamName.setText(streakGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    awayTeamName.setText(streakGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                }

            } else {
                homeTeamName.setText(streakGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                awayTeamName.setText(streakGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
            }

            // Matching works as in the order type 1 loop, but the cells are mirrored. Participant
            // 0's odds fill the away cells and participant 1's fill the home cells, so each line
            // stays beside its own team's name.
            for (int j = 0; j < streakGameItem.getGame().getOdds().getOdds().size(); j++) {

                if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId().equals("3")) {
                    tvPointSpreadTerm.setText(streakGameItem.getGame().getOdds().getOdds().get(j).getBetName());
                } else if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId().equals("7")) {
                    tvTotalTerm.setText(streakGameItem.getGame().getOdds().getOdds().get(j).getBetName());
                }

                // For example, a spread odd whose team id equals participant 0's lands in psAway
                // here, while under order type 1 the same odd lands in psHome.
                if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId().equals("3") &&
                    streakGameItem.getGame().getOdds().getOdds().get(j).getTeamId().equals(streakGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                    psAway.setText(streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());

                    final Odd odd = streakGameItem.getGame().getOdds().getOdds().get(j);

                    psAway.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_grey_odd));

                    psAway.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog names participant 0, the team this odd belongs to, even
                            // though the odd is shown in the away slot.
                            StreakDialog streakDialog = new StreakDialog(activity, streakGameItem.getGame(), streakGameItem.getGame().getParticipiants()
                                .getParticipiants().get(0).getTeamName(), odd, streakHolderFragment, fragmentManager, appTerms);
                            streakDialog.showDialog();
                        }
                    });

                } else if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId().equals("7") &&
                    streakGameItem.getGame().getOdds().getOdds().get(j).getTeamId().equals(streakGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamId())) {

                    final Odd odd = streakGameItem.getGame().getOdds().getOdds().get(j);

                    // The "O: " and "U: " prefixes follow the same out value rule as in order type
                    // 1, and any other out value leaves the reset text.
                    if (odd.getOutValue().equals("bettype_over")) {
                        totalAway.setText("O: " + streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());
                    } else if (odd.getOutValue().equals("bettype_under")) {
                        totalAway.setText("U: " + streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());
                    }

                    totalAway.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_grey_odd));

                    totalAway.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StreakDialog streakDialog = new StreakDialog(activity, streakGameItem.getGame(),
                                streakGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName(),
                                odd, streakHolderFragment, fragmentManager, appTerms);
                            streakDialog.showDialog();
                        }
                    });

                } else if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId().equals("3") &&
                    streakGameItem.getGame().getOdds().getOdds().get(j).getTeamId().equals(streakGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamId()))
                {
                    // Participant 1 is shown as home in this order, so its spread line goes to
                    // psHome.
                    psHome.setText(streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());

                    final Odd odd = streakGameItem.getGame().getOdds().getOdds().get(j);

                    psHome.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_grey_odd));

                    psHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The team name passed is participant 1's full name, matching the
                            // odd's team id rather than the slot's label.
                            StreakDialog streakDialog = new StreakDialog(activity, streakGameItem.getGame(), streakGameItem.getGame()
                                .getParticipiants().getParticipiants().get(1).getTeamName(), odd, streakHolderFragment, fragmentManager, appTerms);
                            streakDialog.showDialog();
                        }
                    });

                } else if (streakGameItem.getGame().getOdds().getOdds().get(j).getBetTypeId().equals("7") &&
                    streakGameItem.getGame().getOdds().getOdds().get(j).getTeamId().equals(streakGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamId()))
                {
                    // Participant 1's total goes to the home total cell in this order, and its
                    // dialog receives participant 1's full name.
                    final Odd odd = streakGameItem.getGame().getOdds().getOdds().get(j);

                    if (odd.getOutValue().equals("bettype_over")) {
                        totalHome.setText("O: " + streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());
                    } else if (odd.getOutValue().equals("bettype_under")) {
                        totalHome.setText("U: " + streakGameItem.getGame().getOdds().getOdds().get(j).getOutBetLine());
                    }

                    totalHome.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_grey_odd));

                    totalHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StreakDialog streakDialog = new StreakDialog(activity, streakGameItem.getGame(), streakGameItem.getGame().getParticipiants()
                                .getParticipiants().get(1).getTeamName(), odd, streakHolderFragment, fragmentManager, appTerms);
                            streakDialog.showDialog();
                        }
                    });

                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // This adapter has no way to remove items, so the count only grows.
        return mItems.size();
    }

    /**
     * Appends at the end and redraws every row, not just the new one, so adding n items one at a
     * time rebinds the list n times.
     */
    public void addItem(Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * The first time a cell is seen, right after inflation when it still shows the layout's
     * defaults, its text and background are saved under a tag keyed by the ps_home id; later calls
     * restore them. All four cells use the same key, but each view keeps its own tags, so the
     * saved values never mix.
     */
    private void resetOddCell(TextView cell) {
        Object[] initial = (Object[]) cell.getTag(R.id.ps_home);
        // Null only on the first bind of a newly inflated row.
        if (initial == null) {
            initial = new Object[]{cell.getText(), cell.getBackground()};
            cell.setTag(R.id.ps_home, initial);
        }
        cell.setText((CharSequence) initial[0]);
        cell.setBackground((Drawable) initial[1]);
        // Without this, a recycled cell that gets no odd would still open the previous game's
        // dialog.
        cell.setOnClickListener(null);
    }


}
