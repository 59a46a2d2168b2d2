/*
 * Returns the same stored home fragment every time it is invoked.
 */
package com.raldelix.miclaro.ui.fragments

class HomeFragmentProvider(private val fragment: HomeFragment) : Function0<HomeFragment> {

    override fun invoke(): HomeFragment {
        return fragment
    }
}
