/*
 * Starts the refill token send task from the constructor. The token request is serialized to JSON
 * with Gson and passed as the task argument, while the activity and retry listener go to the task
 * itself.
 */
package com.raldelix.miclaro.asynctask.token;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.ValidateTransactionActivity;
import com.raldelix.miclaro.controller.ValidateTransactionRetryListener;
import com.raldelix.miclaro.entities.token.TokenRequest;
import com.google.gson.Gson;

public final class SendThirdPartyRefillTokenStarter {

    public SendThirdPartyRefillTokenStarter(ValidateTransactionActivity context, TokenRequest token, ValidateTransactionRetryListener callback) {
        AsyncTaskExecutionHelper.executeTask(new SendThirdPartyRefillTokenTask.SendThirdPartyRefillTokenAsyncTask(context, callback), (new Gson()).toJson(token));
    }
}
