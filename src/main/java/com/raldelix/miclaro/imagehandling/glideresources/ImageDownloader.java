/*
 * Observes a lifecycle owner and, when it reaches ON_STOP or ON_DESTROY, writes the same message
 * to the Crashlytics custom log and to logcat. It holds no state and does nothing until it is
 * registered as an observer on some lifecycle.
 */
package com.raldelix.miclaro.imagehandling.glideresources;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ImageDownloader implements LifecycleEventObserver {

    // Records a log entry once the observed owner is stopped or destroyed
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Events are matched by enum name, and every other event returns early without logging.
        if (!event.name().equals(Lifecycle.Event.ON_DESTROY.name())
                && !event.name().equals(Lifecycle.Event.ON_STOP.name())) {
            return;
        }
        FirebaseCrashlytics.getInstance().log(
                "ImageDownloaderModule: lifecycle has changed to OnDrestoy state, module will be stopped");
        Log.d("ImageDownloaderModule: ", "lifecycle has changed to OnDrestoy state, module will be stopped");
    }

}
