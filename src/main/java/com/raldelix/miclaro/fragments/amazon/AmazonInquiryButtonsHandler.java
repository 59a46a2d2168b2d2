/*
 * Declares no methods, so it serves only as a marker type.
 */
package com.raldelix.miclaro.fragments.amazon;

public interface AmazonInquiryButtonsHandler
{
}
