/*
 * Wraps a refresh indicator change on the provisioning orders fragment as a Runnable, so it can be
 * posted and run later; mode 0 shows the indicator.
 */
package com.raldelix.miclaro.fragments.menu;

public final class ProvisioningRunnable implements Runnable {

    // Selects which refresh indicator action run() performs.
    public final int mode;
    public final ProvisioningOrdersFragment fragment;

    public ProvisioningRunnable(ProvisioningOrdersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ProvisioningOrdersFragment.showRefreshIndicator(fragment);
                break;
            // Any mode except 0 hides the indicator.
            default:
                ProvisioningOrdersFragment.hideRefreshIndicator(fragment);
                break;
        }
    }
}
