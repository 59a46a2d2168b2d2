/*
 * Receives the password prompt result while a prepaid favorite is being removed in
 * ManagePrepaidFavoriteSubscriptionsActivity. A non-empty password with network access starts
 * RemovePrepaidFavoriteAsyncTask. An empty password or a cancel refreshes the adapter item
 * instead, and the no-network case only shows a message.
 */
package com.raldelix.miclaro.controller;

import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.utilities.AppUtils;

public final class ManagePrepaidFavoriteCallback implements AuthInteractionContract {
    final ManagePrepaidFavoriteSubscriptionsActivity activity;

    public ManagePrepaidFavoriteCallback(ManagePrepaidFavoriteSubscriptionsActivity managePrepaidFavoriteSubscriptionsActivity) {
        this.activity = managePrepaidFavoriteSubscriptionsActivity;
    }

    @Override
    public final void onPasswordReceived(String password) {
        ManagePrepaidFavoriteSubscriptionsActivity managePrepaidFavoriteSubscriptionsActivity = this.activity;
        int i = ManagePrepaidFavoriteSubscriptionsActivity.DEFAULT_VALUE;
        if (TextUtils.isEmpty(password)) {
            // This branch and onCancelled both refresh the adapter item, because no removal
            // request is sent from either.
            this.activity.updateAdapterItem();
            this.activity.showMessageDialogWithResource(R.string.empty_title, R.string.invalid_password, false);
        } else if (com.bumptech.glide.f_2.isNetworkAvailable(this.activity)) {
            // RemovePrepaidFavoriteAsyncTask is an inner class, so it is created through the
            // activity instance with constructor argument 0, and it receives the password as its
            // only execute parameter.
            this.activity.new RemovePrepaidFavoriteAsyncTask(0).execute(new String[]{password});
        } else {
            AppUtils.showResourceMessageDialog(this.activity, R.string.empty_title, R.string.no_internet_connection, R.string.accept);
        }
    }

    @Override
    public final void onCancelled() {
        ManagePrepaidFavoriteSubscriptionsActivity managePrepaidFavoriteSubscriptionsActivity = this.activity;
        int i = ManagePrepaidFavoriteSubscriptionsActivity.DEFAULT_VALUE;
        managePrepaidFavoriteSubscriptionsActivity.updateAdapterItem();
    }
}
