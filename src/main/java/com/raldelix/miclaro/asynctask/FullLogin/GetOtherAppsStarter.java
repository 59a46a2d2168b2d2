/*
 * Starts the other-apps lookup: constructing this object builds a GetOtherAppsAsyncTask for the
 * activity and callback and runs it through AsyncTaskExecutionHelper with no parameters, so the
 * instance itself keeps no state.
 */
package com.raldelix.miclaro.asynctask.FullLogin;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.fragments.login.OtherAppsTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class GetOtherAppsStarter
{
    public GetOtherAppsStarter(AppCompatActivity context, OtherAppsTaskCallback callback)
    {
        AsyncTask<Void, Void, ApiResponse> task = new GetOtherAppsAsyncTask(context, callback);
        AsyncTaskExecutionHelper.executeTask(task, new Void[0]);
    }
}
