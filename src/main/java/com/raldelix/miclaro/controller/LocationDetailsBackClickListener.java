/*
 * Treats a click on its view as a back press on the location details screen.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

public final class LocationDetailsBackClickListener implements View.OnClickListener
{
    final LocationDetails details;

    public LocationDetailsBackClickListener(final LocationDetails details)
    {
        this.details = details;
    }

    @Override
    public void onClick(final View v)
    {
        details.onBackPressed();
    }
}
