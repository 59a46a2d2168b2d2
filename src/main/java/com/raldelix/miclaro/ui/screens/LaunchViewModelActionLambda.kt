/*
 * Load callback: each call launches a new CmsContentLoadLambda coroutine in the view model's
 * viewModelScope. That coroutine is cancelled when the view model is cleared.
 */
package com.raldelix.miclaro.ui.screens

import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.CmsContentLoadLambda
import com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel2
import kotlinx.coroutines.launch

class LaunchViewModelActionLambda(
    private val viewModel: CmsContentViewModel2
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = CmsContentLoadLambda(viewModel, null))
    }
}
