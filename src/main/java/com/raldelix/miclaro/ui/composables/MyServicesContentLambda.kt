/*
 * Calls myServicesCardsRow with the captured modifier, labels, loading flag, subscription list and
 * both callbacks, plus the composer it receives, and returns Unit.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import java.util.ArrayList
import com.bumptech.glide.ComposeHelpers

class MyServicesContentLambda(
    private val modifier: Modifier,
    private val myServicesLabel: String,
    private val manageLabel: String,
    private val isLoading: Boolean,
    private val subscriptionsList: ArrayList<Subscriptions>,
    private val manageOnClick: () -> Unit,
    private val onItemSelected: (Subscriptions) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The second argument is cast but its value is not used. Instead, changed or 1 sets the
        // lowest bit, so captured flags 4 are passed on as 5, and defaultFlags goes through
        // unchanged.
        com.bumptech.glide.e.myServicesCardsRow(modifier, myServicesLabel, manageLabel, isLoading, subscriptionsList, manageOnClick, onItemSelected, composer, g3_2.a(changed or 1), defaultFlags)
        return Unit
    }
}
