package com.raldelix.miclaro.controller

import com.raldelix.miclaro.R
import com.raldelix.miclaro.vewmodel.ForbiddenState
import com.raldelix.miclaro.vewmodel.ErrorState
import com.raldelix.miclaro.utilities.SessionInvalidator
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the ViewModel's event [SharedFlow][kotlinx.coroutines.flow.SharedFlow].
 * Shows the error message or the invalid session dialog, then hides the loading indicator.
 */
internal suspend fun observeEvents(activity: QueryCambiazoPrepaid) {
    // Each event is handled once; any other event type is ignored.
    activity.viewModel.sideEffect.collectLatest { event ->
        when (event) {
            is ErrorState -> {
                activity.showMessageDialogWithResource(
                    R.string.empty_title, event.message, true,
                )
                // The loading indicator is dismissed on errors too, so it never stays up behind
                // the message dialog.
                activity.loadingDialog.dismiss()
            }

            is ForbiddenState -> {
                // A forbidden response means the session is no longer valid, so it gets its own
                // dialog instead of a generic error.
                SessionInvalidator.showInvalidTokenDialog(activity)
                activity.loadingDialog.dismiss()
            }

            else -> { }
        }
    }
}
