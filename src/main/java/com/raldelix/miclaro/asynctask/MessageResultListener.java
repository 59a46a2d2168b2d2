package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.gson.response.MessageError;

/**
 * Callback for a task that either succeeds or fails with a {@link MessageError}.<br/>
 */
public interface MessageResultListener {

    /**
     * Method executed when the task has been completed without any errors.<br/>
     */
    void onSuccess();

    /**
     * Method executed if the task encounters an error during its execution.<br/>
     */
    void onFailure(MessageError errorMessage);
}
