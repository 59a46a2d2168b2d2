/*
 * Shows an empty view with an image once a map-returning task finishes: on success the value
 * stored under the given key goes to DismissableDialog.showEmptyViewWithImage, and on error the
 * same call gets null instead.
 */
package com.raldelix.miclaro.controller.offers;

import android.content.Context;
import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import ui.DismissableDialog;

public final
class ImageUrlTaskCallback implements MapResultCallback {

    final private String imageUrl;
    final private Context context;
    final private View emptyView;

    public ImageUrlTaskCallback(
        Context context,
        View emptyView,
        String imageUrl) {
        this.context = context;
        this.emptyView = emptyView;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onTaskCompletedSuccessfully(
        Map result) {
        // The imageUrl field serves as the lookup key into the result, which must be a HashMap for
        // this cast.
        DismissableDialog.showEmptyViewWithImage(context, this.emptyView, (String) ((HashMap) result).get(imageUrl));
    }

    @Override
    public void onTaskCompletedWithError(
        ApiResponse error) {
        DismissableDialog.showEmptyViewWithImage(context, this.emptyView, null);
    }
}
