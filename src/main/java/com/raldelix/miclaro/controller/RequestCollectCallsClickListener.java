/*
 * Click handler for the collect-calls request screen, where the index picks the behaviour. Index 0
 * adds a service through the companion helper. Any other index opens the contact picker, but only
 * when the screen already has contacts permission.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RequestCollectCallsClickListener implements View.OnClickListener {

    public final int index;
    public final RequestServiceNumberCollectCalls calls;

    public RequestCollectCallsClickListener(RequestServiceNumberCollectCalls calls, int index) {

        this.index = index;
        this.calls = calls;
    }

    @Override
    public final void onClick(View view) {

        switch(this.index) {

            case 0:
                RequestServiceNumberCollectCalls.Companion.addService(this.calls);
                break;

            default:
                // Without contacts permission this click does nothing in this listener.
                if (AppUtils.hasContactsPermission(this.calls)) {
                    AppUtilities.openContactPicker(this.calls);
                }
        }
    }
}
