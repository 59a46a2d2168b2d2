/*
 * Handles both buttons of the token screen with one class, choosing the action by selector.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.view.View;

public class LiteLoginTokenClickListener implements View.OnClickListener {

    public final LiteLoginRequestTokenFragment fragment;


    @Override
    public void onClick(View view) {
        // Selector 0 requests a new token; any other value, such as 1, submits the entered key.
        switch (selector){
            case 0:
                this.fragment.requestValidationToken();
                return;
            default:
                LiteLoginRequestTokenFragment.submitValidationKey(this.fragment);
                return;
        }
    }

    public final int selector;

    public LiteLoginTokenClickListener(LiteLoginRequestTokenFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
