/*
 * Filters the locations list with the full search text after every edit. It then switches to the
 * list tab when the activity's flag asks for it.
 */
package com.raldelix.miclaro.controller;

import android.text.Editable;
import android.text.TextWatcher;

public final class LocationSearchWatcher implements TextWatcher
{
    final LocationActivity activity;

    public LocationSearchWatcher(final LocationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after){}

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count){}

    @Override
    public void afterTextChanged(final Editable s)
    {
        // Filtering runs before the tab switch, so the list is already filtered when its tab is
        // shown.
        LocationActivity.getLocationsListFragment(activity).filterLocations(s.toString());
        if(LocationActivity.isSelectListTabAfterTextChanged(activity))
        {
            activity.selectTab(TabType.LIST);
        }
    }
}
