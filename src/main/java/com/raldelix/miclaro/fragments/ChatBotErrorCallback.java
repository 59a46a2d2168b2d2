/*
 * Receives the result of the CMS lookup for the chat bot error text and records that text on the
 * owning ChatBotFragment. It then always hands off to ChatBotFragment.fetchErrorMessage, so the
 * next request starts whether or not the lookup succeeded. On failure the fragment's stored
 * message is left untouched and the default text is passed on instead.
 */
package com.raldelix.miclaro.fragments;

import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class ChatBotErrorCallback implements MapResultCallback {

    private final View view;
    private final ChatBotFragment fragment;
    private final String defaultErrorMessage;

    public ChatBotErrorCallback(View view, ChatBotFragment fragment, String defaultErrorMessage) {
        this.fragment = fragment;
        this.defaultErrorMessage = defaultErrorMessage;
        this.view = view;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result) {

        CmsMessageInformation information = CmsMessageInformation.CHAT_BOT_MESSAGE_ERROR;
        // If the enum has no value, the default message itself becomes the lookup key, so the map
        // normally misses and the default is stored.
        String key = information.getValue() != null ? information.getValue() : defaultErrorMessage;
        // The cast assumes the task delivers a HashMap, and any other Map implementation throws
        // ClassCastException.
        HashMap message = (HashMap) result;

        // The stored message is whatever the map holds for that key, or the default message when absent.
        String text = (String) message.get(key);
        ChatBotFragment.setErrorMessage(fragment, text != null ? text : defaultErrorMessage);
        // Reading the value back through the getter means the message passed on is exactly the one
        // just stored.
        ChatBotFragment.fetchErrorMessage(view, fragment, ChatBotFragment.getErrorMessage(fragment));

    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        // The fragment's errorMessage is not set on this path, so it keeps any earlier value or
        // stays null.
        ChatBotFragment.fetchErrorMessage(view, fragment, defaultErrorMessage);
    }
}
