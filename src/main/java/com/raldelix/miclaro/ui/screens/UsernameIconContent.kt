/*
 * Composable icon content that draws the icon_user_name drawable at 24 dp with the content
 * description "Username Icon".
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import resources.PainterResources
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

/**
 * Username field icon, tinted differently while the field has focus.
 */
class UsernameIconContent(
    isUsernameFocused: MutableState<Boolean>,
) : Lambda<Unit>(2),
    (androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * Held only as a read-only State; this class reads the flag and never writes it.
     */
    private val isUsernameFocused: State<Boolean> = isUsernameFocused

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // When bits 0xb of changed equal 2 and the composer is skipping, composing the icon is
        // skipped.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = PainterResources.painterResource(R.drawable.icon_user_name, composer, 6)
            // Reading value during composition ties this content to the state, so a focus change
            // recomposes it; true gives focusedColor and false gives grey600.
            val tint = if (isUsernameFocused.value) AppColors.focusedColor else AppColors.grey600
            androidx.compose.material3.Icon(
                painter,
                "Username Icon",
                androidx.compose.ui.Modifier.size(24.dp),
                tint,
                composer,
                440,
                0,
            )
        }
    }
}
