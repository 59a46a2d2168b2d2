/*
 * Each constructor starts one background task through the shared execution helper and returns at
 * once, and the task reports its result to the supplied callback. The overload picks the task: a
 * facilities lookup with two string parameters, a set-top-box restart with one, or an
 * outage-report submission whose request is turned into a JSON string first. No state is kept on
 * the instance.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageRequest;
import com.raldelix.miclaro.fragments.outage.OutageReportSubmitCallback;
import com.raldelix.miclaro.fragments.outage.steps_screens.SubscriptionErrorCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class OutageReportTaskStarter {

    public OutageReportTaskStarter(Activity activity, String str, String str2, ValueTaskCallback valueTaskCallback) {
        // The two strings become the task's parameters in the given order.
        AsyncTaskExecutionHelper.executeTask(new GetSubscriptionFacilitiesTask.GetSubscriptionFacilitiesAsyncTask(activity, valueTaskCallback), new String[]{str, str2});
    }


    public OutageReportTaskStarter(Context context, String str, final SubscriptionErrorCallback subscriptionDiagnosticCallback) {
        AsyncTaskExecutionHelper.executeTask(new RestartStbIptvTask.RestartStbIptvAsyncTask(context, subscriptionDiagnosticCallback), new String[]{str});
    }

	public OutageReportTaskStarter(final FragmentActivity activity, final OutageRequest request, final OutageReportSubmitCallback callback) {
		// serializeNulls writes null fields as explicit JSON nulls instead of dropping them, so
		// the submitted body always lists every request field.
		final Gson gson = new GsonBuilder().serializeNulls().create();
		final CreateOutageReportTask.CreateOutageReportAsyncTask task = new CreateOutageReportTask.CreateOutageReportAsyncTask(activity, callback);
		AsyncTaskExecutionHelper.executeTask(task, new String[]{gson.toJson(request)});
	}
}
