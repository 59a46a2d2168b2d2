/*
 * Calls AppUtils.ServiceScreen with the NavController, SecuredDeviceTokenSmsViewModel and msisdn
 * captured at construction. Here the flag arguments come before the composer, unlike the other
 * wrappers that pass the composer first.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import kotlin.jvm.internal.Lambda

class MsisdnScreenComposable(
    private val changed: Int,
    private val defaultMask: Int,
    private val navController: androidx.navigation.NavController,
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val msisdn: String
) : Lambda<Any>(2), Function2<Composer, Int, Any> {
    override fun invoke(composer: Composer, index: Int): Any {
        // changed or 1 sets bit 0, so 0 becomes 1 and 3 stays 3.
        AppUtils.ServiceScreen(androidx.compose.runtime.g3_2.a(changed or 1), defaultMask, composer, navController, viewModel, msisdn)
        return Unit
    }
}
