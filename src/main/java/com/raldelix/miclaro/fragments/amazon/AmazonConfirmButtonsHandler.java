package com.raldelix.miclaro.fragments.amazon;

/**
 * Declares no methods. Callers cast it to InquiryActivityCallbacks before using it.
 */
public interface AmazonConfirmButtonsHandler
{
}
