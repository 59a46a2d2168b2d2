/*
 * Pulls an OTP string out of an SMS body, using the activity as context.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

public interface OtpExtractor {

    String extract(Activity activity, String sms);
}
