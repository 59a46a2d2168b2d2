/*
 * Handles the chatbot request result for a ChatBotFragment. On success, it passes the returned
 * chatbot URL, the root view and the error message given at construction to
 * ChatBotFragment.setupWebView. On failure, it hides the progress view, logs the API error text
 * when there is one, and shows that same construction-time message in the fragment's error dialog.
 */
package com.raldelix.miclaro.fragments;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MarkerCallback;
import com.raldelix.miclaro.controller.FrequentlyAskedQuestionsActivity;
import com.raldelix.miclaro.entities.chatbot.ChatBot;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class ChatBotTaskCallback implements MarkerCallback {

    final ChatBotFragment fragment;
    final View view;
    final String errorMessageResponse;

    public ChatBotTaskCallback(View view, ChatBotFragment fragment, String errorMessageResponse) {
        this.fragment = fragment;
        this.view = view;
        this.errorMessageResponse = errorMessageResponse;
    }

    @Override
    public void onSuccess(ChatBot instance) {
        String chatBotUrl = instance.getChatBotUrl();
        ChatBotFragment.setupWebView(fragment, view, chatBotUrl, errorMessageResponse);
    }

    @Override
    public void onError(ApiResponse response) {
        View v = view.findViewById(R.id.progress_view);
        v.setVisibility(View.GONE);
        // Logging is skipped when the response carries no error object, but the dialog is shown
        // either way.
        if (response.getMessageError() != null) {
            AppUtils.logMessage(6,
                    AppUtils.buildLogTag(FrequentlyAskedQuestionsActivity.class, "requestChatBot -> onTaskCompletedWithError", "Error"),
                    response.getMessageError().getMessage());
        }
        fragment.showErrorDialog(errorMessageResponse);
    }

}
