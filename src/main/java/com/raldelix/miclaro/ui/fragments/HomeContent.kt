package com.raldelix.miclaro.ui.fragments

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.HomeViewModel
import com.raldelix.miclaro.utilities.HomeScreen

/**
 * The home tab's content inside HomeFragment's ComposeView: the home screen of the fragment's
 * HomeViewModel (the same instance as the fragment's `viewModels()`, from the fragment's store)
 * in a scaffold. The screen's actions go to the view model; its requests come back to the fragment
 * (HomeViewModelEventCollector), which opens the screen to add services with
 * [onRequestUnregisteredServices] and the lite-to-full login with [onRequestLiteToFullLogin] after
 * keeping the target with [setPendingTargetDestinationId]. The content starts neither itself.
 */
@Composable
fun HomeContentComposable(
    navController: NavController,
    onRequestUnregisteredServices: (Intent) -> Unit,
    onRequestLiteToFullLogin: (Intent) -> Unit,
    setPendingTargetDestinationId: (Int?) -> Unit,
) {
    val viewModel = viewModel<HomeViewModel>()
    Scaffold(containerColor = MaterialTheme.colorScheme.background) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            HomeScreen(viewModel, navController)
        }
    }
}
