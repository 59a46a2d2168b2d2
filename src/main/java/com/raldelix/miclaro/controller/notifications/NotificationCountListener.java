/*
 * Keeps the push-notification count, shared through the notifier's MutableStateFlow, in step with
 * the count fetched from the server. A received NotificationCount replaces the flow's current
 * value, with a missing object or a null count stored as 0. A failed fetch also resets the flow to
 * 0.
 */
package com.raldelix.miclaro.controller.notifications;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.notifications.NotificationCount;
import com.raldelix.miclaro.networking.ApiResponse;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class NotificationCountListener implements ValueTaskCallback
{
    final PushCountNotifier notifier;

    public NotificationCountListener(final PushCountNotifier notifier)
    {
        this.notifier = notifier;
    }

    @Override
    public void onValueReceived(final Object value, final String cacheKey)
    {
        // Example: a NotificationCount with count 5 stores 5, while a null value or a null count
        // both give 0.
        final Integer count = ((NotificationCount) value) != null ? ((NotificationCount) value).getCount() : null;
        final int pushCount = (count != null) ? count : 0;
        final MutableStateFlow<Integer> mutableStateFlow = PushCountNotifier.getMutablePushCountFlow(this.notifier);
        Integer integer;
        // Retry until the new count replaces the current value atomically
        do
        {
            integer = mutableStateFlow.getValue();
            integer.intValue();
        } while (!mutableStateFlow.compareAndSet(integer, pushCount));
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse apiResponse)
    {
        MutableStateFlow<Integer> mutableStateFlow = PushCountNotifier.getMutablePushCountFlow(this.notifier);
        // tryEmit on a MutableStateFlow sets the value without suspending, so the count becomes 0
        // just as it would for a null count.
        mutableStateFlow.tryEmit(0);
    }
}
