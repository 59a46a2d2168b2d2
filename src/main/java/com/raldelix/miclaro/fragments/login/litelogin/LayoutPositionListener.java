package com.raldelix.miclaro.fragments.login.litelogin;

import android.view.View;
import android.view.ViewTreeObserver;

import com.raldelix.miclaro.R;

/**
 * Once laid out, moves the service number and action button containers to the
 * y positions passed in the arguments and shows the main container.
 */
public final class LayoutPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The argument offsets are applied to the same view that was inflated.
     */
    final LiteLoginRequestServiceNumberFragment fragment;
    final View view;
    public LayoutPositionListener(LiteLoginRequestServiceNumberFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // It removes itself first so the positions are applied once, on the first layout pass. It
        // must therefore be registered on the action button's observer.
        LiteLoginRequestServiceNumberFragment.getActionButton(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A missing extra places the container at y = 0.
        view.findViewById(R.id.service_number_container).setY(
                fragment.getArguments().getFloat("com.raldelix.miclaro.PASSWORD_CONTAINER_Y_POSITION_EXTRA", 0f)
        );
        view.findViewById(R.id.action_button_container).setY(
                fragment.getArguments().getFloat("com.raldelix.miclaro.FULL_LOGIN_BUTTON_Y_POSITION_EXTRA", 0f)
        );
        // The main container is shown only after both containers have moved, so it never appears
        // at its default positions.
        view.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
    }
}
