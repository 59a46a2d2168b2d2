/*
 * Reacts to any change of a roaming switch by updating the activity's text and then starting an
 * authentication request, whose result goes to an ActivatePrepaidRoamingAuthListener built for the
 * same activity.
 */
package com.raldelix.miclaro.controller;

import android.widget.CompoundButton;

import com.raldelix.miclaro.utilities.AppUtils;

public final class ActivatePrepaidRoamingCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    private final ActivatePrepaidRoamingActivity activatePrepaidRoamingActivity;

    public ActivatePrepaidRoamingCheckedListener(ActivatePrepaidRoamingActivity activatePrepaidRoamingActivity)
    {
        this.activatePrepaidRoamingActivity = activatePrepaidRoamingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        ActivatePrepaidRoamingActivity activity = this.activatePrepaidRoamingActivity;
        // isChecked is not read here, so turning the switch on or off takes this same path. The
        // text is updated before authentication is requested.
        activity.showActivatedText();
        AppUtils.requestAuthentication(activity, new ActivatePrepaidRoamingAuthListener(this.activatePrepaidRoamingActivity));
    }
}
