/*
 * Runs one of two refresh-indicator actions on SelectServiceActivity, chosen by the type given at
 * construction: 0 hides the refreshing state, and any other value, for example 1, shows it.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;

public final class SelectServiceRunnable implements Runnable {

    public final int type;
    public final SelectServiceActivity activity;

    public SelectServiceRunnable(@NonNull SelectServiceActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                SelectServiceActivity.hideRefreshing(activity);
                break;
            }
            default: {
                SelectServiceActivity.showRefreshing(activity);
                break;
            }
        }
    }
}
