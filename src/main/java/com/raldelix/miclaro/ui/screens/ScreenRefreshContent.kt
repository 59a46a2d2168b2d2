/*
 * Re-invokes m_2.g with the captured NavController, view model, msisdn and default bits, ignoring
 * the change value it receives.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

class ScreenRefreshContent(
    private val changedBits: Int,
    private val defaultBits: Int,
    private val navController: NavController,
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val msisdn: String
) : (Any?, Any?) -> Unit {
    override fun invoke(composerValue: Any?, changedValue: Any?) {
        val composer = composerValue as Composer
        coil3.network.m_2.g(
            g3_2.a(changedBits or 1),
            defaultBits,
            composer,
            navController,
            viewModel,
            msisdn
        )
    }
}
