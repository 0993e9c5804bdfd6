/*
 * List item of type TYPE_INFO_ROW that wraps one WeekInfo record, which WeeklyInfoAdapter casts
 * back to read when binding a statistics row.
 */
package com.allazo.adapters.weeklyinfoadapter;

import com.mivovel.services.WeekInfo;

public class RowItem extends Item {
    WeekInfo weekInfo;



    public RowItem(WeekInfo weekInfo) {
        this.weekInfo = weekInfo;
    }

    public WeekInfo getWeekInfo() {
        return weekInfo;
    }

    public void setWeekInfo(WeekInfo weekInfo) {
        this.weekInfo = weekInfo;
    }

    @Override
    public int getTypeItem() {
        return TYPE_INFO_ROW;
    }
}
