/*
 * Data set observer that refreshes the pinned header of the sticky-header list whenever the
 * adapter's data changes or becomes invalid, so the header follows the new data.
 */
package com.raldelix.miclaro.customviews;

import android.database.DataSetObserver;

public final class StickyHeaderDataObserver extends DataSetObserver
{
    final CustomStickyHeaderExpandableListView stickyHeader;

    public StickyHeaderDataObserver(CustomStickyHeaderExpandableListView stickyHeader)
    {
        super();
        this.stickyHeader = stickyHeader;
    }

    @Override
    public final void onChanged()
    {
    	this.stickyHeader.refreshPinnedSection();
    }

    @Override
    public final void onInvalidated()
    {
    	// Invalidation takes the same refresh path as a change.
    	this.stickyHeader.refreshPinnedSection();
    }
}
