/*
 * Collects push notification message types for the home screen: a balance message stores the
 * secured line option's name as requestBalance in the UI state, and an announcement emits a
 * refresh side effect.
 */
package com.raldelix.miclaro.presentation.viewmodels

import kotlinx.coroutines.flow.update

/**
 * collect suspends for as long as the flow keeps emitting, so the caller waits here until it
 * completes.
 */
private suspend fun HomeViewModel.collectPushNotifications() =
    pushNotificationsRepository.messageTypes().collect { messageType ->
        when (messageType) {
            PushNotifications.Type.BALANCE -> {
                // With no such option, or an option without a name, the balance message changes
                // nothing.
                getHomeOption(SecuredLineRepository.OPTION_KEY)?.name?.let { securedLine ->
                    mutableUiState.update {
                        it.copy(requestBalance = securedLine)
                    }
                }
            }
            PushNotifications.Type.ANNOUNCEMENT -> {
                mutableSideEffects.emit(HomeSideEffects.RefreshAnnouncements)
            }
        }
    }
