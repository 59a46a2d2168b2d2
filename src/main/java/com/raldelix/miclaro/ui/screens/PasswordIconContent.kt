/*
 * Draws the 24 dp key_icon_password drawable, tinted textDark while isPasswordFocused is true and
 * grey600 otherwise. The state is read during composition.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.AppComposeColors as AppColors
import com.bumptech.glide.ComposeHelpers

/**
 * Leading icon content for the password field, tinted by its focus state.
 */
class PasswordIconContent(
    private val isPasswordFocused: androidx.compose.runtime.MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unchanged: Int) {
        // Infix and and xor apply left to right, so this tests whether (unchanged and 11) differs
        // from 2. An argument of 2 lets a skipping composer skip, while 3 gives 1 and always
        // draws.
        if ((unchanged and 11 xor 2) != 0 || !composer.skipping) {
            ComposeHelpers.invokeComposable(composer) {
            Icon(
                painter = painterResource(
                    id = R.drawable.key_icon_password
                ),
                contentDescription = "Password Icon",
                modifier = androidx.compose.ui.Modifier.Companion.size(24.dp),
                tint = if (isPasswordFocused.value) AppColors.textDark else AppColors.grey600
            )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
