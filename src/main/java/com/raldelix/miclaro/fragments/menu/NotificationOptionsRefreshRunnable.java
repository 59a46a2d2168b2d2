/*
 * Runnable that NotificationCenterTaskListener posts to stop the refresh spinner of that
 * listener's fragment on the UI thread.
 */
package com.raldelix.miclaro.fragments.menu;

public final class NotificationOptionsRefreshRunnable implements Runnable {
    public final int action;
    public final NotificationCenterTaskListener listener;

    public NotificationOptionsRefreshRunnable(NotificationCenterTaskListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Action 0 (posted on error) and every other value (1 is posted on success) run the same
        // setRefreshing(false) call.
        switch (action) {
            case 0:
                NotificationCenterOptionsFragment.getRefreshContainer(listener.fragment).setRefreshing(false);
                return;
            default:
                NotificationCenterOptionsFragment.getRefreshContainer(listener.fragment).setRefreshing(false);
                return;
        }
    }
}
