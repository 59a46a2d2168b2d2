package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Implemented by the host of the duplicated-email screen. onEmailChecked receives the checked
 * address with the API response.
 */
public interface DuplicatedEmailView {

    void showLoading();

    void onEmailChecked(String email, ApiResponse response);

}
