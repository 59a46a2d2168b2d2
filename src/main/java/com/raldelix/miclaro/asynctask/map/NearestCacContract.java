package com.raldelix.miclaro.asynctask.map;

/**
 * The map screen's steps after the nearest centres load. Anything passed as this contract must also
 * implement NearestCacTaskListener.
 */
public interface NearestCacContract
{
    /** Sorts the locations by distance to the last known location and shows them. */
    void sortAndShowLocations();

    /** Starts the wait for the locations task when the mode asks for it. */
    void startWaitTaskForMode();

    /** Called after the sorting ran (or failed): hides the loading state. */
    void onLocationFailure();
}
