/*
 * Reacts to results of activities launched from HomeFragment by refreshing its view model,
 * clearing cache entries and adjusting the MenuActivity host. The resultKind given at construction
 * picks the branch for every result the instance receives. In both branches, any result code other
 * than RESULT_OK leaves everything unchanged.
 */
package com.raldelix.miclaro.ui.fragments

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.NavHostFragment
import com.raldelix.miclaro.asynctask.LazyFactory
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.ui.activities.MenuActivity

/**
 * Maneja los resultados de las actividades lanzadas desde [HomeFragment]:
 * 0 para la pantalla de servicios no registrados, cualquier otro valor para la
 * transición de usuario lite a usuario completo.
 */
class HomeActivityResultHandler(
    private val homeFragment: HomeFragment,
    private val resultKind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (resultKind) {
            0 -> {
                // Only RESULT_OK triggers the refresh, so a cancelled screen changes nothing.
                val mexAdd = (result.resultCode == Activity.RESULT_OK)
                if (mexAdd) {
                    val vm = homeFragment.viewModel
                    // The cached registered-services entry is removed before the reload calls
                    // below are made.
                    CacheFacade.removeCached(CacheKeys.KEY_REGISTERED_SERVICES)
                    vm.loadUserServices()
                    // The added line also becomes one of the session's stored services.
                    vm.loadUserSubscriptions(true)
                    vm.loadCustomerInfo()
                    // The services-modified marker is cleared only after the reloads have been
                    // requested.
                    CacheFacade.removeCached(CacheKeys.KEY_SERVICES_MODIFIED)
                    // A host that isn't MenuActivity simply skips showing the bottom navigation.
                    val menuAct = (homeFragment.requireActivity() as? MenuActivity)
                    menuAct?.showBottomNavigation()
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.getData()
                    if (data != null) {
                        // A null intent or any other action leaves the home untouched.
                        if (data.getAction() == "com.raldelix.miclaro.LITE_TO_FULL_TRANSITION") {
                            homeFragment.viewModel.reload()
                            CacheFacade.removeCached(CacheKeys.KEY_SERVICES_MODIFIED)
                            (homeFragment.requireActivity() as? MenuActivity)?.refreshMenu()
                            // -1 is the default when the extra is absent. For example, a
                            // lite-to-full result with no target skips navigation and recreates
                            // the host.
                            val navDest = data.getIntExtra("com.raldelix.miclaro.LITE_TO_FULL_TARGET_DESTINATION", -1)
                            if (navDest != -1) {
                                try {
                                    // navigate throws when the id is unknown to the current graph,
                                    // and any exception falls back to recreating MenuActivity. A
                                    // host of another type gets neither navigation nor recreation.
                                    NavHostFragment.findNavController(homeFragment).navigate(
                                        navDest,
                                        LazyFactory.bundleOf(
                                            Pair("isUserLite", false)
                                        ),
                                        null
                                    )
                                } catch (e: Exception) {
                                    (homeFragment.requireActivity() as? MenuActivity)?.recreate()
                                }
                            } else {
                                (homeFragment.requireActivity() as? MenuActivity)?.recreate()
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The result's intent, under the accessor name that the handler above calls. */
private fun ActivityResult.getData(): android.content.Intent? = data
