/*
 * Zero-argument action bound to a MyProfileViewModel; each invoke calls showUnexpectedError on it
 * and does nothing else.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import kotlin.jvm.internal.Lambda

class ViewModelRetryAction(private val viewModel: MyProfileViewModel) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.showUnexpectedError()
    }
}
