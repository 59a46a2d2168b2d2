/*
 * Runnable that changes the refresh indicator of SuspendSubscriptionFragment when run: action 0
 * shows it and every other value hides it, so either change can be posted to a view queue.
 */
package com.raldelix.miclaro.fragments.menu;

public final class SuspendSubscriptionRunnable implements Runnable {
    public final int action;
    public final SuspendSubscriptionFragment fragment;

    public SuspendSubscriptionRunnable(SuspendSubscriptionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                SuspendSubscriptionFragment.showRefreshing(fragment);
                return;
            default:
                SuspendSubscriptionFragment.hideRefreshing(fragment);
                return;
        }
    }
}
