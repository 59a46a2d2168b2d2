package com.raldelix.miclaro.fragments.locationsmap;

import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.map.NearestCacContract;
import maps.MapControllerBase;

import java.util.Collections;

/**
 * Listener for the {@link NearestCacTaskRunner} which sorts the locations in the {@link LocationsMapFragment#locationsList}
 * by their distance to the last known location.
 *
 */
public final class NearestCacTaskListener implements NearestCacContract
{
    /**
     * The parent {@link LocationsMapFragment}.
     */
    private final LocationsMapFragment fragment;

    /**
     * The mode of the task. The wait task for the locations is only started when this is {@code 0}.
     */
    private final int taskMode;

    /**
     * Class constructor which obtains a reference to the parent fragment in order to communicate the outcome of the task to it.
     *
     * @param fragment The instance of the {@link LocationsMapFragment} which contains this task and which should be notified of the
     *                 outcomes of the {@link NearestCacTaskRunner} task.
     */
    public NearestCacTaskListener(LocationsMapFragment fragment, int taskMode)
    {
        super();
        this.fragment = fragment;
        this.taskMode = taskMode;
    }

    /**
     * Orders the {@link CacLocations} list based on their distance to the last known location, persists the result in the
     * {@link CacheFacade} and shows the locations on the map.
     */
    @Override
    public void sortAndShowLocations()
    {
        // Busy-waits until the locations and a valid last known location are available or the loop is terminated.
        while ((fragment.getMapLocationsTask != null
                && fragment.getMapLocationsTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || (((MapControllerBase) fragment.mapImplementation).getLastLocation() != null
                && (((MapControllerBase) fragment.mapImplementation).getLastLocation().getLatitude() == 0
                || ((MapControllerBase) fragment.mapImplementation).getLastLocation().getLongitude() == 0))
                || ((MapControllerBase) fragment.mapImplementation).getLastLocation() == null
                || fragment.locationsList == null) {
            // The flag is set by cancelRunningTasks, permission denial or rejected settings.
            // Returning here skips sorting, caching and the markers.
            if (fragment.terminateDetermineNearestCACToLastKnownLocationTaskLoop) {
                return;
            }
        }

        /* Sort the locations by their distance to the last known location. */
        Collections.sort(fragment.locationsList.getLocations(), new DistanceComparator(fragment));
        // The sort works in place on the list that cacheLocations serializes, so the cache stores
        // the nearest-first order.
        fragment.cacheLocations();
        fragment.showLocationsOnMap();
    }

    /**
     * Starts the {@link LocationsMapFragment.WaitForGetLocationsForMapTaskToCompleteTask} AsyncTask that waits for the {@link
     * LocationsMapFragment#getMapLocationsTask} to complete, only if the {@link #taskMode} is {@code 0}.
     */
    @Override
    public void startWaitTaskForMode()
    {
        // Modes other than 0 never start the wait task. An AsyncTask instance runs only once, so
        // this needs the instance from onCreateView not to have been executed yet.
        if (taskMode == 0) {
            AsyncTaskExecutionHelper.executeTask(fragment.waitForGetLocationsForMapTaskToCompleteTask, (Void[]) null);
        }
    }

    /**
     * Hides the activity's loading indicator when a current location is available and updates the activity state.
     */
    @Override
    public void onLocationFailure()
    {
        // The loading indicator is hidden only when a current location exists. The activity state
        // is updated either way.
        if (((MapControllerBase) fragment.mapImplementation).getCurrentLocation() != null) {
            fragment.hideActivityLoading();
        }
        fragment.updateActivityState();
    }

}
