package com.raldelix.miclaro.fragments.locationsmap;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

/**
 * Listener for the {@link MapLocationsTaskRunner} which receives the callbacks from the AsyncTask after the
 * data has been loaded from the server or if an error occurred.
 *
 */
public final class MapLocationsTaskListener implements GenericTaskCallback
{
    /**
     * The parent {@link LocationsMapFragment}.
     */
    private final LocationsMapFragment fragment;

    /**
     * Class constructor which obtains a reference to the parent fragment in order to communicate the outcome of the task to it.
     *
     * @param fragment The instance of the {@link LocationsMapFragment} which contains this task and which should be notified of the
     *                 outcomes of the {@link MapLocationsTaskRunner} task.
     */
    public MapLocationsTaskListener(LocationsMapFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * The response content must be a String holding the locations JSON.
     */
    @Override
    public void onTaskCompletedSuccessfully(ApiResponse apiResponse)
    {
        /* The locations request was successful so pass the resulting JSON to the parent fragment for processing. */
        fragment.onLocationsJsonReceived((String) apiResponse.getResponseContent());
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse)
    {
        /*
         * An error occurred while requesting the locations so the error message should
         * be formatted and displayed in an error dialog.
         */
        if (apiResponse.getMessageError() != null) {
            // The error text combines the response code and the server's message.
            String errorMessage = AppUtils.formatError(String.valueOf(apiResponse.getResponseCode()),
                    apiResponse.getMessageError().getErrorMessage());
            // true: on close, the running tasks are cancelled and the activity is left.
            fragment.showErrorDialog(errorMessage, true);
        } else {
            // Generic message when the response carries no error details.
            fragment.showErrorDialog(fragment.getString(R.string.error_processing_request), true);
        }
    }
}
