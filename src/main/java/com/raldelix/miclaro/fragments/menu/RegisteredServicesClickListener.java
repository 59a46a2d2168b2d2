/*
 * A single click listener class serves three buttons of RegisteredServicesFragment, selected by
 * the action code given at construction.
 */
package com.raldelix.miclaro.fragments.menu;

import android.view.View;

public final class RegisteredServicesClickListener implements View.OnClickListener {
    public final int action;
    public final RegisteredServicesFragment fragment;

    public RegisteredServicesClickListener(RegisteredServicesFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 0 navigates back and 1 adds a service. Every other value opens editing of the services.
        switch (action) {
            case 0:
                RegisteredServicesFragment.onNavigateBack(fragment);
                return;
            case 1:
                RegisteredServicesFragment.onAddServiceClicked(fragment);
                return;
            default:
                RegisteredServicesFragment.onEditServicesClicked(fragment);
                return;
        }
    }
}
