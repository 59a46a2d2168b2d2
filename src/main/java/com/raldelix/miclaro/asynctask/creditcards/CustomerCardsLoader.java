/*
 * Wraps one customer-cards task that is built at construction and started only when execute() is
 * called.
 */
package com.raldelix.miclaro.asynctask.creditcards;

import android.app.Activity;

import com.raldelix.miclaro.presentation.viewmodels.CreditCardListCallback;

public final class CustomerCardsLoader {
	private final GetCustomerCardsTask.GetCustomerCardsAsyncTask asyncTask;

	public CustomerCardsLoader(Activity activity, CreditCardListCallback callback) {
		this.asyncTask = new GetCustomerCardsTask.GetCustomerCardsAsyncTask(activity, callback);
	}

	public final void execute() {
		// Calls the task's own execute() with no arguments instead of going through
		// AsyncTaskExecutionHelper.
		this.asyncTask.execute();
	}
}
