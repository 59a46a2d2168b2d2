/*
 * Keeps each group of the outgoing-calls consumption list in the expanded or collapsed state it
 * already has, because every group tap is reported as handled whatever its position.
 */
package com.raldelix.miclaro.controller;

import android.view.View;
import android.widget.ExpandableListView;

public final class OutgoingGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final ViewAllOutgoingCallsConsumptions consumptions;
    public OutgoingGroupClickListener(final ViewAllOutgoingCallsConsumptions consumptions)
    {
        this.consumptions = consumptions;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition,
                                final long id)
    {
        // Consume the click so the group does not expand or collapse
        return true;
    }
}
