/*
 * Captures the icon id, greeting, user name, modifier and Compose flags so a later (Composer, Int)
 * call reruns WelcomeHeader with them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import header.WelcomeHeader

class WelcomeHeaderLambda(
    private val iconId: Int,
    private val helloText: String,
    private val userName: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // Arguments keep WelcomeHeader's order; the stored changed value, with bit 0 set, stands
        // in for the ignored flags.
        WelcomeHeader(
            iconId,
            helloText,
            userName,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
