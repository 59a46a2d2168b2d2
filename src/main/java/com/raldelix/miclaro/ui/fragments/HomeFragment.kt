/*
 * Hosts the home screen as Compose content and turns HomeViewModel's navigation and dialog events
 * into navigation or activity launches. The view model's event flow is collected in a coroutine
 * started from onCreateView. The Compose tree gets the NavController, two activity-result
 * launchers and a setter for the pending destination. On start and resume the fragment refreshes
 * push notifications. If a cache flag says the services changed, it drops the cached registered
 * services and reloads services, subscriptions and customer info.
 */
package com.raldelix.miclaro.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.presentation.viewmodels.DialogEvent
import com.raldelix.miclaro.presentation.viewmodels.HomeViewModel
import com.raldelix.miclaro.ui.activities.MenuActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : BaseHomeFragment() {
    private var pendingTargetDestinationId: Int? = null

    internal val viewModel by viewModels<HomeViewModel>()

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is created. Each launcher reports to its own HomeActivityResultHandler.
     */
    internal val unregisteredServicesLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), HomeActivityResultHandler(this, 0)
    )
    internal val liteToFullTransitionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), HomeActivityResultHandler(this, 1)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val navController = findNavController()

        viewLifecycleOwner.lifecycleScope.launch {
            // launchIn starts a child of this coroutine, so event collection ends when that
            // lifecycle scope is cancelled.
            viewModel.bootstrap(navController).launchIn(this@launch)
        }

        return ComposeView(context = requireContext()).apply {
            setContent {
                ThemedComposable {
                    // The content gets launcher references and a lambda that writes
                    // pendingTargetDestinationId directly, the same field that
                    // setPendingTargetDestinationId sets.
                    HomeContentComposable(
                        navController = navController,
                        onRequestUnregisteredServices = unregisteredServicesLauncher::launch,
                        onRequestLiteToFullLogin = liteToFullTransitionLauncher::launch,
                        setPendingTargetDestinationId = { pendingTargetDestinationId = it }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.refreshPushNotifications()

        // Reload the services data when the services were modified
        val fromCached = CacheFacade.getCached(CacheKeys.KEY_SERVICES_MODIFIED)
        // Only the exact string "true" triggers a reload; a missing key or any other value is
        // ignored.
        fromCached?.takeIf { it == "true" }?.let {
            CacheFacade.removeCached(CacheKeys.KEY_REGISTERED_SERVICES)

            viewModel.loadUserServices()

            viewModel.loadUserSubscriptions()

            viewModel.loadCustomerInfo()

            // Removing the flag last makes the reload happen once per change. Because onStart runs
            // before onResume and clears the flag first, onResume reloads only if the flag is set
            // again in between.
            CacheFacade.removeCached(CacheKeys.KEY_SERVICES_MODIFIED)
        }

        // The bottom navigation menu belongs to the hosting MenuActivity.
        ((requireActivity() as? MenuActivity)?.let {
            // Runs only when the host is a MenuActivity; any other host leaves its navigation as
            // it is.
            it.showBottomNavigation()
        })
    }

    override fun onStart() {
        super.onStart()

        viewModel.refreshPushNotifications()

        // Reload the services data when the services were modified
        val fromCached = CacheFacade.getCached(CacheKeys.KEY_SERVICES_MODIFIED)
        fromCached?.takeIf { it == "true" }?.let {
            CacheFacade.removeCached(CacheKeys.KEY_REGISTERED_SERVICES)

            viewModel.loadUserServices()

            viewModel.loadUserSubscriptions()

            viewModel.loadCustomerInfo()

            CacheFacade.removeCached(CacheKeys.KEY_SERVICES_MODIFIED)
        }
    }

    /** Keeps the destination to open once the lite-to-full login returns; null clears it. */
    internal fun setPendingTargetDestinationId(targetDestinationId: Int?) {
        pendingTargetDestinationId = targetDestinationId
    }

    /**
     * The view model's navigation and dialog requests while the view lives: each one is carried out
     * by HomeViewModelEventCollector with [navController] and this fragment's launchers.
     */
    private fun HomeViewModel.bootstrap(navController: NavController): Flow<DialogEvent?> =
        navEvents.onEach { HomeViewModelEventCollector(this@HomeFragment, navController).emit(it) }
}
