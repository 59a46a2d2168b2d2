package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Customer

/**
 * Whether the customer's basic information (name, document and e-mail) is complete; options that
 * need it ask the customer to complete it first.
 */
enum class CustomerInfoBasicStatus {
    Ok,
    Incomplete
}

/** The basic-information status of this customer, read from the profile the session holds. */
val Customer.usuarioHasInfoBasica: CustomerInfoBasicStatus
    get() {
        val profile = userProfile ?: return CustomerInfoBasicStatus.Incomplete
        val complete = !profile.firstName.isNullOrBlank() &&
            !profile.documentIdentifier.isNullOrBlank() &&
            !profile.email.isNullOrBlank()
        return if (complete) CustomerInfoBasicStatus.Ok else CustomerInfoBasicStatus.Incomplete
    }

/**
 * How many products the customer has registered, as the home screen shows it: each registered
 * service counts one per service category (a multi-plan service holds several), and one when it
 * names none. A service without a number holds none.
 */
val List<Subscriptions>.numberOfProductsString: String
    get() = sumOf { service ->
        val categories = service.serviceCategories
        if (service.serviceNumber.isNullOrBlank()) 0 else if (categories.isNullOrEmpty()) 1 else categories.size
    }.toString()
