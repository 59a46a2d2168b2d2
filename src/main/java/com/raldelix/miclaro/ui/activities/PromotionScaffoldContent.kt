/*
 * Draws the promotion screen in a MaterialTheme box that fills the screen and centres its content,
 * driven by the view model's uiState. Loading shows a spinner. A Success whose promotion has show
 * set renders PromotionScreen with a close callback that finishes the activity. Success with show
 * false, NoPromotion and Error all finish the activity instead, and any other state draws nothing.
 */
package com.raldelix.miclaro.ui.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.raldelix.miclaro.presentation.viewmodels.PromotionUiState
import com.raldelix.miclaro.ui.composables.PromotionScreen
import com.raldelix.miclaro.ui.theme.DefaultIndicatorColor

@Composable
internal fun PromotionScaffoldContent(activity: PromotionActivity) {
    MaterialTheme {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Collection pauses while the activity is below STARTED, and each new state recomposes
            // this block.
            val uiState by activity.viewModel.uiState.collectAsStateWithLifecycle()
            when (uiState) {
                is PromotionUiState.Loading -> {
                    CircularProgressIndicator(color = DefaultIndicatorColor)
                }
                is PromotionUiState.Success -> {
                    // uiState is a delegated local, so Kotlin cannot smart-cast it and the cast
                    // must be written out here and again below.
                    val promotion = (uiState as PromotionUiState.Success).promotion
                    if (promotion.show) {
                        PromotionScreen(
                            promotion,
                            (uiState as PromotionUiState.Success).popUpState,
                            { activity.finish() }
                        )
                    } else {
                        // LaunchedEffect keyed on Unit runs the finish once when this branch
                        // enters composition, not on every recomposition.
                        LaunchedEffect(Unit) { activity.finish() }
                    }
                }
                is PromotionUiState.NoPromotion -> {
                    LaunchedEffect(Unit) { activity.finish() }
                }
                is PromotionUiState.Error -> {
                    LaunchedEffect(Unit) { activity.finish() }
                }
                else -> {
                }
            }
        }
    }
}
