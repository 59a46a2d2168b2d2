/*
 * Bundles several unrelated callbacks behind one class that holds a single untyped target. Each
 * method casts the target to the type it needs, so an instance works only for the callback that
 * matches what it was built with. Dialog buttons expect an ID validation fragment, activity
 * results a token validation fragment, SMS codes a setup callback, and text changes a wired
 * service validation fragment.
 */
package com.raldelix.miclaro.controller.register;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.formatters.MoneyFormatter;

import listeners.ChangeListener;
import listeners.CompletionListener;
import smsretriever.SmsCodeListener;

public final class TokenValidationCallbacks
        implements SmsCodeListener,
        DialogButtonCallback,
        CompletionListener,
        ChangeListener,
        ActivityResultCallback,
        MoneyFormatter.OnTextChanged {

    /**
     * Each method casts this differently; a target of the wrong type throws ClassCastException on
     * that call.
     */
    public final Object target;

    public TokenValidationCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog alertDialog) {
        IdValidationFragment idValidationFragment = (IdValidationFragment) this.target;
        alertDialog.dismiss();
        idValidationFragment.setKeyboardVisible(true);
    }

    @Override
    public void onActivityResult(Object obj) {
        Fragment fragment = (TokenValidationFragment) this.target;
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK, so only a successful result closes the host activity; a null
        // or canceled result leaves it open.
        if (result != null && result.getResultCode() == -1) {
            fragment.requireActivity().finish();
        }
    }

    @Override
    public void onSmsCodeReceived(String smsBody) {
        TokenValidationSetupCallback tokenValidationSetupCallback = (TokenValidationSetupCallback) this.target;
        // The parser stored on the fragment is passed along with the SMS body; a null result
        // leaves the fields untouched.
        String parseSmsCode = com.bumptech.glide.g_2.extractSmsCode(TokenValidationFragment.getActivityContext(tokenValidationSetupCallback.fragment), smsBody, TokenValidationFragment.getSmsContentParser(tokenValidationSetupCallback.fragment));
        if (parseSmsCode != null) {
            // Fill the code one digit at a time so the key view animates each entry
            for (int i = 1; i <= parseSmsCode.length(); i++) {
                TokenValidationFragment.getCustomValidationKeyView(tokenValidationSetupCallback.fragment).updateDigits(0, parseSmsCode.substring(0, i), true);
            }
            // The edit text is set after the digit loop and continue is then clicked, so the
            // received code is submitted without the user typing it.
            TokenValidationFragment.getValidationKeyEditText(tokenValidationSetupCallback.fragment).setText(parseSmsCode);
            TokenValidationFragment.getContinueButton(tokenValidationSetupCallback.fragment).performClick();
        }
    }

    /**
     * Each change only re-checks whether continue is enabled on the wired service screen.
     */
    @Override
    public void onTextChanged(CharSequence charSequence) {
        ((WiredServiceValidationFragment) this.target).updateContinueButtonState();
    }
}
