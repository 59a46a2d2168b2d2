/*
 * Runs the map screen's nearest-centre step off the main thread, with the listener doing the
 * sorting and showing. Any exception from that step is logged and swallowed, so the task still
 * completes normally. On the main thread, a finished task then calls onLocationFailure, while a
 * cancelled one calls startWaitTaskForMode; AsyncTask runs only one of those two.
 */
package com.raldelix.miclaro.asynctask.map;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.raldelix.miclaro.fragments.locationsmap.LocationsMapFragment;
import com.raldelix.miclaro.fragments.locationsmap.NearestCacTaskListener;
import com.raldelix.miclaro.utilities.AppUtils;

import java.lang.ref.WeakReference;

class DetermineNearestCACToLastKnownLocationAsyncTask extends AsyncTask<Void, Void, Void>
{
    private final WeakReference<Context> context;
    private final NearestCacContract contract;

    public DetermineNearestCACToLastKnownLocationAsyncTask(final Context context, final NearestCacContract contract)
    {
        this.context = new WeakReference<>(context);
        this.contract = contract;
    }

    /**
     * Runs on the main thread instead of onPostExecute once cancel has been called, for example
     * through NearestCacTaskRunner.cancel.
     */
    @Override
    public void onCancelled()
    {
        ((NearestCacTaskListener)contract).startWaitTaskForMode();
        super.onCancelled();
    }

    @Override
    public Void doInBackground(Void... params)
    {
        // sortAndShowLocations runs on the worker thread here, not on the main thread.
        try
        {
            ((NearestCacTaskListener)contract).sortAndShowLocations();
        }
        catch (Exception error)
        {
            AppUtils.logMessage(Log.ERROR, AppUtils.formatLogMessage(LocationsMapFragment.class, "doInBackground()", "Unable to determine nearest location to CAC. Error"), error.getMessage());
        }

        return null;
    }

    /**
     * Reached whether sorting succeeded or threw, because doInBackground catches every exception.
     */
    @Override
    public void onPostExecute(Void param)
    {
        ((NearestCacTaskListener)contract).onLocationFailure();
        super.onPostExecute(param);
    }
}
