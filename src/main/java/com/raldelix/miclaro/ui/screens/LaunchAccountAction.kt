/*
 * Click action that launches EmitDismissCoroutine in the view model's viewModelScope. Invoke
 * returns at once, and the work is cancelled if the view model is cleared.
 */
package com.raldelix.miclaro.ui.screens

import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel2
import com.raldelix.miclaro.presentation.viewmodels.EmitDismissCoroutine
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

internal class LaunchAccountAction(
    private val viewModel: CmsContentViewModel2
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        viewModel.viewModelScope.launch { EmitDismissCoroutine(viewModel) }
    }

}
