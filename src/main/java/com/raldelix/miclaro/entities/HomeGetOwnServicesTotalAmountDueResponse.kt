/*
 * Holds a nullable total amount, which is null unless a value is given.
 */
package com.raldelix.miclaro.entities

data class HomeGetOwnServicesTotalAmountDueResponse(
   val totalAmount: Float? = null
)
