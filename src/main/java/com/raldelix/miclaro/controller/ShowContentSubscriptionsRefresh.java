/*
 * A Runnable that turns on the refreshing indicator of the content subscriptions list container,
 * reaching that container through the activity held by the given GetContentSubscriptions task.
 */
package com.raldelix.miclaro.controller;

/**
 * Shows the refreshing indicator of the content subscriptions list.
 */
public final class ShowContentSubscriptionsRefresh implements Runnable {

    final ManageContentSubscriptionsActivity.GetContentSubscriptions task;

    public ShowContentSubscriptionsRefresh(ManageContentSubscriptionsActivity.GetContentSubscriptions task) {
        this.task = task;
    }

    @Override
    public void run() {
        ManageContentSubscriptionsActivity.getContentSubscriptionsListContainer(task.activity).setRefreshing(true);
    }

}
