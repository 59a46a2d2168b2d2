/*
 * Handles a tap in the domain choice dialog by setting the global API domain to the one picked.
 */
package com.raldelix.miclaro.ui.fragments

import android.content.DialogInterface
import com.raldelix.miclaro.networking.ApiEndpoints

class DomainSelectionListener(
    private val fragment: HelpFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val domains = fragment.viewModel.buildSortedDomainList()
        // which indexes a freshly built sorted list, so its order must match the order shown; only
        // the text before the first line break is the key.
        val domain = domains[which].split("\n")[0]
        ApiEndpoints.DOMAIN = ApiEndpoints.DOMAINS[domain]
    }
}
