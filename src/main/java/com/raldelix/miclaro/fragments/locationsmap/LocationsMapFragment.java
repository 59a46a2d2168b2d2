/*
 * Shows the locations on a map and keeps them in the cache. onAttach creates the
 * LocationsMapController, and onCreateView adds that controller's map fragment to the layout.
 * loadLocations takes the locations from the cache when it can; otherwise a MapLocationsTaskRunner
 * fetches them, and its listener hands the JSON back to onLocationsJsonReceived. The volatile
 * fields locationsList and the two terminate flags are shared with polling background work:
 * WaitForGetLocationsForMapTaskToCompleteTask caches the list once loading ends, and
 * NearestCacTaskListener sorts the list by distance. Permission and settings results either turn
 * on my-location or set a flag that stops the nearest-location wait, and cancelRunningTasks stops
 * every loop that is still running.
 */
package com.raldelix.miclaro.fragments.locationsmap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.o_2;

import com.bumptech.glide.f_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.map.MapLocationsTaskRunner;
import com.raldelix.miclaro.asynctask.map.NearestCacTaskRunner;
import com.raldelix.miclaro.authentication.fingerprint.PermissionHelper;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.LocationActivity;
import com.raldelix.miclaro.controller.LocationDetails;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.entities.maps.CacLocation;
import com.raldelix.miclaro.entities.maps.CacLocations;
import com.raldelix.miclaro.fragments.locationsmap.gms.LocationsMapController;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;
import com.google.gson.Gson;
import analytics.AnalyticsLogger;
import maps.MapController;
import maps.MapControllerBase;
import maps.MapControllerCallback;

public class LocationsMapFragment extends Fragment implements MapControllerCallback
{
    /**
     * Request code matched in onActivityResult, where the result decides between fetching the last
     * location and abandoning the nearest-location wait.
     */
    public static final int SETTINGS_REQUEST_ID = 1002;

    public static final String TAG = "LocationsMapFragment";

    private FragmentActivity context;

    /**
     * Package-private because DistanceComparator and NearestCacTaskListener read it directly;
     * callers cast it to LocationsMapController or MapControllerBase as they need.
     */
    MapController mapImplementation;

    /**
     * Stays null when the locations come from the cache; while its status is RUNNING, the wait
     * task and NearestCacTaskListener keep looping.
     */
    MapLocationsTaskRunner getMapLocationsTask;

    private NearestCacTaskRunner getMapNearestCacLastKnownLocationTask;

    /**
     * Created only in onCreateView when there is no saved state, and executed by
     * NearestCacTaskListener.startWaitTaskForMode when the mode is 0.
     */
    WaitForGetLocationsForMapTaskToCompleteTask waitForGetLocationsForMapTaskToCompleteTask;

    /**
     * Indicates whether the {@link #waitForGetLocationsForMapTaskToCompleteTask} should stop waiting for the
     * {@link #getMapLocationsTask} to complete.
     *
     * <b>Note</b>: This is only ever set to {@code true} by the {@link #cancelRunningTasks()} method when one or more
     * of the running background tasks must be cancelled.
     */
    private volatile boolean terminateWaitForGetLocationsForMapTaskToCompleteTaskLoop       = false;

    /**
     * Indicates whether the {@link NearestCacTaskListener} should stop waiting for the locations and the last known
     * location before sorting the locations by their distance.
     */
    volatile boolean terminateDetermineNearestCACToLastKnownLocationTaskLoop = false;

    /**
     * List of CAC locations received asynchronously.
     */
    volatile CacLocations locationsList;

    /**
     * Only set by onActivityResult, and cancelled in onDestroy.
     */
    private GetLastKnownLocationTask getLastKnownLocationTask;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must be an AppCompatActivity or this cast throws; later methods also cast it to
        // LocationActivity.
        this.context = (AppCompatActivity) context;
        // The methods below cast and call mapImplementation, so it is always created. Without Play
        // services its map fragment shows the library's own prompt to get them, and the map never
        // becomes ready.
        this.mapImplementation = new LocationsMapController(this.context, this);
        AnalyticsLogger.logEvent2(this.context, AnalyticsManager.AnalyticsTool.ALL,
                context.getResources().getString(R.string.locations_map_event_name), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;

        // A restored instance returns an empty View and neither adds the map fragment nor creates
        // the wait task, so that field stays null.
        if (savedInstanceState == null) {
            view = inflater.inflate(R.layout.locations_map_layout, container, false);

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = androidx.compose.material3.b_2.z(fragmentManager, fragmentManager);
            ft.add(R.id.map_container, ((LocationsMapController) mapImplementation).getMapFragment());
            ft.commit();

            waitForGetLocationsForMapTaskToCompleteTask = new WaitForGetLocationsForMapTaskToCompleteTask();
        } else {
            view = new View(context);
        }
        return view;
    }

