/*
 * Stand-in for firebase-config (com.google.firebase:firebase-config), which no registry serves.
 * Only the types and the static members (R8 lambda bodies) that the app's merged callbacks call.
 */
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import java.util.Collections;

/** Tells rollouts-state subscribers the rollouts of the active config. */
public class RolloutsStateSubscriptionsHandler {

    /**
     * Once the active config is read: a subscriber gets its rollouts state. The stand-in's configs
     * hold no rollouts, so the state is empty.
     */
    public static void a(RolloutsStateSubscriptionsHandler handler, Task<?> unusedTask,
            RolloutsStateSubscriber subscriber, ConfigContainer configContainer) {
        if (configContainer != null) {
            subscriber.onRolloutsStateChanged(RolloutsState.create(Collections.emptySet()));
        }
    }
}
