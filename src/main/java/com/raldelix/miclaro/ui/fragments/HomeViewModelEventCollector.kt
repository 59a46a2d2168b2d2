/*
 * Turns the home view model's DialogEvent stream into navigation, activity launches and dialogs on
 * HomeFragment. Navigation goes through the NavController passed at construction, except for the
 * unregistered-services action, which is launched through the fragment's result launcher. Each
 * branch ends by calling consumeNavEvent on the view model.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.raldelix.miclaro.R
import com.raldelix.miclaro.presentation.viewmodels.DialogEvent
import com.raldelix.miclaro.presentation.viewmodels.NavigateAndHideBottomNav
import com.raldelix.miclaro.presentation.viewmodels.NavigateDirection
import com.raldelix.miclaro.presentation.viewmodels.LiteUserRestrictedNavigation
import com.raldelix.miclaro.presentation.viewmodels.ShowInformativeDialog
import com.raldelix.miclaro.presentation.viewmodels.ShowErrorWithMessage
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.ui.activities.MenuActivity
import com.raldelix.miclaro.controller.UnRegisteredServicesActivity
import com.raldelix.miclaro.utilities.LiteLoginFlowHelper
import com.raldelix.miclaro.utilities.SessionInvalidator
import android.content.Intent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector de eventos del ViewModel para navegación.
 */
class HomeViewModelEventCollector(
    private val fragment: HomeFragment,
    private val navController: NavController
) : FlowCollector<DialogEvent?> {
    override suspend fun emit(value: DialogEvent?) {
        // A null emission carries no event and returns without consuming anything.
        if (value == null) {
            return

        }
        when (value) {
            is NavigateDirection -> {
                // This only matches an ActionOnlyNavDirections with this action id. That action is
                // started as an activity through unregisteredServicesLauncher so a result returns
                // to the fragment, while every other direction goes through navController.
                if (value.directions == ActionOnlyNavDirections(R.id.action_navigation_home_to_unRegisteredServicesActivity)) {
                    val intent = Intent(fragment.requireContext(), UnRegisteredServicesActivity::class.java)
                    fragment.unregisteredServicesLauncher.launch(intent)
                } else {
                    navController.navigate(value.directions)
                }
                fragment.viewModel.consumeNavEvent()
                return

            }
            is NavigateAndHideBottomNav -> {
                // The bottom navigation is hidden before navigating. A host that isn't
                // MenuActivity skips only this step.
                val menuAct = (fragment.requireActivity() as? MenuActivity)
                menuAct?.hideBottomNavigation()
                if (value.directions == ActionOnlyNavDirections(R.id.action_navigation_home_to_unRegisteredServicesActivity)) {
                    val intent = Intent(fragment.requireContext(), UnRegisteredServicesActivity::class.java)
                    fragment.unregisteredServicesLauncher.launch(intent)
                } else {
                    navController.navigate(value.directions)
                }
                fragment.viewModel.consumeNavEvent()
                return

            }
            is LiteUserRestrictedNavigation -> {
                // The target is stored on the fragment first. Activity, launcher and id are read
                // now, outside the coroutine.
                fragment.setPendingTargetDestinationId(value.targetDestinationId)
                val cx = fragment.requireActivity()
                val launcher = fragment.liteToFullTransitionLauncher
                val targetId = value.targetDestinationId
                // MainScope creates a new scope on the main dispatcher that is not tied to the
                // fragment's lifecycle. launch returns at once, so consumeNavEvent below can run
                // before the helper does.
                MainScope().launch {
                    LiteLoginFlowHelper.launchLiteLoginWithTarget(cx, launcher, targetId)
                }
                fragment.viewModel.consumeNavEvent()
                return

            }
            is ShowInformativeDialog -> {
                val hst = fragment.activity
                // The dialog is shown only on an attached activity that is neither finishing nor
                // destroyed, but the event is consumed either way.
                if (hst != null && !hst.isFinishing && !hst.isDestroyed) {
                    SessionInvalidator.showInvalidTokenDialog(hst)
                }
                fragment.viewModel.consumeNavEvent()
            }
            is ShowErrorWithMessage -> {
                // A failed load of the home: an expired session asks for a new login, as a
                // rejected token does elsewhere; any other failure shows its message (or the
                // generic one).
                val hst = fragment.activity
                if (hst != null && !hst.isFinishing && !hst.isDestroyed) {
                    // Compared with the localized expired-session text. For example, a null
                    // message never matches and falls through to the generic
                    // error_processing_request text.
                    if (value.message == hst.getString(R.string.expired_session)) {
                        SessionInvalidator.showInvalidTokenDialog(hst)
                    } else {
                        AppUtils.showDialog(hst, R.string.empty_title,
                            value.message ?: hst.getString(R.string.error_processing_request), R.string.accept)
                    }
                }
                fragment.viewModel.consumeNavEvent()
            }
        }
    }
}
