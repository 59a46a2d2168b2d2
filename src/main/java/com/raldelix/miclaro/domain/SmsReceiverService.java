package com.raldelix.miclaro.domain;

import android.app.Activity;

import functions.OneArgFunction;

public interface SmsReceiverService {
    /**
     * Starts listening from the given activity; stopListening ends it.
     */
    void listenForSms(Activity fromActivity, OneArgFunction mutationSmsCode);

    void stopListening();
}