    @Override
    public void onDestroy()
    {
        // Only this polling task is stopped here; the other tasks are stopped through
        // cancelRunningTasks.
        if (getLastKnownLocationTask != null) {
            getLastKnownLocationTask.cancel(true);
        }
        super.onDestroy();
    }

    public void requestLastLocation()
    {
        ((LocationsMapController) mapImplementation).requestLastLocation();
    }

    /**
     * Processes the JSON with the {@link CacLocations} and displays them on the map.
     *
     * @param cacLocationsJson The JSON string with the locations.
     */
    public void onLocationsJsonReceived(String cacLocationsJson)
    {
        // Stored in the volatile field so the polling loops on other threads see the new list and
        // stop waiting on it.
        locationsList = o_2.fromJson(CacLocations.class, cacLocationsJson);
        ((LocationsMapController) mapImplementation).displayLocations(locationsList);
    }

    public boolean hasLocations()
    {
        // True only for a parsed list with at least one entry; a null wrapper, a null list and an
        // empty list all count as no locations.
        return locationsList != null
                && (locationsList.getLocations() != null)
                && (locationsList.getLocations().size() > 0);
    }

    /**
     * Cancels the running background tasks (if any).
     */
    public void cancelRunningTasks()
    {
        // Each task is touched only while its status is RUNNING; finished or never-started tasks
        // are left alone.
        if (getMapLocationsTask != null
                && getMapLocationsTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            getMapLocationsTask.cancel();
        }

        if (getMapNearestCacLastKnownLocationTask != null
                && getMapNearestCacLastKnownLocationTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            if (getMapNearestCacLastKnownLocationTask != null) {
                getMapNearestCacLastKnownLocationTask.cancel();
            }
            // cancel() alone is not enough, because the sort loop in NearestCacTaskListener checks
            // only this flag.
            terminateDetermineNearestCACToLastKnownLocationTaskLoop = true;
        }

        if (waitForGetLocationsForMapTaskToCompleteTask != null
                && waitForGetLocationsForMapTaskToCompleteTask.getStatus()
                .equals(AsyncTask.Status.RUNNING)) {
            // The flag is what ends the busy loop in doInBackground, which never checks
            // isCancelled; cancel(true) also keeps onPostExecute from running.
            terminateWaitForGetLocationsForMapTaskToCompleteTaskLoop = true;
            waitForGetLocationsForMapTaskToCompleteTask.cancel(true);
        }
    }

    /**
     * Shows a simple {@link CustomAlertDialog} with a single close button displaying a custom message provided by the caller.
     *
     * @param message             The message which should be displayed in the error dialog.
     * @param exitActivityOnClose Indicates whether or not to exit the activity when the dialog is dismissed.
     */
    public void showErrorDialog(String message, boolean exitActivityOnClose)
    {
        CustomDialogBuilder builder = new CustomDialogBuilder(context);
        builder.setDialogTitle(getString(R.string.empty_title));
        builder.setDialogMessage(message);
        // Not cancelable, so the close button is the only way out and its callback always runs.
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(getString(R.string.close_capitalized));
        builder.setOnPositiveButtonClickCallback(dialog -> {
            dialog.dismiss();
            if (exitActivityOnClose) {
                // Tasks are cancelled before leaving, so that no polling loop keeps spinning after
                // the activity is gone.
                cancelRunningTasks();
                context.onBackPressed();
            }
        });
        builder.build();
    }

    /**
     * The close button of the error dialog: dismisses it and, when asked to, cancels the running
     * tasks and leaves the activity (the same steps as {@link #showErrorDialog}).
     */
    public static void dismissErrorAndExit(LocationsMapFragment fragment, boolean exitActivityOnClose,
                                           CustomAlertDialog dialog)
    {
        dialog.dismiss();
        if (exitActivityOnClose) {
            fragment.cancelRunningTasks();
            // Same steps as the lambda in showErrorDialog, reaching the private context through
            // the passed fragment.
            fragment.context.onBackPressed();
        }
    }

