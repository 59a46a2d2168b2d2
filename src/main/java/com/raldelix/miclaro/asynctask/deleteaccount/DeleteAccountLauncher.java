/*
 * Constructing a launcher starts account deletion: a task bound to the activity and result
 * callback runs through AsyncTaskExecutionHelper.
 */
package com.raldelix.miclaro.asynctask.deleteaccount;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.deleteaccount.DeleteAccountResultCallback;

public final class DeleteAccountLauncher {
	public DeleteAccountLauncher(final Activity activity,
								 final String password,
								 final String idFeedback,
								 final String text,
								 final DeleteAccountResultCallback callback) {
		final DeleteAccountTask.GetDeleteAccountAsyncTask asyncTask
				= new DeleteAccountTask.GetDeleteAccountAsyncTask(activity, callback);

		// Arguments are positional, so the task must read password, feedback id and text in this
		// order.
		AsyncTaskExecutionHelper.executeTask(asyncTask, password, idFeedback, text);
	}
}
