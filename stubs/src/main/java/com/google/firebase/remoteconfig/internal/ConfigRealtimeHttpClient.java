/*
 * Stand-in for firebase-config (com.google.firebase:firebase-config), which no registry serves.
 * Only the types and the static members (R8 lambda bodies) that the app's merged callbacks call.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

/**
 * Realtime updates of Remote Config. This build reaches no such service, so its continuations
 * hand on the task they are given.
 */
public class ConfigRealtimeHttpClient {

    /** Continuation once the installation id is read: hands on the task it is given. */
    public static Task<?> a(ConfigRealtimeHttpClient client, Task<?> installationIdTask, Task<?> task) {
        return task;
    }

    /** Continuation once the installation id and token are read: hands on the task it is given. */
    public static Task<?> b(ConfigRealtimeHttpClient client, Task<?> installationIdTask,
            Task<?> installationTokenTask, Task<?> task) {
        return task;
    }
}
