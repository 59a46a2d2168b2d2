/*
 * Reacts to one DialogEvent from a view model. Navigation events push their directions on the
 * NavController. The informative-dialog event shows the invalid-token dialog. The lite-user
 * restriction event does nothing. onNavConsumed is called after every event except the lite-user
 * one.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.DialogEvent
import com.raldelix.miclaro.presentation.viewmodels.LiteUserRestrictedNavigation
import com.raldelix.miclaro.presentation.viewmodels.NavigateAndHideBottomNav
import com.raldelix.miclaro.presentation.viewmodels.NavigateDirection
import com.raldelix.miclaro.presentation.viewmodels.ShowInformativeDialog
import com.raldelix.miclaro.ui.activities.MenuActivity
import com.raldelix.miclaro.utilities.SessionInvalidator

internal suspend fun collectNavEvents(
    navEvents: DialogEvent,
    navController: NavController,
    onNavConsumed: () -> Unit,
    activity: Activity?
) {
    when (navEvents) {

        is NavigateDirection -> {
            navController.navigate(navEvents.directions)
            onNavConsumed()
        }

        is NavigateAndHideBottomNav -> {
            (activity as? MenuActivity)?.hideBottomNavigation()
            // The bottom bar is hidden first, and only when the activity is a MenuActivity;
            // navigation still happens for any other activity or a null one.
            navController.navigate(navEvents.directions)
            onNavConsumed()
        }

        is LiteUserRestrictedNavigation -> {

        }

        ShowInformativeDialog.INSTANCE -> {
            // The dialog is skipped when the activity is null, finishing or destroyed, but
            // onNavConsumed is still called.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                SessionInvalidator.showInvalidTokenDialog(
                    activity
                )
            }
            onNavConsumed()
        }
    }
}
