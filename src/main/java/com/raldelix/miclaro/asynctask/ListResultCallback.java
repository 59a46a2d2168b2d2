/*
 * Generic callback that gives a list of items on success or a MessageError on failure.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.gson.response.MessageError;

import java.util.ArrayList;

public interface ListResultCallback<T> {
    void onFailure(MessageError messageError);

    void onSuccess(ArrayList<T> items);
}
