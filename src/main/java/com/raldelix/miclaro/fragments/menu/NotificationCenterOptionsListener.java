/*
 * Routes several UI callbacks to one NotificationCenterOptionsFragment. State changes toggle the
 * delete button, the dialog button deletes the selected notifications, and a swipe reloads the
 * notifications.
 */
package com.raldelix.miclaro.fragments.menu;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.AdapterMarker2;
import com.raldelix.miclaro.adapters.CollapsibleItem;
import com.raldelix.miclaro.adapters.OnStateChangedListener;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

public final class NotificationCenterOptionsListener implements OnStateChangedListener, SwipeRefreshLayout.OnRefreshListener,
        DialogButtonCallback, CollapsibleItem, AdapterMarker2 {
    /**
     * Chooses the onStateChanged target: 0 calls updateDeleteButtonEnabled, and any other value
     * calls setDeleteButtonEnabled.
     */
    public final int mode;

    public final NotificationCenterOptionsFragment fragment;

    public NotificationCenterOptionsListener(NotificationCenterOptionsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(boolean stateChanged) {
        switch (mode) {
            case 0:
                NotificationCenterOptionsFragment.updateDeleteButtonEnabled(fragment, stateChanged);
                return;
            default:
                NotificationCenterOptionsFragment.setDeleteButtonEnabled(fragment, stateChanged);
                return;
        }
    }

    @Override
    public void onButtonClicked(CustomAlertDialog alertDialog) {
        // The confirmed dialog is passed through to the deletion call.
        NotificationCenterOptionsFragment.deleteSelectedNotifications(fragment, alertDialog);
    }

    @Override
    public void onRefresh() {
        fragment.loadNotifications();
    }
}
