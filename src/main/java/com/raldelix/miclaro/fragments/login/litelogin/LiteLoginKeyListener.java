/*
 * Submits the token from a hardware Enter key by clicking the confirm button, but only once the
 * key is complete.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.view.KeyEvent;
import android.view.View;

public class LiteLoginKeyListener implements View.OnKeyListener {

    final LiteLoginRequestTokenFragment liteLoginFragment;


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        // Only key-up is acted on, so one press clicks once and not again on key-down. Returning
        // false lets every other key, and Enter on an incomplete key, pass through.
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            if ((LiteLoginRequestTokenFragment.isValidationKeyComplete(liteLoginFragment))) {
                LiteLoginRequestTokenFragment.getConfirmButton(liteLoginFragment).performClick();
                return true;
            } else
                return false;
        }
        return false;
    }

    public LiteLoginKeyListener(LiteLoginRequestTokenFragment liteLoginRequestTokenFragment) {
        this.liteLoginFragment = liteLoginRequestTokenFragment;
    }
}
