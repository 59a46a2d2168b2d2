/*
 * Receives the CMS lookup made by AmazonErrorFragment. A failure writes the generic processing
 * error message into the detail view. A success hands the returned key-to-text map to
 * bindErrorContent, which picks the text and image for the failed flow.
 */
package com.raldelix.miclaro.fragments.amazon;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

import java.util.Map;

public final class ErrorCmsCallback implements UseCaseExecuteCallback {

    final AmazonErrorFragment fragment;

    public ErrorCmsCallback(AmazonErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(UseCaseErrorTypes error) {
        AmazonErrorFragment.getDetailView(fragment)
                .setText(fragment.getString(R.string.payment_button_transaction_processing_error_message));
    }

    @Override
    public void onSuccess(Object data) {
        AmazonErrorFragment.bindErrorContent(fragment, (Map<String, String>) data);
    }
}
