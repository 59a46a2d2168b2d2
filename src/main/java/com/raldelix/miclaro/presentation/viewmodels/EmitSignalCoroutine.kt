package com.raldelix.miclaro.presentation.viewmodels

/**
 * Emits OnLogout into _sideEffects; suspending, so it must be called from a coroutine.
 */
suspend fun MyProfileViewModel.emitSignal(){
    _sideEffects.emit(MyProfileEffects.OnLogout)
}
