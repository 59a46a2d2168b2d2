package com.raldelix.miclaro.ui.activities;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content that SecuredDeviceActivity sets: the composable SecuredDeviceScaffoldContent (the
 * design system theme around the secured-device navigation host) for this activity, as a
 * composable lambda. (Named apart from the composable: a class of the same name in this package
 * would clash with it in Kotlin.)
 */
public final class SecuredDeviceScaffoldLambda implements Function2<Composer, Integer, Unit> {

    private final SecuredDeviceActivity activity;

    public SecuredDeviceScaffoldLambda(SecuredDeviceActivity activity) {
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
