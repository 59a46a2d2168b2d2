/*
 * Consumes every group click in the SMS consumption list by returning true, so a tap never
 * triggers the list's default expand or collapse.
 */
package com.raldelix.miclaro.controller;

import android.view.View;
import android.widget.ExpandableListView;

public final class SmsConsumptionGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final ViewAllSmsConsumptions viewAllSmsConsumptions;

    public SmsConsumptionGroupClickListener(ViewAllSmsConsumptions viewAllSmsConsumptions) {
        this.viewAllSmsConsumptions = viewAllSmsConsumptions;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
