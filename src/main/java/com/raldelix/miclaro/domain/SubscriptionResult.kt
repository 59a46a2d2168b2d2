/*
 * Result of the subscriptions request in GetUserSubscriptionsUseCase: either the loaded services
 * or the raw ApiResponse for handleErrors.
 */
package com.raldelix.miclaro.domain

import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.networking.ApiResponse

sealed class SubscriptionResult {
    data class Success(val subscriptions: ArrayList<Subscriptions>): SubscriptionResult()
    data class Error(val httpResponse: ApiResponse): SubscriptionResult()
}
