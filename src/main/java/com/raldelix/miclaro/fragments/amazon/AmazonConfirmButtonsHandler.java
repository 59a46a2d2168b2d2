package com.raldelix.miclaro.fragments.amazon;

/**
 * Declares no methods. Callers cast it to InquiryActivityCallbacks before using it.
 */
public interface AmazonConfirmButtonsHandler
{

    /** The retry button of the confirmation screen: the streaming app opens. */
    void onRetry();

    /** Back on the confirmation screen. */
    void handleBackPress();
}
