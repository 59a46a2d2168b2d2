/*
 * Draws a back button titled from TitleHolder.titleText; pressing it runs NavigateBackLambda2 on
 * the held NavController.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.screens.NavigateBackLambda2
import com.raldelix.miclaro.ui.utils.TitleHolder

class BackButtonLambda2(private val navController: NavController) {
    @Composable
    operator fun invoke() {
        // The title is read each time this composes.
        BackButton(TitleHolder.titleText, NavigateBackLambda2(navController), painterResource(R.drawable.arrow_back_black))
    }
}
