package com.raldelix.miclaro.fragments.menu;

/**
 * Runnable that toggles the dashboard list's refresh state: mode 0 stops the refreshing and any
 * other mode starts it, each through a static helper on ServiceSummaryDashboardFragment.
 */
public final class ServiceSummaryRunnable implements Runnable {

    public final int mode;
    public final ServiceSummaryDashboardFragment fragment;

    public ServiceSummaryRunnable(ServiceSummaryDashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> ServiceSummaryDashboardFragment.stopListRefreshing(this.fragment);
            default -> ServiceSummaryDashboardFragment.startListRefreshing(this.fragment);
        }
    }
}
