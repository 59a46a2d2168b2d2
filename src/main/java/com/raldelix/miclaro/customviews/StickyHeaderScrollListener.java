/*
 * Scroll listener for the sticky-header list. It first passes each callback to the list's delegate
 * listener, if one is set, and then decides what the pinned header should show. If the first
 * visible row is a header, the pinned copy is recycled when that row sits exactly at the top
 * padding and is updated otherwise. If it is not a header, the nearest section header is looked up
 * and pinned, or the pinned view is recycled when none is found.
 */
package com.raldelix.miclaro.customviews;

import android.widget.AbsListView;

public final class StickyHeaderScrollListener implements AbsListView.OnScrollListener
{
    final CustomStickyHeaderExpandableListView stickyHeader;

    public StickyHeaderScrollListener(CustomStickyHeaderExpandableListView stickyHeader)
    {
        super();
        this.stickyHeader = stickyHeader;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
    {
        CustomStickyHeaderExpandableListView expandableListView = this.stickyHeader;
        // The delegate gets every callback first, so an outside listener still works while this
        // one drives the pinned header.
        if (expandableListView.mDelegateOnScrollListener != null)
        {
        	expandableListView.mDelegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        
        StickyHeaderAdapter adapter = CustomStickyHeaderExpandableListView.pinnedAdapterOf(this.stickyHeader);
        // Nothing is pinned without a pinned-capable adapter or when no items are visible. This
        // also keeps getChildAt(0) below from returning null.
        if ((adapter != null) && (visibleItemCount != 0))
        {
            int sectionPosition;
            boolean isThePinnedHeader = adapter.isPinnedHeader(firstVisibleItem);
            if (isThePinnedHeader)
            {
            	// A header flush with the top padding is already showing in place, so a pinned
            	// copy would duplicate it.
            	if (this.stickyHeader.getChildAt(0).getTop() == this.stickyHeader.getPaddingTop())
            	{
            		this.stickyHeader.recyclePinnedSection();
            		return;
            	}
            	sectionPosition = firstVisibleItem;
            	// The first two arguments are equal here because the header is itself the first
            	// visible row.
            	this.stickyHeader.updatePinnedSection(firstVisibleItem, sectionPosition, visibleItemCount);
            }
            else
            {
            	int foundPosition = this.stickyHeader.findSectionPosition(firstVisibleItem);
            	// A negative result is treated as no section found.
            	if (foundPosition > -1)
            	{
            		int dataPosition = firstVisibleItem;
            	    sectionPosition = foundPosition;
            	    this.stickyHeader.updatePinnedSection(sectionPosition, dataPosition, visibleItemCount);
            	}
            	else
            	{
            		this.stickyHeader.recyclePinnedSection();
            	}
            }
        }
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState)
    {
        // Scroll state changes only need forwarding, because the pinned header is updated from
        // onScroll alone.
        CustomStickyHeaderExpandableListView expandableListView = this.stickyHeader;
        if (expandableListView.mDelegateOnScrollListener != null)
        {
        	expandableListView.mDelegateOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
