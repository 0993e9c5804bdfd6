package com.allazo.adapters.weeklyinfoadapter;

/**
 * Message row shown when there is no weekly info. It always reports TYPE_NO_RECORDS.
 */
public class NoRecordsItem extends Item {

    private String text = "";

    public NoRecordsItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getTypeItem() {
        return TYPE_NO_RECORDS;
    }
}
