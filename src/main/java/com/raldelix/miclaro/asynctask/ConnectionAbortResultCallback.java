/*
 * Reports an operation's outcome: success, failure with a MessageError, or an aborted connection.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.gson.response.MessageError;

public interface ConnectionAbortResultCallback
{
    void onSuccess();
    void onFailure(final MessageError error);
    void onConnectionAbort();
}
