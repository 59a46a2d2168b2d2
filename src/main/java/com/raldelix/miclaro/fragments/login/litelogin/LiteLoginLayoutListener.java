/*
 * Waits for the first layout pass, then positions the token screen's title, key container and
 * button container from Y offsets passed in the fragment arguments. It then makes the main
 * container visible, so the user never sees the unpositioned views.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

public class LiteLoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LiteLoginRequestTokenFragment liteLoginFragment;

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run only once, even though later layouts fire the same
        // event.
        LiteLoginRequestTokenFragment.getConfirmButton(this.liteLoginFragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        DisplayMetrics displayMetrics = LiteLoginRequestTokenFragment.getHostActivity(this.liteLoginFragment).getResources().getDisplayMetrics();
        float yDPI = displayMetrics.ydpi;
        // The title moves only on screens with at least 240 dpi vertically, and then to half the
        // container offset: an offset of 400 places it at 200. Missing argument keys default to 0,
        // and getArguments() must be non-null.
        if (yDPI >= 240)
            LiteLoginRequestTokenFragment.getOtpBoxTitle(this.liteLoginFragment).setY(liteLoginFragment.getArguments().getFloat("com.raldelix.miclaro.PASSWORD_CONTAINER_Y_POSITION_EXTRA", 0) / 2);
        LiteLoginRequestTokenFragment.getValidationKeyContainer(this.liteLoginFragment).setY(liteLoginFragment.getArguments().getFloat("com.raldelix.miclaro.PASSWORD_CONTAINER_Y_POSITION_EXTRA", 0));
        LiteLoginRequestTokenFragment.getActionButtonContainer(this.liteLoginFragment).setY(liteLoginFragment.getArguments().getFloat("com.raldelix.miclaro.FULL_LOGIN_BUTTON_Y_POSITION_EXTRA", 0));
        LiteLoginRequestTokenFragment.getMainContainer(this.liteLoginFragment).setVisibility(View.VISIBLE);
    }

    public LiteLoginLayoutListener(LiteLoginRequestTokenFragment liteLoginRequestTokenFragment) {
        this.liteLoginFragment = liteLoginRequestTokenFragment;
    }
}
