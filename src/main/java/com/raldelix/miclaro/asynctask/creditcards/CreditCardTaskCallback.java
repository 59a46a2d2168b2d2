/*
 * Callback contract adding load-started and load-cancelled notifications to the generic task
 * callback.
 */
package com.raldelix.miclaro.asynctask.creditcards;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;

public interface CreditCardTaskCallback extends GenericTaskCallback {
	void onLoadStarted();
	void onLoadCancelled();
}
