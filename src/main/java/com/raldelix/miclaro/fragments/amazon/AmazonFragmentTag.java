package com.raldelix.miclaro.fragments.amazon;

/**
 * The detail screen's buttons, implemented by the Amazon fragments' host.
 */
public interface AmazonFragmentTag {

    /** The cancel button of the detail screen: the cancellation screen opens. */
    void showConfirmation();

    /** The open button of the detail screen: the streaming app opens. */
    void openAmazon();
}
