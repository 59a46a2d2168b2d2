/*
 * Draws a header bar with a back button from the title held in a ValidationUiState, for use as a
 * composable lambda that takes a Composer and change bits. The state is read on each draw, so a
 * null headerTitle draws nothing at all. Pressing back either restores a backed-up lite session or
 * deletes tokens and user data, and in both cases finishes the activity.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.R
import com.raldelix.miclaro.entities.users.SessionBackupHolder
import com.raldelix.miclaro.entities.users.SessionRestorer
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceServiceTypesViewModel
import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState
import resources.PainterResources

class BackNavigationBarContent(
    private val state: State<Any?>,
    private val viewModel: SecuredDeviceServiceTypesViewModel,
    private val activity: Activity
) : (Any?, Any?) -> Unit {
    /**
     * 0xb keeps bits 1, 2 and 8. Only a masked value of 2 with skipping true skips. Any other
     * value draws the bar.
     */
    override fun invoke(composerValue: Any?, changedValue: Any?) {
        val composer = composerValue as Composer
        val changed = (changedValue as Number).toInt()
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // The cast throws ClassCastException if the state holds anything other than a
            // ValidationUiState.
            val headerTitle = (state.value as ValidationUiState).headerTitle
            if (headerTitle != null) {
                val backButtonIcon = PainterResources.painterResource(
                    R.drawable.arrow_back_black,
                    composer,
                    6
                )
                // Receives the title, the click handler, the arrow icon and the composer, while
                // the literal arguments are passed through as given.
                kotlin.collections.r0_2.a(
                    headerTitle,
                    {
                        // Restores a backed-up lite session, otherwise clears the stored session data.
                        if (SessionBackupHolder.liteSessionBackUp != null) {
                            SessionRestorer.restoreLiteSession(activity)
                            // Both branches end in finish(), and here it runs only after
                            // restoreLiteSession returns.
                            activity.finish()
                        } else {
                            // Tokens are removed before user data, and the activity finishes only
                            // after both clears return.
                            Tokens.delete(activity)
                            UserData.clearUserData(activity)
                            activity.finish()
                        }
                    },
                    backButtonIcon,
                    0L,
                    composer,
                    512,
                    8
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
