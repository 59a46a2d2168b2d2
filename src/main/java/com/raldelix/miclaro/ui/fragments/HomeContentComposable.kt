/*
 * Draws the home screen body: a full-size box inset by the scaffold's padding, holding HomeScreen,
 * which gets the fragment's view model and the nav controller.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.raldelix.miclaro.utilities.HomeScreen

class HomeContentComposable(
    private val fragment: HomeFragment, private val navController: NavController
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Applying paddingValues keeps the content out of the space the enclosing Scaffold
        // reserves.
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            HomeScreen(
                fragment.viewModel, navController
            )
        }
    }
}
