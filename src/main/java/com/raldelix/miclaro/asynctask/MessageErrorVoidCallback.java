/*
 * Reports a success without data, or a failure described by a MessageError.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.gson.response.MessageError;

public interface MessageErrorVoidCallback
{
    void onSuccess();
    void onFailure(final MessageError error);
}