    /**
     * Shows the cached locations if present, otherwise requests them from the server when an internet connection is
     * available.
     */
    public void loadLocations()
    {
        String cacheKey = CacheKeys.KEY_LOCATIONS;
        // On a cache hit the JSON is parsed right away and getMapLocationsTask stays null, so the
        // wait loop only needs locationsList to be set.
        if (CacheFacade.isCached(cacheKey)) {
            onLocationsJsonReceived(CacheFacade.getCached(cacheKey));
            return;
        }
        if (f_2.isNetworkAvailable(context)) {
            MapLocationsTaskListener taskCallBack = new MapLocationsTaskListener(this);
            // Building the runner is all this method does; its listener sends a success to
            // onLocationsJsonReceived and an error to showErrorDialog with exit set to true.
            getMapLocationsTask = new MapLocationsTaskRunner(context, taskCallBack);
            return;
        }
        // With no cache and no network, the dialog keeps the user on the screen
        // (exitActivityOnClose is false).
        showErrorDialog(getString(R.string.internet_connection_required_to_visualize_claro_locations), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            // Only results for request code 4 are handled; any other code is ignored.
            case 4: {

                if (AppUtils.isAllGranted(grantResults)) {
                    LocationsMapController controller = ((LocationsMapController) mapImplementation);
                    controller.enableMyLocation();
                    controller.checkLocationSettings2(1);
                } else {
                    if (getMapNearestCacLastKnownLocationTask != null) {
                        getMapNearestCacLastKnownLocationTask.cancel();
                    }
                    terminateDetermineNearestCACToLastKnownLocationTaskLoop = true;
                }
                break;
            }
        }
    }

    public void requestLocationPermissions()
    {
        PermissionHelper.requestPermissionsFromFragment(context,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    public void enableMyLocation()
    {
        // Asks only on M and above, and only when both fine and coarse are missing; either grant
        // alone leads to the else branch.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && (PermissionHelper.checkFineLocationPermission(context) != PackageManager.PERMISSION_GRANTED)
                && (PermissionHelper.checkCoarseLocationPermission(context) != PackageManager.PERMISSION_GRANTED)) {
            if (PermissionHelper.shouldShowFineLocationRationale(context) || PermissionHelper.shouldShowCoarseLocationRationale(
                    context)) {
                CustomDialogBuilder builder = new CustomDialogBuilder(context);
                builder.setDialogTitle(getString(R.string.information));
                builder.setDialogMessage(getString(R.string.location_permission_rationale_message));
                builder.setCancelable(false);
                builder.enablePositiveButton();
                builder.setPositiveButtonText(getString(R.string.continue_text));
                // The rationale dialog cannot be dismissed; its continue button goes on to the
                // permission request.
                builder.setOnPositiveButtonClickCallback(currentDialog -> requestLocationPermissions());
                builder.build();
            } else {
                requestLocationPermissions();
            }
        } else {
            ((LocationsMapController) mapImplementation).enableMyLocation();
            // With permission present, the map moves to a last location if one is already known;
            // otherwise the settings check runs, and its result comes back through
            // onActivityResult.
            LocationsMapController controller = ((LocationsMapController) mapImplementation);
            controller.requestLastLocation();
            if (controller.getLastLocation() != null) {
                controller.showLocationOnMap(controller.getLastLocation().getLatitude(),
                        controller.getLastLocation().getLongitude());
            } else {
                controller.checkLocationSettings2(1);
            }
        }
    }

    public void moveMapToPosition(double toLatitude, double toLongitude)
    {
        ((LocationsMapController) mapImplementation).showLocationOnMap(toLatitude, toLongitude);
    }

    public void moveToLastKnownLocation()
    {
        // Uses getCurrentLocation rather than getLastLocation; when it is null the map does not
        // move.
        Location location = ((MapControllerBase) mapImplementation).getCurrentLocation();
        if (location != null) {
            moveMapToPosition(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Starts the {@link NearestCacTaskRunner} task to determine the nearest CAC location to the last known location.
     *
     * @param gpsReactivationMode The mode passed to the {@link NearestCacTaskListener}.
     */
    public void startNearestCacTask(int gpsReactivationMode)
    {
        // With mode 0 the listener also starts the wait task; any other mode skips that task.
        NearestCacTaskListener taskCallBack = new NearestCacTaskListener(this, gpsReactivationMode);
        getMapNearestCacLastKnownLocationTask = new NearestCacTaskRunner(context, taskCallBack);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SETTINGS_REQUEST_ID: {
                    requestLastLocation();
                    // With no location settings object, GetLastKnownLocationTask polls until a
                    // last location appears.
                    if (((MapControllerBase) mapImplementation).getLocationSettings() == null) {
                        getLastKnownLocationTask = new GetLastKnownLocationTask();
                        AsyncTaskExecutionHelper.executeTask(getLastKnownLocationTask, null);
                    }
                    break;
                }
            }
        } else {
            switch (requestCode) {
                case SETTINGS_REQUEST_ID: {
                    // When the settings request was refused, a settings object leads to a retry;
                    // without one the nearest-location wait is stopped, as it is for a denied
                    // permission.
                    if (((MapControllerBase) mapImplementation).getLocationSettings() != null) {
                        ((MapControllerBase) mapImplementation).retryLocationRequest();
                    } else {
                        if (getMapNearestCacLastKnownLocationTask != null) {
                            getMapNearestCacLastKnownLocationTask.cancel();
                        }
                        terminateDetermineNearestCACToLastKnownLocationTaskLoop = true;
                    }
                    break;
                }
            }
        }
    }

    public void showLocationsOnMap()
    {
        // Called by NearestCacTaskListener after sorting, so the markers follow the distance
        // order.
        if (hasLocations()) {
            ((MapControllerBase) mapImplementation).addMarkers(locationsList);
        }
    }

    public void centerOnFirstLocation()
    {
        if (hasLocations()) {
            // After a distance sort this is the nearest location; before one, it is simply the
            // first entry as parsed.
            moveMapToPosition(locationsList.getLocations().get(0).getLatitude(), locationsList.getLocations().get(0).getLongitude());
        }
    }

    public void hideActivityLoading()
    {
        ((LocationActivity) context).showNearMeButton();
    }

    public void cacheLocations()
    {
        Gson gson = new Gson();
        // Serialises whatever locationsList holds at this moment, sorted or not, and overwrites
        // the cached entry with an expiry read from a resource integer; the wait task calls it
        // from doInBackground.
        String cacLocationsJson = gson.toJson(locationsList);
        CacheFacade.putCachedWithExpiration(CacheKeys.KEY_LOCATIONS, cacLocationsJson,
                context.getResources()
                        .getInteger(R.integer.sv_cache_twelve_hours));
    }

    public View getInfoWindowView(CacLocation locationsForMap)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new view is inflated for each call; the title is hidden when the name is null or
        // empty.
        View customInfoLayout = inflater.inflate(R.layout.google_map_info_window_layout, null, false);
        TextView textView = (TextView) customInfoLayout.findViewById(R.id.title);
        if (StringUtils.isNullOrEmpty(locationsForMap.getName())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(locationsForMap.getName());
        }
        return customInfoLayout;
    }

    public void openLocationDetails(CacLocation cacLocation)
    {
        Intent intent = new Intent(context, LocationDetails.class);
        // The putExtra overload used here requires CacLocation to be Serializable or Parcelable.
        intent.putExtra("com.raldelix.miclaro.SELECTED_LOCATION", cacLocation);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible);
    }

