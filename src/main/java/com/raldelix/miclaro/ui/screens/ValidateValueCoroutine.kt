/*
 * A suspend block for a coroutine builder that asks the ValidationViewModel to validate value
 * under validationType; the scope argument is not used.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.ValidationViewModel
import kotlinx.coroutines.CoroutineScope

class ValidateValueCoroutine(
    private val viewModel: ValidationViewModel,
    private val value: String,
    private val validationType: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.validateField(value, validationType)
    }
}
