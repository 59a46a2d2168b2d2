/*
 * Once InjectableActivity's creation steps have run, sets a themed Compose content lambda bound to
 * this activity.
 */
package com.raldelix.miclaro.ui.activities;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class SecuredDeviceSuccessActivity
        extends InjectableActivity
{

    @Override
    public final void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );

        // Unlike SecuredDeviceActivity, this activity does not enable edge-to-edge; the content is
        // set right after super.onCreate.
        androidx.activity.compose.ComponentActivityKt.setContent ( this, null,
                (kotlin.jvm.functions.Function2) new androidx.compose.runtime.internal.f_2 ( -1104575092, new SecuredDeviceThemedContent ( this ), true ) );
    }

}
