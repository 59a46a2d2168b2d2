/*
 * Turns on the refresh spinner of the screen that owns the given sharing subscriptions task,
 * reaching that screen through the task's activity field.
 */
package com.raldelix.miclaro.controller;

/**
 * class used to show the Refresh layout
 */
public final class ShareDataPacketRefreshRunnable implements Runnable {

    final ShareDataPacketActivity.GetSharingSubscriptionsAsyncTask task;

    public ShareDataPacketRefreshRunnable(ShareDataPacketActivity.GetSharingSubscriptionsAsyncTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ShareDataPacketActivity.getSharingDataPacketsInfoListContainer(task.activity).setRefreshing(true);
    }

}
