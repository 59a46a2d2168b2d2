/*
 * Turns an InfoBoxAction into a no-argument function: each call asks the action for its function
 * through getAction() and runs the result.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.InfoBoxAction
import com.raldelix.miclaro.presentation.viewmodels.getAction
import kotlin.jvm.internal.Lambda

class ActionInvokeLambda(
    private val action: InfoBoxAction,
) : Lambda<Unit>(0), Function0<Unit> {

    override operator fun invoke() {
        action.getAction().invoke()
    }
}
