/*
 * Adds list-success delivery to the loading animation and error callbacks.
 */
package com.raldelix.miclaro.asynctask;

import java.util.ArrayList;

public interface ListTaskCallback extends LoadingAnimationCallback {
    void onTaskCompletedSuccessfully(ArrayList items);
}
