/*
 * A task callback that, after a successful API call, asks the given PushCountNotifier to refresh
 * its push count. On error it does nothing.
 */
package com.raldelix.miclaro.services;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.notifications.PushCountNotifier;
import com.raldelix.miclaro.networking.ApiResponse;

public final class PushNotificationsRepositoryCallback implements GenericTaskCallback
{
    final          PushCountNotifier pushNotificationsRepository;

    public PushNotificationsRepositoryCallback(PushCountNotifier pushNotificationsRepository)
    {
        this.pushNotificationsRepository = pushNotificationsRepository;
    }

    @Override
    public final void onTaskCompletedSuccessfully(final ApiResponse response)
    {
        // The response isn't read; success alone triggers the refresh.
        pushNotificationsRepository.refreshPushCount();
    }

    @Override
    public final void onTaskCompletedWithError(final ApiResponse response)
    {
    }
}
