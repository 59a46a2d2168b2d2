/*
 * Receives the outcome of submitting a document in IdValidationFragment. A received value is a
 * RecoverPasswordData, and its data goes to the listener's onCodeEntered. An error is sorted by
 * its message status code: 28 and 14 mark the input invalid and show a content text, 24 hands the
 * chosen document type and identifier to onCredentialsSelected, and every other code shows a
 * generic error dialog.
 */
package com.raldelix.miclaro.controller.register;

import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.recoverpassword.RecoverPasswordData;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

public final class IdValidationErrorCallback implements ValueTaskCallback {

    final IdValidationFragment fragment;

    public IdValidationErrorCallback(IdValidationFragment idValidationFragment) {
        this.fragment = idValidationFragment;
    }

    @Override
    public final void onValueReceived(Object obj, String str) {
        RecoverPasswordData recoverPasswordData = (RecoverPasswordData) obj;
        IdValidationFragment.getOnIdValidationListener(this.fragment).onCodeEntered(recoverPasswordData.getData());
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // Codes 28 and 14 skip this block and reach the inline error below, while all other codes
        // return from inside it.
        if (apiResponse.getMessageError().getStatusCode() != 28 && apiResponse.getMessageError().getStatusCode() != 14) {
            if (apiResponse.getMessageError().getStatusCode() == 24) {
                IdValidationFragment.getOnIdValidationListener(this.fragment).onCredentialsSelected(this.fragment.getDocumentType(), this.fragment.getDocumentIdentifier());
                return;
            } else {
                AppUtils.showMessageDialog(IdValidationFragment.getHostActivity(this.fragment), R.string.empty_title, R.string.error_processing_request, R.string.close_capitalized);
                return;
            }
        }
        IdValidationFragment.showInputError(this.fragment);
        IdValidationFragment idValidationFragment = this.fragment;
        // Code 28 looks up the no-subscriptions text and code 14 the invalid-document text, both
        // from the content map the fragment loaded earlier.
        String string = (String) IdValidationFragment.getCmsTexts(idValidationFragment).get(apiResponse.getMessageError().getStatusCode() == 28 ? CmsMessageInformation.DOCUMENT_WITHOUT_SUBSCRIPTIONS.getValue() : CmsMessageInformation.INVALID_DOCUMENT_MESSAGE.getValue());
        // When the key is missing or its text is empty, the input is still marked as an error but
        // the message container is left as it was.
        if (!TextUtils.isEmpty(string)) {
            IdValidationFragment.getErrorMessageContainer(idValidationFragment).setVisibility(0);
            // The text may hold HTML, so it is rendered and then flattened to plain text before
            // display.
            IdValidationFragment.getErrorMessageView(idValidationFragment).setText(HtmlUtils.fromHtml(string).toString());
        }
    }
}
