/*
 * Starts a ProfileInitialEventEmitter coroutine in the ProfileViewModel's viewModelScope and
 * returns at once, so the job ends with that scope and the caller does not wait for it.
 */
package com.raldelix.miclaro.ui.screens

import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.ProfileInitialEventEmitter
import com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class LaunchHomeJobAction(private val viewModel: ProfileViewModel) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        viewModel.viewModelScope.launch(block = ProfileInitialEventEmitter(viewModel))
        return Unit
    }
}
