/*
 * Starts SMS listening tied to an Activity and hands strings to a Kotlin function, and
 * stopListening ends it.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

public interface SmsReceiverService {
    void listenForSms(Activity fromActivity, Function1<? super String, kotlin.Unit> mutationSmsCode);

    void stopListening();
}
