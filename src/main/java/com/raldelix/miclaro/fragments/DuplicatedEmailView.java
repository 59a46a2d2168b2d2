package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Implemented by the host of the duplicated-email screen. onEmailChecked receives the checked
 * address with the API response.
 */
public interface DuplicatedEmailView {

    void showLoading();

    void onEmailChecked(String email, ApiResponse response);

    /**
     * The screen's second button (skip): the host takes over as it does for showLoading, e.g. the
     * dialog is confirmed and the screen closes.
     */
    default void onActionButtonClicked() {
        showLoading();
    }

}
