/*
 * A no-argument callback that calls the stored manageOnClick each time it is invoked, adding
 * nothing of its own.
 */
package com.raldelix.miclaro.ui.composables

import kotlin.jvm.internal.Lambda

class ManageClickForwarder(
    private val manageOnClick: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        manageOnClick()
    }
}
