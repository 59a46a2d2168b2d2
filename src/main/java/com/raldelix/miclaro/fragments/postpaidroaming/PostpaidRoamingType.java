/*
 * The two roaming packages passed to selectRoamingType: with or without internet.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

public enum PostpaidRoamingType {
    VOICE_SMS_INTERNET,
    VOICE_SMS;
}
