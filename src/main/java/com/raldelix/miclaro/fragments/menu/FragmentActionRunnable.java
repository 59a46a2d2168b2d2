/*
 * Runs one of several refresh-indicator actions on a fragment, chosen by an integer type given at
 * construction, so that one Runnable class can be posted for several screens.
 */
package com.raldelix.miclaro.fragments.menu;

public final class FragmentActionRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 through 4 show a refresh indicator, and any other value stops
     * refreshing on RegisteredServicesFragment.
     */
    public final int type;
    /**
     * Its runtime class must match what the chosen branch casts it to, such as
     * RefillsFragmentCallbacks for type 0, or run() throws ClassCastException.
     */
    public final Object target;

    public FragmentActionRunnable(Object targetObject, int typeValue) {
        this.type = typeValue;
        this.target = targetObject;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                RefillsFragmentCallbacks callbacks = (RefillsFragmentCallbacks) this.target;
                // Only type 0 checks that the fragment is still added before it touches the view;
                // the other branches act without that guard.
                if (callbacks.fragment.isAdded()) {
                    RefillsFragment.getRefreshContainer(callbacks.fragment).setRefreshing(true);
                }
                return;
            }
            case 1:
                RegisteredServicesFragment.getRefreshContainer(((RegisteredServicesTaskListener) this.target).fragment).setRefreshing(true);
                return;
            case 2:
                AmazonPrimeSubscriptionFragment.showRefreshing((AmazonPrimeSubscriptionFragment) this.target);
                return;
            case 3:
                EquipmentsInRepairFragment.showRefreshing((EquipmentsInRepairFragment) this.target);
                return;
            case 4:
                NotificationCenterOptionsFragment.showRefreshing((NotificationCenterOptionsFragment) this.target);
                return;
            // Every type other than 0 to 4 reaches this branch, so the target must then be a
            // RegisteredServicesFragment.
            default:
                RegisteredServicesFragment.stopRefreshing((RegisteredServicesFragment) this.target);
                return;
        }
    }
}
