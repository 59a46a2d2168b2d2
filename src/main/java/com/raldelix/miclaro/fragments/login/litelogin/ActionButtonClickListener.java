/*
 * Routes clicks from the view whose id is action_button to the fragment's static
 * sendServiceNumberRequest. Clicks from views with any other id are ignored.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.view.View;

import com.raldelix.miclaro.R;

public final class ActionButtonClickListener implements View.OnClickListener {
    final LiteLoginRequestServiceNumberFragment fragment;

    public ActionButtonClickListener(LiteLoginRequestServiceNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (R.id.action_button == id) {
            LiteLoginRequestServiceNumberFragment.sendServiceNumberRequest(fragment);
        }

    }
}
