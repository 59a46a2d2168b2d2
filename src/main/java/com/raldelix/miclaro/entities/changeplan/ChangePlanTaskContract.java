/*
 * Callback with two outcomes: success passes back a ChangePlanRequestBody, failure passes an
 * ApiResponse.
 */
package com.raldelix.miclaro.entities.changeplan;

import com.raldelix.miclaro.networking.ApiResponse;

public interface ChangePlanTaskContract {

    void onTaskCompletedSuccessfully(ChangePlanRequestBody changePlanRequestBody);

    void onTaskCompletedWithError(ApiResponse apiResponse);
}
