/*
 * ExpandableListAdapter that also reports which flat list positions are pinned section headers.
 */
package com.raldelix.miclaro.customviews;

import android.widget.ExpandableListAdapter;

public abstract interface StickyHeaderAdapter extends ExpandableListAdapter
{
	public abstract boolean isPinnedHeader(int position);
}
