/*
 * Takes the password from an authentication prompt and starts stopping the data packet share with
 * subscriptionNumber. Cancelling the prompt does nothing.
 */
package com.raldelix.miclaro.controller;

import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.entities.offers.share.ShareOfferRequest;
import com.raldelix.miclaro.utilities.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public final class ShareDataPacketAuthCallback implements AuthInteractionContract {

    final ShareDataPacketActivity shareDataPacketActivity;
    final String subscriptionNumber;

    public ShareDataPacketAuthCallback(ShareDataPacketActivity shareDataPacketActivity, String subscriptionNumber) {
        this.shareDataPacketActivity = shareDataPacketActivity;
        this.subscriptionNumber = subscriptionNumber;
    }

    @Override
    public void onPasswordReceived(String password) {
        // A null or empty password stops here, after the invalid password dialog.
        if(StringUtils.isNullOrEmpty(password)){
            shareDataPacketActivity.showInvalidPasswordDialog();
            return;
        }
        if(shareDataPacketActivity.checkInternetConnection()){
            // The task is an inner class of the activity, so it has to be created through the
            // activity instance.
            AsyncTask task = shareDataPacketActivity.new
                    StopSharingDataPacketWithSubscription();
            HashMap<String, Object> request = new HashMap<>();
            request.put("thirdPartyMsisdn", subscriptionNumber);
            request.put("sharePercentage", ShareOfferRequest.DEFAULT_SHARE_PERCENTAGE);
            request.put("password", password);
            // The task gets two strings: the JSON body holding the third party number, the default
            // share percentage and the password, then the subscription number on its own.
            String[] params = new String[2];
            params[0] = new Gson().toJson(request);
            params[1] = subscriptionNumber;
            task.execute(params);
        }
        else {
            // Without a connection no task is started, and a no-connection dialog is shown
            // instead.
            shareDataPacketActivity.showErrorDialog(R.string.empty_title,
                    shareDataPacketActivity.getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onCancelled() {

    }
}
