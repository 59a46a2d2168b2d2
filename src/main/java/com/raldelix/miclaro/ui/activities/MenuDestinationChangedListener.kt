/*
 * Navigation listener for MenuActivity that shows the bottom navigation whenever the new
 * destination is one of five top-level screens: home, outages, payments, profile or recharges.
 */
package com.raldelix.miclaro.ui.activities

import androidx.navigation.NavDestination
import androidx.navigation.x_2
import androidx.navigation.NavController
import com.raldelix.miclaro.R

class MenuDestinationChangedListener(val activity: MenuActivity) : x_2 {

    override fun a(controller: NavController, destination: NavDestination) {
        when (destination.id) {
            R.id.navigation_home,
            R.id.navigation_outages,
            R.id.navigation_payments,
            R.id.navigation_profile,
            R.id.navigation_recharges -> {
                // Other destinations leave the bar as it is; nothing in this listener hides it.
                activity.showBottomNavigation()
                return
            }
            else -> return
        }
    }
}
