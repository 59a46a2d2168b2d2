/*
 * One View.OnClickListener opens a link in two ways, chosen by the action code given at
 * construction. With action 0, target is an IdValidationMessageCallback, and the link opens
 * through AppUtils.openLink with its fragment's host activity. With any other code, target is a
 * TokenValidationFragment, and an ACTION_VIEW intent for the parsed link is started from it.
 */
package com.raldelix.miclaro.controller.register;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.raldelix.miclaro.utilities.AppUtils;

/**
 * Helper class to handle onClick() callbacks of different views
 */
public final class ClickActionListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    public final String link;

    /**
     * The caller must pair the action with the matching target type, because a mismatch only shows
     * up as a ClassCastException when the view is clicked.
     */
    public ClickActionListener(Object obj, int action, String str) {
        this.action = action;
        this.target = obj;
        this.link = str;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        String str = this.link;
        Object obj = this.target;
        switch (action) {
            case 0:
                AppUtils.openLink(IdValidationFragment.getHostActivity(((IdValidationMessageCallback) obj).fragment), str);
                return;
            default:
                TokenValidationFragment tokenValidationFragment = (TokenValidationFragment) obj;
                tokenValidationFragment.getClass();
                // The stored link is parsed into the intent data, so the system picks the app that
                // handles it.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                tokenValidationFragment.startActivity(intent);
                return;
        }
    }
}
