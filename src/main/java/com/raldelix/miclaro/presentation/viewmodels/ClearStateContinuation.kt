package com.raldelix.miclaro.presentation.viewmodels

import kotlinx.coroutines.flow.update

/**
 * Clears any pending navigation event by setting it to null.
 */
internal suspend fun MyProfileViewModel.clearNavEvents() =
    mutableNavEvents.update { null }
