/*
 * Holds the arguments of one iconInfoCard call and repeats that call each time it is invoked with
 * a composer, so the card can be recomposed from the stored values.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g3_2
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.ui.composables.MiClaroLowered as AppUtils
import kotlin.jvm.internal.Lambda

class IconInfoCardLambda(
    private val modifier: Modifier?,
    private val title: String,
    private val description: String,
    private val iconResource: Int,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {

        // Only the stored flags are used. changedFlags gets bit 1 set before g3_2.a, so 6 becomes
        // 7, the incoming changed is ignored, and defaultFlags pass through unchanged.
        val safeChangedFlags = g3_2.a(changedFlags or 1)

        AppUtils.iconInfoCard(
            modifier,
            title,
            description,
            iconResource,
            onClick,
            composer,
            safeChangedFlags,
            defaultFlags
        )
    }
}
