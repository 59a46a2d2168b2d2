package com.raldelix.miclaro.controller;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps every group of an ExpandableListView in its current state.
 */
public final class ExpandableGroupClickBlocker implements ExpandableListView.OnGroupClickListener
{
    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition,
                                final long id)
    {
        // Consume the click so the group does not expand or collapse
        return true;
    }
}
