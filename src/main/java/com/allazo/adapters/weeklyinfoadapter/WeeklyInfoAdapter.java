/*
 * Shows weekly wager statistics in a RecyclerView as a flat list of header, info-row and
 * no-records items. Items are added with addItem, and each addition refreshes the whole list.
 * getItemViewType reads each item's type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the item back to its concrete class to fill the views. Labels come from
 * the appTerms map with English fallbacks. Money amounts are prefixed with the "mainCurrency"
 * value held by MyApplication.
 */
package com.allazo.adapters.weeklyinfoadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.settings.MyApplication;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class WeeklyInfoAdapter extends RecyclerView.Adapter<Holder> {
    private Context context;
    private ArrayList<Item> mItems = new ArrayList<Item>();
    /**
     * Label texts looked up by keys such as "stats_totalBets"; see bindInfoRow for how a null map
     * or a missing key is handled.
     */
    private LinkedHashMap<String,String> appTerms;


    public WeeklyInfoAdapter(Context context,LinkedHashMap<String,String> appTerms) {
        this.context = context;
        this.appTerms = appTerms;
    }


    @Override
    public int getItemViewType(int position) {
        int typeItem;
        if(mItems.get(position).getTypeItem()==Item.TYPE_HEADER){
            typeItem = Item.TYPE_HEADER;
        }else if(mItems.get(position).getTypeItem()==Item.TYPE_INFO_ROW){
            typeItem = Item.TYPE_INFO_ROW;
        }else if(mItems.get(position).getTypeItem()==Item.TYPE_NO_RECORDS){
            typeItem = Item.TYPE_NO_RECORDS;
        }else {
            // Any type outside the three constants becomes -1, which matches no branch in
            // onCreateViewHolder or onBindViewHolder.
            typeItem = -1;
        }
        return typeItem;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(viewType==Item.TYPE_HEADER){
            view = LayoutInflater.from(context).inflate(R.layout.weekly_info_header, parent, false);
        }else  if(viewType==Item.TYPE_INFO_ROW) {
            view = LayoutInflater.from(context).inflate(R.layout.weekly_info_row, parent, false);
        }else if(viewType==Item.TYPE_NO_RECORDS){
            view = LayoutInflater.from(context).inflate(R.layout.no_records_winning, parent, false);
        }
        return new Holder(view);

    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each case casts the item to the class that reports that type, so an item's getTypeItem
        // must agree with its class or the cast throws ClassCastException.
        int type = getItemViewType(position);
        switch (type) {
            case Item.TYPE_HEADER: {
                bindHeaderRow(holder, position);
                break;
            }
            case Item.TYPE_INFO_ROW:{
                bindInfoRow(holder, position);
                break;
            }
            case Item.TYPE_NO_RECORDS:{
               bindNoRecords(holder, position);
                break;
            }
        }
    }

    private void bindNoRecords(Holder holder, int position) {
        View itemView = holder.itemView;
        // Only reached for TYPE_NO_RECORDS positions, so the item at this position must be a
        // NoRecordsItem.
        NoRecordsItem item = (NoRecordsItem) mItems.get(position);
        ((TextView) itemView.findViewById(R.id.text)).setText(item.getText());
    }

    private void bindInfoRow(Holder holder, int position) {
        View itemView = holder.itemView;

        RowItem item = (RowItem) mItems.get(position);
        TextView totalBets =  itemView.findViewById(R.id.total_bets);
        TextView totalBetsNum =  itemView.findViewById(R.id.total_bets_num);
        TextView totalBetsValue =  itemView.findViewById(R.id.total_bets_value);
        TextView won =  itemView.findViewById(R.id.won);
        TextView wonNum =  itemView.findViewById(R.id.won_num);
        TextView wonValue =  itemView.findViewById(R.id.won_value);
        TextView lost =  itemView.findViewById(R.id.lost);
        TextView lostNum =  itemView.findViewById(R.id.lost_num);
        TextView lostValue =  itemView.findViewById(R.id.lost_value);
        TextView pushType =  itemView.findViewById(R.id.push);
        TextView push =  itemView.findViewById(R.id.push_num);
        TextView pushValue =  itemView.findViewById(R.id.push_value);

        TextView startedWith =  itemView.findViewById(R.id.started_with);
        TextView startedWithMoney =  itemView.findViewById(R.id.started_with_money);
        TextView endedWith =  itemView.findViewById(R.id.ended_with);
        TextView endedWithMoney =  itemView.findViewById(R.id.ended_with_money);


        // Every caption below follows the same three-way rule: a null map gives an empty label, a
        // missing key gives the English default, and otherwise the term from the map is shown.
        if(appTerms!=null) {
            if (appTerms.get("stats_started_week") != null) {
                startedWith.setText(appTerms.get("stats_started_week"));
            } else {
                startedWith.setText("Started with:");
            }
        }else {
            startedWith.setText("");
        }

        if(appTerms!=null) {
            if (appTerms.get("stats_ended_week") != null) {
                endedWith.setText(appTerms.get("stats_ended_week"));
            } else {
                endedWith.setText("Ended with:");
            }
        }else {
            endedWith.setText("");
        }

        // The currency prefix is read from the MyApplication instance and cast to String, then the
        // wallet amount is formatted by SbUtil.parseMoneyBet.
        startedWithMoney.setText(((String)MyApplication.getInstance().get("mainCurrency"))+SbUtil.parseMoneyBet(item.getWeekInfo().getWalletStart()));
        endedWithMoney.setText(((String)MyApplication.getInstance().get("mainCurrency"))+SbUtil.parseMoneyBet(item.getWeekInfo().getWalletEnd()));

        LinearLayout firstRow =  itemView.findViewById(R.id.first_row);
        // The started/ended row is shown only when both wallet values are non-empty strings; if
        // either is "" the whole row is hidden.
        if(!(item.getWeekInfo().getWalletStart().equals(""))
                && !(item.getWeekInfo().getWalletEnd().equals(""))){
            firstRow.setVisibility(View.VISIBLE);
        }else {
            firstRow.setVisibility(View.GONE);
        }
        if(appTerms!=null) {
            if (appTerms.get("stats_totalBets") != null) {
                totalBets.setText(appTerms.get("stats_totalBets"));
            } else {
                totalBets.setText("Total Bets:");
            }
        }else {
            totalBets.setText("");
        }
        // Counts are strings, as the Float.parseFloat calls below show, so they are set as text
        // directly rather than read as resource ids.
        totalBetsNum.setText(item.getWeekInfo().getCountBet());
        // Rendered as "(" + currency + betAmount + ")"; this amount is not passed through
        // parseMoneyBet, unlike the wallet values above.
        totalBetsValue.setText("("+((String)MyApplication.getInstance().get("mainCurrency"))+item.getWeekInfo().getBetAmount()+")");

        if(appTerms!=null) {
            if (appTerms.get("stats_winnings") != null) {
                won.setText(appTerms.get("stats_winnings"));
            } else {
                won.setText("Won:");
            }
        }else {
            won.setText("");
        }
        wonNum.setText(item.getWeekInfo().getCountWin());
        // The win rate is countWin / countBet * 100 to two decimals. For example, 3 wins of 8 bets
        // gives 0.375 * 100 = "37.50", followed by "% (" + currency + betWin + ")". Float division
        // does not throw, so a count of "0" bets yields NaN or Infinity in the text. String.format
        // uses the default locale, so the decimal separator may be a comma.
        wonValue.setText(String.format("%.2f",((Float.parseFloat(item.getWeekInfo().getCountWin())/Float.parseFloat(item.getWeekInfo().getCountBet()))*100))+"% ("+((String)MyApplication.getInstance().get("mainCurrency"))+item.getWeekInfo().getBetWin()+")");
        if(appTerms!=null) {
            if (appTerms.get("stats_lost") != null) {
                lost.setText(appTerms.get("stats_lost"));
            } else {
                lost.setText("Lost:");
            }
        }else {
            lost.setText("");
        }
        lostNum.setText(item.getWeekInfo().getCountLost());
        // Uses the same percentage rule with countLost. Every minus sign is removed from betLost
        // so the amount shows unsigned, e.g. "-12.50" becomes "12.50".
        lostValue.setText(String.format("%.2f",((Float.parseFloat(item.getWeekInfo().getCountLost())/Float.parseFloat(item.getWeekInfo().getCountBet()))*100))+"% ("+((String)MyApplication.getInstance().get("mainCurrency"))+item.getWeekInfo().getBetLost().replace("-","")+")");
        if(appTerms!=null) {
            if (appTerms.get("stats_push") != null) {
                pushType.setText(appTerms.get("stats_push"));
            } else {
                pushType.setText("Push:");
            }
        }else {
            pushType.setText("");
        }
        push.setText(item.getWeekInfo().getCountReturn());
        // The push rate is countReturn over countBet, e.g. 1 of 4 bets gives "25.00% (" followed
        // by currency, betReturn and ")".
        pushValue.setText(String.format("%.2f",((Float.parseFloat(item.getWeekInfo().getCountReturn())/Float.parseFloat(item.getWeekInfo().getCountBet()))*100))+"% ("+((String)MyApplication.getInstance().get("mainCurrency"))+item.getWeekInfo().getBetReturn()+")");

    }

    private void bindHeaderRow(Holder holder, int position) {
        View itemView = holder.itemView;

        HeaderItem item = (HeaderItem) mItems.get(position);
        TextView header =  itemView.findViewById(R.id.header_text);
        header.setText(item.getHeader());
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Appends to the end and calls notifyDataSetChanged, so every visible row is rebound after
     * each addition rather than only the new one.
     */
    public void addItem(Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

}
