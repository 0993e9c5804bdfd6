/*
 * A tappable bet-amount chip that inflates its layout into itself, shows an amount string, and
 * acts as one of a group of exclusive choices. Clicking an unchecked chip resets every chip in the
 * shared array to the plain outline, multiplies the amount by the wager odd, reports the result to
 * the callback, writes the formatted win into an outside TextView, and then draws itself as
 * selected. Clicking a checked chip clears the whole group and itself. The group array must be set
 * through setPredefiendBetValues before the first click.
 */
package com.mivovel.services;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivovel.R;
import com.mivovel.settings.SbConstants;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

public class PredefiendBetValue extends RelativeLayout implements View.OnClickListener {

    /**
     * Holds what inflate returns with attachToRoot true, which is this layout itself; child 0 is
     * the inflated layout's top view, and its background marks the selection.
     */
    private View view;
    /**
     * Whether this value is currently the selected one
     */
    private boolean isChecked;
    /**
     * The win calculation parses amountString, not this field.
     */
    private int amount;
    /**
     * A string value representing amounts
     */
    private String amountString;
    /**
     * Odd of the wager the win is calculated with
     */
    private float wagerOdd;
    /**
     * A value used for calculating winning amounts
     */
    private float tempMoney;

    /**
     * Currency shown in front of the win amount
     */
    private String mainCurrency;
    /**
     * Shows the amount string of this value
     */
    private TextView textView;
    /**
     * Shows the expected win for the chosen amount
     */
    private TextView moneyTxt;
    private ViewGroup viewGroup;
    /**
     * The group of values that are unchecked when this one is clicked
     */
    private PredefiendBetValue[] predefiendBetValues;
    /**
     * Receives the calculated win money
     */
    private PredefiendValueResponse predefiendValueResponse;

    /**
     * Context used for inflating the layout and loading resources
     */
    private Context context;

    /**
     * The only constructor that takes the odd, the win TextView, the callback and the currency;
     * the two XML constructors leave the odd at 1, the currency empty, and the callback and
     * moneyTxt unset.
     */
    public PredefiendBetValue(Context context, TextView moneyTxt, float wagerOdd, PredefiendValueResponse predefiendValueResponse, String mainCurrency) {
        super(context);
        this.amount = 0;
        this.amountString = "";
        this.isChecked = false;
        this.wagerOdd = 1;
        this.tempMoney = 0;
        this.mainCurrency = "";
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.predefiend_value_layout, this, true);
        textView = view.findViewById(R.id.number_txt);
        viewGroup = (ViewGroup) view;
        this.moneyTxt = moneyTxt;
        this.wagerOdd = wagerOdd;
        this.tempMoney = tempMoney;
        this.predefiendValueResponse = predefiendValueResponse;
        this.mainCurrency = mainCurrency;
        this.setOnClickListener(this);
    }

    public PredefiendBetValue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.amount = 0;
        this.amountString = "";
        this.isChecked = false;
        this.wagerOdd = 1;
        this.tempMoney = 0;
        this.mainCurrency = "";
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.predefiend_value_layout, this, true);
        textView = view.findViewById(R.id.number_txt);
        viewGroup = (ViewGroup) view;
        this.setOnClickListener(this);
    }

    public PredefiendBetValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.amount = 0;
        this.amountString = "";
        this.isChecked = false;
        this.wagerOdd = 1;
        this.tempMoney = 0;
        this.mainCurrency = "";
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.predefiend_value_layout, this, true);
        textView = view.findViewById(R.id.number_txt);
        viewGroup = (ViewGroup) view;
        this.setOnClickListener(this);
    }

    public PredefiendBetValue[] getPredefiendBetValues() {
        return predefiendBetValues;
    }

    public void setPredefiendBetValues(PredefiendBetValue[] predefiendBetValues) {
        this.predefiendBetValues = predefiendBetValues;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAmountString() {
        return amountString;
    }

    /**
     * Also pushes the text into the label. setWinAmount later parses this string with
     * Integer.parseInt, so "10" works while "10.5" ends in its catch block.
     */
    public void setAmountString(String amountString) {
        this.amountString = amountString;
        textView.setText(amountString);
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Changes only the flag and not the background; onClick redraws the drawable for every chip in
     * the group itself.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public void onClick(View view) {
        // Both branches first reset every chip in the array to the outline drawable and the
        // unchecked state, so no chip in the array keeps its selection.
        if (isChecked){
            for (int i = 0 ; i < predefiendBetValues.length ;i ++){
                ((ViewGroup)predefiendBetValues[i].getView()).getChildAt(0).setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_line));
                predefiendBetValues[i].setChecked(false);
            }
            viewGroup.getChildAt(0).setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_line));
            isChecked = false;
        }else {
            for (int i = 0 ; i < predefiendBetValues.length ;i ++){
                ((ViewGroup)predefiendBetValues[i].getView()).getChildAt(0).setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_line));
                predefiendBetValues[i].setChecked(false);
            }
            // Runs before the selected drawable is applied; any exception is caught inside
            // setWinAmount, so the chip is still marked selected.
            setWinAmount();
            viewGroup.getChildAt(0).setBackground(ContextCompat.getDrawable(context,R.drawable.circle_transparent));
            isChecked = true;

        }

    }

    /**
     * Example: amountString "20" with odd 1.5 gives 30. With the win-type setting true the label
     * shows 10 (30 minus the 20 stake), otherwise 30. Commas in the formatted text become dots.
     */
    private void setWinAmount() {
        try {
            float betAmount = Integer.parseInt(getAmountString());
            tempMoney = betAmount;
            // In US odds mode the odd first goes through SbUtil.roundMoney; otherwise it is used
            // as given.
            float odd = SbSettings.getOddType(context) == SbConstants.C_US_ODDS
                    ? SbUtil.roundMoney(wagerOdd) : wagerOdd;

            tempMoney = betAmount * odd;

            // The callback gets the full return, stake included, whatever the win-type setting is.
            if(predefiendValueResponse!=null){
                predefiendValueResponse.asyncResponseMoney(tempMoney);
            }

            if (SbSettings.getWinType(context)) {
                moneyTxt.setText(SbUtil.formatString(mainCurrency, tempMoney - betAmount).replace(",", "."));
            } else if (!SbSettings.getWinType(context)) {
                moneyTxt.setText(SbUtil.formatString(mainCurrency, tempMoney).replace(",", "."));
            }

            moneyTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));

        } catch (Exception e) {
                e.printStackTrace();
                moneyTxt.setText(mainCurrency + "0");
        }
    }

}
