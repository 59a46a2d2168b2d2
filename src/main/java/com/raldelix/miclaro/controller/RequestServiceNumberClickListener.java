/*
 * Handles clicks on the service-number request screen, with the action code picking the effect: 0
 * runs the activity's continue step, and any other value runs AppUtilities.handleRequest, but only
 * when AppUtils.canHandleRequest allows it.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RequestServiceNumberClickListener implements View.OnClickListener {
    public final int action;
    public final RequestServiceNumberActivity activity;
    public RequestServiceNumberClickListener(RequestServiceNumberActivity requestServiceNumberActivity, int act) {
        action = act;
        activity = requestServiceNumberActivity;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                RequestServiceNumberActivity.handleContinue(activity);
                break;
            default:
                // When the check fails, the click does nothing.
                if (AppUtils.canHandleRequest(activity))
                    AppUtilities.handleRequest(activity);
        }
    }
}
