/*
 * Returns the content lambda for one lazy list item. It uses the index to take that row's title
 * and icon from rowDataItems and renders a ServiceTypeRow. The row's click action is
 * NavigateByValidationType, built from the same state, index and NavController.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState
import com.raldelix.miclaro.utilities.ServiceTypeRow

internal fun LazyItemContent(
	state: ValidationUiState,
	navController: androidx.navigation.NavController
): @Composable LazyItemScope.(Int) -> Unit = { index ->
	ServiceTypeRow(
		title = state.rowDataItems[index].title,
		iconRes = painterResource(id = state.rowDataItems[index].iconRes),
		onClickAction = NavigateByValidationType(state, index, navController)
	)
}
