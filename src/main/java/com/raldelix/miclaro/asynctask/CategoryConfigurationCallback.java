/*
 * Delivers either a loaded CategoryConfiguration or, when the request fails, its ApiResponse to
 * the caller.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.balance.planes.CategoryConfiguration;
import com.raldelix.miclaro.networking.ApiResponse;

public interface CategoryConfigurationCallback {
    void onCategoryConfigurationLoaded(CategoryConfiguration categoryConfiguration);

    void onTaskCompletedWithError(ApiResponse apiResponse);
}
