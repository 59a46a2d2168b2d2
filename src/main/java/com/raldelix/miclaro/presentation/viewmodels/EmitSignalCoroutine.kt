package com.raldelix.miclaro.presentation.viewmodels

/**
 * Emits OnLogout into _sideEffects; suspending, so it must be called from a coroutine.
 */
suspend fun MyProfileViewModel.emitSignal(){
    _sideEffects.emit(MyProfileEffects.OnLogout)
}

/** The logout request as a coroutine body for `launch(block = ...)`. */
class EmitSignalCoroutine(
    private val viewModel: MyProfileViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.emitSignal()
}
