package com.raldelix.miclaro.presentation.viewmodels

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that sends [viewModel]'s user to registration (emitProfileInitialEvent), as
 * the profile screen launches it in the view model's scope when no session token exists.
 */
@Suppress("FunctionName")
fun ProfileInitialEventEmitter(viewModel: ProfileViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.emitProfileInitialEvent()
}
