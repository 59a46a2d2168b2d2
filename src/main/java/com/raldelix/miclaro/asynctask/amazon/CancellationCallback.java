/*
 * Result callback for cancellations; a failure carries a MessageError.
 */
package com.raldelix.miclaro.asynctask.amazon;

import com.raldelix.miclaro.entities.gson.response.MessageError;

public interface CancellationCallback
{
    void onSuccess();
    void onFailure(MessageError error);
}
