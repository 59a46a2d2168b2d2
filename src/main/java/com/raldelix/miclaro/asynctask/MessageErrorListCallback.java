package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.gson.response.MessageError;

import java.util.ArrayList;

/**
 * The success list is a raw ArrayList, so element types are unchecked.
 */
public interface MessageErrorListCallback
{
    void onSuccess(final ArrayList data);
    void onFailure(final MessageError error);
}
