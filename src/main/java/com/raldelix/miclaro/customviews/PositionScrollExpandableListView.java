/*
 * ExpandableListView that applies a pending scroll request during layout and places the target row
 * about a third of the way down the view. A stored -1 means nothing is pending, and the request is
 * consumed before any action so it runs once. The smooth path first jumps close when the target is
 * far away and then smooth-scrolls the rest of the way. The other path sets the selection directly
 * and lays out again.
 */
package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public abstract class PositionScrollExpandableListView extends ExpandableListView
{
    private static final float PREFERRED_SELECTION_OFFSET_FROM_TOP = 0.33F;

    private int mRequestedScrollPosition;
    private boolean mSmoothScrollRequested;
    
    public PositionScrollExpandableListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // -1 marks that no scroll is pending.
        mRequestedScrollPosition = -1;
    }
    
    @Override
    public final void layoutChildren()
    {
    	int selection;
        super.layoutChildren();

        if (this.mRequestedScrollPosition != -1)
        {
            final int position = this.mRequestedScrollPosition;
            // Cleared before acting, so later layout passes do not repeat this request.
            this.mRequestedScrollPosition = -1;

            // Check scroll position and if selection is already visible just return.

            final int firstVisible = this.getFirstVisiblePosition() + 1;
            final int lastVisible = this.getLastVisiblePosition();
            // firstVisible is shifted by one, so a target on the first visible row still counts as
            // off screen and scrolls.
            if (position >= firstVisible && position <= lastVisible)
            {
                return;
            }

            // Example: a view 900 pixels high gives an offset of 297 pixels from the top.
            final int offsetFromTop = (int)(getHeight() * 0.33F);
            if (this.mSmoothScrollRequested)
            {
            	final int visibleSpan = lastVisible - firstVisible; // distance between first and last visible positions
            	if (position < firstVisible) // scroll upwards
            	{
            		// Example: first 30, last 35, span 5 and target 2 give selection 12. Since 12
            		// is below 30, the list jumps to 12 and then smooth-scrolls the remaining rows
            		// to 2.
            		selection = position + visibleSpan * 2;
            		if (selection >= this.getCount())
            		{
            			selection = -1 + this.getCount();
            		}
            		if (selection < firstVisible)
            		{
            			this.setSelection(selection);
            			// Lays out at the jumped selection so the smooth scroll starts from there.
            			super.layoutChildren();
            		}
            		this.smoothScrollToPositionFromTop(position, offsetFromTop);
            		return;
            	}
            	else
            	{
            		// Mirror of the upward case. First 1, last 6, span 5 and target 40 give 30,
            		// which is past 6, so the list jumps to 30 first. Negative results clamp to 0.
            		selection = position - 2 * visibleSpan;
            		if (selection < 0)
            		{
            			selection = 0;
            		}
            		if (selection > lastVisible)
            		{
            			this.setSelection(selection);
            			super.layoutChildren();
            		}
            		this.smoothScrollToPositionFromTop(position, offsetFromTop);
            	}
            }
            else
            {
            	this.setSelectionFromTop(position, offsetFromTop);
            	// Need another layout cycle
            	super.layoutChildren();
            }
        }
    }
}
