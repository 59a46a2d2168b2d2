package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.chatbot.ChatBot;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Result of loading the chat assistant session (GetChatBotAsyncTask).
 */
public interface MarkerCallback {

    void onSuccess(ChatBot instance);

    void onError(ApiResponse response);
}
