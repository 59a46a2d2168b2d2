/*
 * Receives the outcome of a push-token upload. Successful responses are ignored. Errors are logged
 * only for response code 406 and only when the holder has a logger.
 */
package com.raldelix.miclaro.controller.pushnotification;

import android.text.TextUtils;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.networking.ApiResponse;

public final class TokenUpdateListener implements GenericTaskCallback {
    final PushLogHolder holder;

    public TokenUpdateListener( PushLogHolder holder) {
        this.holder = holder;
    }

    /**
     * Success needs no follow-up, so this is left empty.
     */
    @Override
    public final void onTaskCompletedSuccessfully( ApiResponse response) {
    }

    @Override
    public final void onTaskCompletedWithError( ApiResponse apiResponse) {
        // Any code other than 406 is dropped silently.
        if (apiResponse.getResponseCode() == 406) {
            Logger logger =  this.holder.logger ;
            if (logger != null) {
                logger.e("PUSH_MESSAGE_ERROR: %s",
                        TextUtils.isEmpty(apiResponse.getMessageError().getErrorMessage()) ?
                                "" :
                                apiResponse.getMessageError().getErrorMessage());
            }
        }
    }
}
