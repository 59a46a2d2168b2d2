/*
 * Compose-based activity: it enables edge-to-edge drawing, runs the Hilt base's creation steps and
 * then sets a scaffold lambda bound to itself as its content.
 */
package com.raldelix.miclaro.ui.activities;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class SecuredDeviceActivity
        extends HiltSecuredDeviceBase
{

    @Override
    public final void onCreate ( Bundle savedInstanceState )
    {
        // Runs before super.onCreate, so the window is already set up for edge-to-edge when the
        // base creation steps and content setup happen.
        EdgeToEdge.enable ( this );
        super.onCreate ( savedInstanceState );

        // The scaffold lambda is wrapped with a fixed integer key and passed as this activity's
        // Compose content.
        androidx.activity.compose.ComponentActivityKt.setContent ( this, null,
                (kotlin.jvm.functions.Function2) new androidx.compose.runtime.internal.f_2 ( 1177952906, new SecuredDeviceScaffoldLambda ( this ), true ) );
    }

}
