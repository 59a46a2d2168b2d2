/*
 * Submits the token from the soft keyboard: the IME Go action clicks the confirm button, but only
 * once the key is complete.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class LiteLoginEditorActionListener implements TextView.OnEditorActionListener {

    final LiteLoginRequestTokenFragment liteLoginFragment;


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        // Returning false for any other action, or for an incomplete key, leaves the event to the
        // editor's default handling. Returning true marks it consumed.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if ((LiteLoginRequestTokenFragment.isValidationKeyComplete(liteLoginFragment))) {
                LiteLoginRequestTokenFragment.getConfirmButton(liteLoginFragment).performClick();
                return true;
            } else
                return false;
        } else
            return false;
    }

    public LiteLoginEditorActionListener(LiteLoginRequestTokenFragment liteLoginRequestTokenFragment) {
        this.liteLoginFragment = liteLoginRequestTokenFragment;
    }
}
