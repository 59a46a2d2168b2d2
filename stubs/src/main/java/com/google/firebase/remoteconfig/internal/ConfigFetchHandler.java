/*
 * Stand-in for firebase-config (com.google.firebase:firebase-config), which no registry serves.
 * Only the types and the static members (R8 lambda bodies) that the app's merged callbacks call.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import java.util.Date;
import java.util.HashMap;

/**
 * Fetches configs from the Remote Config backend. This build reaches no such backend, so its
 * continuations hand on the task they are given.
 */
public class ConfigFetchHandler {

    /** The answer of one fetch. */
    public static class FetchResponse {
    }

    /** Continuation of a fetch started at fetchTime: hands on the task it is given. */
    public static Task<?> c(ConfigFetchHandler handler, Date fetchTime, Task<?> task) {
        return task;
    }

    /** Continuation of a fetch with custom headers: hands on the task it is given. */
    public static Task<?> d(ConfigFetchHandler handler, HashMap<?, ?> customHeaders, Task<?> task) {
        return task;
    }
}
