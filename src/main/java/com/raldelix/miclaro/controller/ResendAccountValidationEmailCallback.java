/*
 * Handles the result of resending the account validation email. On success it parses the JSON body
 * into a Customer with Gson, stores that customer on the UserData instance for the context, and
 * shows a confirmation dialog. On error it prefills the email again and shows the server's message
 * when both the code and the message are non-empty, or a generic processing-error dialog
 * otherwise. It then logs the message at info level.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Customer;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;
import com.google.gson.Gson;

public final class ResendAccountValidationEmailCallback implements GenericTaskCallback
{
    final AccountValidationRequiredActivity accountActivity;
    /**
     * This is used only as the context for UserData.getInstance; the constructor takes the same
     * activity type for both fields.
     */
    final Activity context;
    public ResendAccountValidationEmailCallback(final AccountValidationRequiredActivity accountActivity,
                                                final AccountValidationRequiredActivity context)
    {
        this.accountActivity = accountActivity;
        this.context = context;
    }

    @Override
    public void onTaskCompletedSuccessfully(final ApiResponse result)
    {
        final Customer customer = new Gson().fromJson((String) result.getResponseContent(), Customer.class);
        UserData.getInstance(this.context).setCustomer(customer);
        this.accountActivity.showConfirmDialog(R.string.email_resent, this.accountActivity.getString(R.string.account_validation_email_resent_message), R.string.understood, true);
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse result)
    {
        this.accountActivity.prefillEmail();
        final MessageError messageError = result.getError();
        // Both the code and the message must be non-empty, so a server message that has no code
        // falls back to the generic dialog.
        if(!StringUtils.isAnyEmpty(new String[]{messageError.getCode(), messageError.getMessage()}))
        {
            accountActivity.showConfirmDialog(R.string.empty_title, messageError.getMessage(), R.string.accept, false);
        }
        else
        {
            accountActivity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, false);
        }
        final String errorTag = AppUtils.buildLogTag(AccountValidationRequiredActivity.class,
                "resendAccountValidationEmailTask.onTaskCompletedWithError", "Error");
        AppUtils.logMessage(Log.INFO, errorTag, messageError.getMessage());
    }
}
