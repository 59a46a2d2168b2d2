/*
 * Declares a callback that receives a string together with a token request's response.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.networking.ApiResponse;

public interface TokenResultListener {

    void onTokenResult(String str, ApiResponse apiResponse);

}
