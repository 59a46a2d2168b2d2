/*
 * Turns a digits callback into a call to onRevalidateCard with the card and Activity fixed at
 * construction; the digits pass through unchanged and the callback's result is dropped.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import kotlin.jvm.internal.Lambda

class CardDigitsRevalidateAction(
    private val onRevalidateCard: Function3<CreditCard, String?, Activity, Any>,
    private val card: CreditCard,
    private val activity: Activity
) : Lambda<Any>(1), Function1<String, Any> {
    override fun invoke(digits: String): Any {
        onRevalidateCard.invoke(card, digits, activity)
        return Unit
    }
}
