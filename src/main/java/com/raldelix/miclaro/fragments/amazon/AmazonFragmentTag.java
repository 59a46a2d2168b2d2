package com.raldelix.miclaro.fragments.amazon;

/**
 * Empty marker interface that declares no methods; implementing it only adds a type.
 */
public interface AmazonFragmentTag {

    /** The cancel button of the detail screen: the cancellation screen opens. */
    void showConfirmation();

    /** The open button of the detail screen: the streaming app opens. */
    void openAmazon();
}
