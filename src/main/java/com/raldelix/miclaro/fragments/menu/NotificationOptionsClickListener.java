/*
 * A single click listener class serves three buttons of NotificationCenterOptionsFragment, chosen
 * by the action code fixed at construction.
 */
package com.raldelix.miclaro.fragments.menu;

import android.view.View;

public final class NotificationOptionsClickListener implements View.OnClickListener {
    public final int action;
    public final NotificationCenterOptionsFragment fragment;

    public NotificationOptionsClickListener(NotificationCenterOptionsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 0 opens the delete confirmation and 1 the edit option. Every other value, not only 2, is
        // treated as the back option.
        switch (action) {
            case 0:
                NotificationCenterOptionsFragment.showDeleteConfirmation(fragment);
                return;
            case 1:
                NotificationCenterOptionsFragment.onEditOptionClicked(fragment);
                return;
            default:
                NotificationCenterOptionsFragment.onBackOptionClicked(fragment);
                return;
        }
    }
}
