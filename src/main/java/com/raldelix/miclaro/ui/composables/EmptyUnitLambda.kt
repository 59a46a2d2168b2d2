/*
 * A shared no-op callback, which WifiManagementPreviewLambda passes in as the card's click action.
 */
package com.raldelix.miclaro.ui.composables

import kotlin.jvm.internal.Lambda

object EmptyUnitLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() { }
}
