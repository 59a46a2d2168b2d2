/*
 * Switches LocationActivity between its list view and its map view when a tab is selected, using
 * the TabType stored as the tab's tag. Unselecting and reselecting do nothing.
 */
package com.raldelix.miclaro.controller;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final LocationActivity activity;

    public TabSelectedListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a tag are ignored. A tag of another type would throw ClassCastException on
        // this cast.
        TabType tabType = (TabType) tab.getTag();
        if (tabType != null) {
            if (tabType.equals(TabType.LIST)) {
                // Reselecting the current tab does not refresh it, because only onTabSelected
                // acts.
                LocationActivity.showLocationsList(this.activity);
            } else if (tabType.equals(TabType.MAP)) {
                LocationActivity.showLocationsMap(this.activity);
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
