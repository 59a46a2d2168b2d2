package com.raldelix.miclaro.ui.activities;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content that SecuredDeviceActivity sets: the composable SecuredDeviceScaffoldContent (the
 * design system theme around the secured-device navigation host) for this activity, as a
 * composable lambda.
 */
public final class SecuredDeviceScaffoldContent implements Function2<Composer, Integer, Unit> {

    private final SecuredDeviceActivity activity;

    public SecuredDeviceScaffoldContent(SecuredDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Nothing changed: skip this recomposition.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SecuredDeviceScaffoldContentKt.SecuredDeviceScaffoldContent(activity, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
