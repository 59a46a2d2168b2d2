/*
 * Stand-in for firebase-config (com.google.firebase:firebase-config), which no registry serves.
 * Only the types and the static members (R8 lambda bodies) that the app's merged callbacks call.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Holds a config container in memory (the library also keeps it in a file). */
public class ConfigCacheClient {

    private Task<ConfigContainer> cachedContainerTask;

    /**
     * After the container is written: when immediatelyUpdate, it becomes the one in memory. The
     * result is the container.
     */
    public static Task<ConfigContainer> a(ConfigCacheClient client, boolean immediatelyUpdate,
            ConfigContainer configContainer, Void unused) {
        Task<ConfigContainer> written = Tasks.forResult(configContainer);
        if (immediatelyUpdate) {
            synchronized (client) {
                client.cachedContainerTask = written;
            }
        }
        return written;
    }
}
