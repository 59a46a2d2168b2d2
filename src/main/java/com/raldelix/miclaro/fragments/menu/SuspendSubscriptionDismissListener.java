/*
 * Clears the selected item of SuspendSubscriptionFragment whenever a dialog this listener is
 * attached to is dismissed, whether through a button, the back key or cancellation.
 */
package com.raldelix.miclaro.fragments.menu;

import android.content.DialogInterface;

public final class SuspendSubscriptionDismissListener implements DialogInterface.OnDismissListener {
    public final SuspendSubscriptionFragment fragment;

    public SuspendSubscriptionDismissListener(SuspendSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SuspendSubscriptionFragment.deselectItem(fragment);
    }
}
