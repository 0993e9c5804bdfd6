/*
 * List row carrying one line of plain text for the simple text layout. The adapter removes it
 * along with the teaser rows.
 */
package com.allazo.adapters.betslipteaseradapter;

public class SimpleTextRow extends Item {
    private String simpleTxt = "";

    public SimpleTextRow(String simpleTxt) {
        this.simpleTxt = simpleTxt;
    }

    public String getSimpleTxt() {
        return simpleTxt;
    }

    public void setSimpleTxt(String simpleTxt) {
        this.simpleTxt = simpleTxt;
    }

    @Override
    public int getTypeItem() {
        return TYPE_SIMPLE_TEXT;
    }
}
