/*
 * Dispatches clicks from the location screen's toolbar and search bar to LocationActivity by view
 * id. A click from any other view id matches no case and does nothing.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;

public final class LocationClickListener implements View.OnClickListener
{
    private final LocationActivity locationActivity;

    public LocationClickListener(LocationActivity locationActivity)
    {
        this.locationActivity = locationActivity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:               this.locationActivity.onBackPressed();             break;
            // The help icon container enters search mode, and the right icon container switches to
            // the map tab.
            case R.id.help_icon_container:LocationActivity.enterSearchMode(this.locationActivity);              break;
            case R.id.right_icon_container: LocationActivity.showMapTab(this.locationActivity);                 break;
            case R.id.search_back:        this.locationActivity.exitSearchMode();            break;
            case R.id.search_delete_all:  this.locationActivity.clearSearchText(true); break;
        }
    }
}
