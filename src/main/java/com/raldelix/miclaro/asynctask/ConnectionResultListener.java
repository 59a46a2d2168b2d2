package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.gson.response.MessageError;

/**
 * Callback for a task that can succeed, be aborted for lack of a connection,
 *  or fail with a {@link MessageError}.<br/>
 */
public interface ConnectionResultListener {

    /**
     * Method executed if the task has been completed successfully.<br/>
     */
    void onSuccess();

    /**
     * Method executed if the task has been aborted for lack of a connection.<br/>
     */
    void onConnectionAbort();

    /**
     * Method executed if the task fails.
     */
    void onFailure(MessageError errorMessage);
}
