/*
 * Composable lambda that calls SmsCodeScreen again with the NavController,
 * SecuredDeviceTokenSmsViewModel, msisdn and defaultFlags captured at construction.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

internal class ViewModelContent(
    private val changed: Int,
    private val defaultFlags: Int,
    private val navController: NavController,
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val msisdn: String
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The flags given to invoke are ignored. The stored changed has its lowest bit set before
        // g3_2.a; for example, 4 becomes 5. The defaultFlags value is passed on unchanged.
        SmsCodeScreen(
            changed = g3_2.a(changed or 1),
            defaultFlags = defaultFlags,
            composer = composer,
            navController = navController,
            viewModel = viewModel,
            msisdn = msisdn
        )
    }

}
