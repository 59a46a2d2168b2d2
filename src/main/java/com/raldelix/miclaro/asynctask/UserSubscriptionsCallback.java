package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.util.ArrayList;

/**
 * Receives a subscriptions load (GetUserSubscriptionsController): the loading animation calls, the
 * raw JSON to cache, then the parsed subscriptions or the error response.
 */
public interface UserSubscriptionsCallback extends LoadingAnimationCallback {

    void onTaskCompletedSuccessfully(ArrayList<Subscriptions> subscriptions);
}