    public void updateActivityState()
    {
        // getActivity is null once the fragment is detached, and then nothing is updated; the
        // search button appears only when there are locations.
        if (getActivity() != null) {
            ((LocationActivity) getActivity()).refreshLocationsList();
            if (hasLocations()) {
                ((LocationActivity) context).showSearchButton();
            }
        }
    }

    public class WaitForGetLocationsForMapTaskToCompleteTask extends AsyncTask<Void, Void, Void>
    {
        public WaitForGetLocationsForMapTaskToCompleteTask()
        {
            // Resets the shared flag, so a cancellation made before this task existed does not
            // stop it at once.
            terminateWaitForGetLocationsForMapTaskToCompleteTaskLoop = false;
        }

        @Override
        public Void doInBackground(Void... params)
        {
            // Busy-waits until the locations are loaded or the loop is terminated.
            do {
                // The loop ends only when loading is no longer running and locationsList is set;
                // on a cache hit both hold on the first pass. Otherwise it spins until
                // cancelRunningTasks sets the flag.
                if (getMapLocationsTask == null
                        || !getMapLocationsTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                    if (locationsList != null) {
                        cacheLocations();
                        break;
                    }
                }
            } while (!terminateWaitForGetLocationsForMapTaskToCompleteTaskLoop);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid)
        {
            // Runs on the UI thread and only if the task was not cancelled.
            updateActivityState();
            centerOnFirstLocation();
            super.onPostExecute(aVoid);
        }
    }

    public class GetLastKnownLocationTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public Void doInBackground(Void... params)
        {
            // Polls about every 500 ms: it waits on its own monitor, then asks for the location
            // again, until a last location exists or the task is cancelled. An interrupt from
            // cancel(true) is swallowed, and the loop condition then sees isCancelled.
            while (!isCancelled() && ((MapControllerBase) mapImplementation).getLastLocation() == null) {
                synchronized (this) {
                    try {
                        this.wait(500);
                    } catch (Exception ex) {
                    }
                }
                requestLastLocation();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid)
        {
            // onPostExecute is skipped after cancellation, so the loop here has ended because a
            // last location was found.
            Location location = ((MapControllerBase) mapImplementation).getLastLocation();
            moveMapToPosition(location.getLatitude(), location.getLongitude());
            super.onPostExecute(aVoid);
        }
    }
}
