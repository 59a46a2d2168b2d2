/*
 * Launches an EmitSignalCoroutine for the MyProfileViewModel in its viewModelScope without waiting
 * for it; the Job returned by launch is discarded, so the caller cannot cancel it.
 */
package com.raldelix.miclaro.ui.screens

import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.EmitSignalCoroutine
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class LaunchViewModelJobAction(private val viewModel: MyProfileViewModel) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        viewModel.viewModelScope.launch(block = EmitSignalCoroutine(viewModel))
        return Unit
    }
}
