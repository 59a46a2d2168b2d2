package com.raldelix.miclaro.fragments.amazon;

/**
 * The confirmation screen's buttons. Callers also cast it to InquiryActivityCallbacks.
 */
public interface AmazonConfirmButtonsHandler
{

    /** The retry button of the confirmation screen: the streaming app opens. */
    void onRetry();

    /** Back on the confirmation screen. */
    void handleBackPress();
}
