/*
 * Stand-in for firebase-config (com.google.firebase:firebase-config), which no registry serves.
 * Only the types and the static members (R8 lambda bodies) that the app's merged callbacks call.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/** Remote Config's entry point; here only the continuations the app's callbacks forward to. */
public class FirebaseRemoteConfig {

    /** After the defaults are stored: the stored container is not handed on. */
    public static Task<Void> c(ConfigContainer unusedContainer) {
        return Tasks.forResult(null);
    }

    /** After a fetch: the fetch response is not handed on. */
    public static Task<Void> e(ConfigFetchHandler.FetchResponse unusedFetchResponse) {
        return Tasks.forResult(null);
    }

    /** After a fetch (with activation to follow): the fetch response is not handed on. */
    public static Task<Void> f(ConfigFetchHandler.FetchResponse unusedFetchResponse) {
        return Tasks.forResult(null);
    }

    /**
     * activate(), once the fetched and the activated configs are read: true when a fetched config
     * exists that is not the one already activated; false otherwise.
     */
    public static Task<Boolean> h(FirebaseRemoteConfig remoteConfig, Task<ConfigContainer> fetchedConfigsTask,
            Task<ConfigContainer> activatedConfigsTask, Task<?> unusedListOfCompletedTasks) {
        if (!fetchedConfigsTask.isSuccessful() || fetchedConfigsTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        ConfigContainer fetched = fetchedConfigsTask.getResult();
        ConfigContainer activated = activatedConfigsTask.isSuccessful() ? activatedConfigsTask.getResult() : null;
        return Tasks.forResult(activated != fetched);
    }
}
