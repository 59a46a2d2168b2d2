/*
 * Starts a coroutine in the profile view model's viewModelScope that runs CacheRefreshCoroutine.
 */
package com.raldelix.miclaro.ui.screens

import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.CacheRefreshCoroutine
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import kotlinx.coroutines.launch

class LaunchViewModelJobAction2(
    private val viewModel: MyProfileViewModel
) : () -> Unit {
    override fun invoke() {
        // Returns at once. The launched Job is not kept, so only the view model's scope can cancel
        // it.
        viewModel.run { viewModelScope.launch {
            CacheRefreshCoroutine(viewModel)
        } }

    }
}
