/*
 * Builds LazyColumn content from a ValidationUiState. It emits one item per entry in rowDataItems,
 * and each item is rendered by LazyItemContent with the same state and NavController.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState

internal class LazyColumnContent(
	private val state: ValidationUiState,
	private val navController: androidx.navigation.NavController
) : (LazyListScope) -> Unit {
	override fun invoke(scope: LazyListScope) {
		// The item count comes from rowDataItems.size, so each index passed to LazyItemContent
		// stays within that list's bounds.
		scope.items(
			state.rowDataItems.size,
			itemContent = LazyItemContent(state, navController)
		)
	}
}
