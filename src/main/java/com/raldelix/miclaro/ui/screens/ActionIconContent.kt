/*
 * Compose content lambda that passes an InfoBoxAction's iconUrl and iconPlaceHolderId to m_2.f. It
 * uses a Modifier with 2.dp padding on every side.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coil3.network.m_2
import com.raldelix.miclaro.presentation.viewmodels.InfoBoxAction
import kotlin.jvm.internal.Lambda

internal class ActionIconContent(private val action: InfoBoxAction) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The group is skipped only when changed masked with 0xb equals 2 and the composer is
        // skipping. For example, changed 2 gives 2 and can skip. Changed 3 gives 3, so m_2.f is
        // called again.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            m_2.f(
                Modifier.Companion.padding(2.dp),
                action.iconUrl,
                action.iconPlaceHolderId,
                null,
                null,
                composer,
                6,
                24
            )
        }
    }

}
