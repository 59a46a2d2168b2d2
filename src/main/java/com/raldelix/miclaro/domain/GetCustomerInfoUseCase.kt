/*
 * Reads the customer held by the UserData instance without any network call or connectivity check,
 * and reports a missing customer as an invalid session.
 */
package com.raldelix.miclaro.domain

import android.content.Context
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.entities.users.Customer
import com.raldelix.miclaro.entities.users.UserData

class GetCustomerInfoUseCase(val context: Context) : KUseCase<UseCaseResult<Customer>> {

    override suspend fun invoke(): UseCaseResult<Customer> {
        val userData = UserData.getInstance(context)
        val customer = userData.customer
        // A null customer yields INVALID_SESSION; any other value is wrapped in Success as it is.
        return if (customer == null) {
            val error = UseCaseResult.Error(UseCaseErrorTypes.INVALID_SESSION)
            error
        } else {
            val customerInfo = UseCaseResult.Success(customer)
            customerInfo
        }
    }
}
