/*
 * Routes clicks to TokenValidationFragment static handlers by an action code fixed at
 * construction: 0 calls onContinueClicked, and any other value calls performFragmentAction.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

public final class TokenValidationClickListener implements View.OnClickListener
{
    public final int action;
    public final TokenValidationFragment fragment;

    public TokenValidationClickListener(TokenValidationFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (this.action)
        {
            case 0:
                TokenValidationFragment.onContinueClicked(fragment);
                break;

            default:
                TokenValidationFragment.performFragmentAction(fragment);
                break;
        }
    }
}
