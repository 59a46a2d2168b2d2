/*
 * Returns a typed ArrayList on success, or a MessageError describing the failure.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.gson.response.MessageError;

import java.util.ArrayList;

public interface MessageErrorListCallback<T>
{
    void onSuccess(final ArrayList<T> data);
    void onFailure(final MessageError error);
}
