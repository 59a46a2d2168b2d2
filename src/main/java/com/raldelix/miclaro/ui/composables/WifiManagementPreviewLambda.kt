/*
 * Renders an iconInfoCard with the literal texts Title and Description, the wifi management icon
 * and the shared no-op click action, using the same skip check as the other content lambdas.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.composables.MiClaroLowered as AppUtils
import kotlin.jvm.internal.Lambda

object WifiManagementPreviewLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.skipping) {

            // The flag values 28080 and 1 are fixed here and do not depend on the incoming changed
            // value.
            AppUtils.iconInfoCard(
                null,
                "Title",
                "Description",
                R.drawable.home_wifi_management_icon,
                EmptyUnitLambda,
                composer,
                28080,
                1
            )

        } else composer.skipToGroupEnd()
    }
}
