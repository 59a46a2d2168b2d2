/*
 * A no-argument callback that runs the stored onClick each time it is called, adding nothing of
 * its own.
 */
package com.raldelix.miclaro.ui.composables

import kotlin.jvm.internal.Lambda

class OnClickForwarder(
    private val onClick: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onClick()
    }
}
