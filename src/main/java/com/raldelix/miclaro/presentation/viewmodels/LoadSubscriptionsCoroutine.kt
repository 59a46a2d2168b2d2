/*
 * Fills the home screen's subscription list in the shared UI state, picking the request by the
 * isUserLite flag read from that same state. Loading is switched on with an empty list before
 * either request. Full users get the list from userSubscriptionsUseCase and lite users from
 * userLiteRegisteredServiceInformationUseCase. On success both paths store the list, clear loading
 * and set showCurrentBalance from the plan types. An invalid session calls clearNavEvents and a
 * lite-user error calls openAppInfo; neither clears isLoading. Any other full-user error only
 * clears loading.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.domain.UseCaseResult
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.entities.balance.planes.PlanType
import kotlinx.coroutines.flow.update

/**
 * Carga las suscripciones del usuario, validando primero si es usuario lite.
 * Para usuarios lite, obtiene la información del servicio registrado.
 */
private suspend fun HomeViewModel.loadSubscriptionsCoroutine() {

    // The old list is dropped here, so it is not on screen while the request runs.
    mutableUiState.update {
        it.copy(isLoading = true, subscriptionsList = arrayListOf())
    }

    if (!uiState.value.isUserLite) {

        if (uiState.value.isUserLite) return

        val result = userSubscriptionsUseCase()

        if (result is UseCaseResult.Success) {

            val subscriptionsList = result.data

            val allSubscriptionsPrepaid = subscriptionsList.all {
                val planType = PlanType.getPlanTypeFromDescription(
                    it.planType.name
                )

                planType.isPrepaidForBalance
            }

            // all() is true for an empty list, so emptiness is checked on its own. An empty list
            // gives false, and one prepaid plus one postpaid plan gives true.
            val isEmpty = subscriptionsList.isEmpty()

            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    subscriptionsList = subscriptionsList,
                    showCurrentBalance = !isEmpty && !allSubscriptionsPrepaid
                )
            }

        } else if (
            result is UseCaseResult.Error &&
            UseCaseErrorTypes.INVALID_SESSION == result.error
        ) {
            clearNavEvents()
        } else {
            mutableUiState.update {
                it.copy(isLoading = false)
            }
        }

    } else {

        val result = userLiteRegisteredServiceInformationUseCase()

        if (result is UseCaseResult.Error) {

            openAppInfo()

        } else if (result is UseCaseResult.Success) {

            // A lite user has a single registered service: the list holds only it, as on the full
            // path.
            val subscriptionsList = result.data

            val allSubscriptionsPrepaid = PlanType.getPlanTypeFromDescription(
                result.data[0].planType.name
            ).isPrepaidForBalance

            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    subscriptionsList = subscriptionsList,
                    showCurrentBalance = !allSubscriptionsPrepaid
                )
            }
        }
    }
}
