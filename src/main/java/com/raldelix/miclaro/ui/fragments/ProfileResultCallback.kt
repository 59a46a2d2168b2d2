/*
 * Serves several of the profile fragment's result requests with one callback class, where type
 * decides how the output is read. Types 0 to 3 read it as an ActivityResult and types 4 and 5 as a
 * Boolean. Every other type passes it as a nullable Boolean to onPhotoCaptured. Successful results
 * start view model updates in the view model's scope.
 */
package com.raldelix.miclaro.ui.fragments

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.ResetStateContinuation
import com.raldelix.miclaro.presentation.viewmodels.SelectedMsisdnUpdater
import com.raldelix.miclaro.presentation.viewmodels.UpdateEmailLambda
import kotlinx.coroutines.launch

class ProfileResultCallback(
    private val fragment: MyProfileFragment, private val type: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(output: Any?) {
        // If a type is paired with the wrong kind of output, the cast throws; for example, a
        // Boolean output with type 2 fails at the ActivityResult cast.
        when (type) {
            0 -> MyProfileFragment.onLiteToFullResult(fragment, output as ActivityResult)

            1 -> {
                val result = output as ActivityResult
                // Only RESULT_OK with a non-null selectedMsisdn extra updates the view model; a
                // cancel or a missing extra does nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    val selectedMsisdn = result.data?.getStringExtra("selectedMsisdn")
                    if (selectedMsisdn != null) {
                        fragment.viewModel.viewModelScope.launch(block = SelectedMsisdnUpdater(fragment.viewModel, selectedMsisdn))
                    }
                }
            }

            2 -> {
                val result = output as ActivityResult
                // As with type 1, both an OK result and a non-null newEmailAddress extra are
                // needed before the email update runs.
                if (result.resultCode == Activity.RESULT_OK) {
                    val newEmail = result.data?.getStringExtra("newEmailAddress")
                    if (newEmail != null) {
                        fragment.viewModel.viewModelScope.launch(block = UpdateEmailLambda(fragment.viewModel, newEmail))
                    }
                }
            }

            3 -> {
                val result = output as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Reads no extra: an OK result alone starts the reset.
                    fragment.viewModel.viewModelScope.launch(block = ResetStateContinuation(fragment.viewModel))
                }
            }

            4 -> {
                // true goes on to the camera; false shows the unexpected error and then clears it
                // at once. A null output fails the cast.
                if (output as Boolean) {
                    fragment.launchCamera()
                } else {
                    fragment.viewModel.showUnexpectedError()
                    fragment.viewModel.clearError()
                }
            }

            5 -> {
                // Same pattern as type 4, but true opens the gallery picker instead.
                if (output as Boolean) {
                    fragment.launchGalleryPicker()
                } else {
                    fragment.viewModel.showUnexpectedError()
                    fragment.viewModel.clearError()
                }
            }

            else -> MyProfileFragment.onPhotoCaptured(fragment, output as Boolean?)
        }
    }
}
