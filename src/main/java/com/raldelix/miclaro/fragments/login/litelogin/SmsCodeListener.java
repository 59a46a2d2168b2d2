/*
 * Fills in and submits the token when a retrieved SMS arrives. The code is extracted with the
 * parser that the fragment stored from the token response. It is then shown digit by digit,
 * written to the key field and submitted by clicking confirm.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import com.bumptech.glide.g_2;

import smsretriever.SmsReceivedListener;

public class SmsCodeListener implements SmsReceivedListener {


    public final SmsRetrieverCallback smsHolder;


    @Override
    public void onSmsReceived(String sms) {
        LiteLoginRequestTokenFragment liteLoginFragment = this.smsHolder.liteLoginFragment;
        String otpCode = g_2.extractSmsCode(LiteLoginRequestTokenFragment.getHostActivity(liteLoginFragment), sms, LiteLoginRequestTokenFragment.getSmsContentParser(liteLoginFragment));
        // Nothing happens if no code could be extracted or the fragment has been detached.
        if (!liteLoginFragment.isAdded() || otpCode == null)
            return;

        // Feed the code digit by digit so the key view animates each entry
        for (int i = 1; i <= otpCode.length(); i++) {
            // Growing prefixes are passed, so the code 1234 is fed as 1, 12, 123 and 1234.
            String partOfCode = otpCode.substring(0, i);
            LiteLoginRequestTokenFragment.getValidationKeyViewContainer(liteLoginFragment).updateDigits(0, partOfCode, true);

        }
        LiteLoginRequestTokenFragment.getValidationKeyView(liteLoginFragment).setText(otpCode);
        LiteLoginRequestTokenFragment.getConfirmButton(liteLoginFragment).performClick();

    }

    public SmsCodeListener(SmsRetrieverCallback smsRetrieverCallback) {
        this.smsHolder = smsRetrieverCallback;
    }

}
