/*
 * Serves the equipment repairs screen as its swipe-to-refresh listener and as a dialog button
 * handler. Pulling to refresh reloads the repairs, and a button click picks one of three
 * back-navigation actions by mode.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.adapters.AdapterListener;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

public final class ListItemActionCallback implements AdapterListener,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
        DialogButtonCallback {

    // Selects which fragment action the button click performs.
    public final int mode;
    public final EquipmentsInRepairFragment fragment;

    public ListItemActionCallback(EquipmentsInRepairFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Mode is ignored here: every refresh reloads the repairs.
        EquipmentsInRepairFragment.loadRepairs(fragment);
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        switch (mode) {
            case 2:
                EquipmentsInRepairFragment.goBackOnClose(fragment);
                break;
            case 3:
                EquipmentsInRepairFragment.goBack(fragment);
                break;
            // Any mode other than 2 and 3, including 0 and 1, ends in the error back path.
            default:
                EquipmentsInRepairFragment.goBackOnError(fragment);
                break;
        }
    }
}
