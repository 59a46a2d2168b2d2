/*
 * Starts card-related background tasks directly from its constructors, so creating an instance is
 * the whole call. Each overload builds one task bound to the activity and callback, then hands it
 * with its input to AsyncTaskExecutionHelper.
 */
package com.raldelix.miclaro.asynctask.creditcards;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.ValidateCreditCardActivity;
import com.raldelix.miclaro.controller.ValidateCreditCardCallback;
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard;

public final class CreditCardTaskLauncher {
	public CreditCardTaskLauncher(ValidateCreditCardActivity context,
								  CreditCard creditCard,
								  ValidateCreditCardCallback callback) {
		// Token-info lookup for the given card; results are delivered to the validation callback.
		GetTokenInfoTask.GetTokenInfoAsyncTask asyncTask
				= new GetTokenInfoTask.GetTokenInfoAsyncTask(context, callback);
		AsyncTaskExecutionHelper.executeTask(asyncTask, creditCard);
	}

	public CreditCardTaskLauncher(Activity context, GenericTaskCallback callback, String cardId) {
		// The card id is passed as the task's only parameter.
		SendTokenTask.SendTokenAsyncTask asyncTask = new SendTokenTask.SendTokenAsyncTask(context, callback);

		AsyncTaskExecutionHelper.executeTask(asyncTask, cardId);
	}
}
