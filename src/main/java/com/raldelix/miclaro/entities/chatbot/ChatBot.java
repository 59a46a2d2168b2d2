/*
 * Gson target for a response carrying one value, the chatBotUrl string, exposed read-only.
 */
package com.raldelix.miclaro.entities.chatbot;

import com.google.gson.annotations.SerializedName;

public class ChatBot {

    @SerializedName("chatBotUrl")
    private String chatBotUrl;

    public String getChatBotUrl() {
        return chatBotUrl;
    }
}
