/*
 * Calls LazyFactory.ScreenContent with the SmsTokenViewModel and NavController captured at
 * construction, plus the stored flags: changed with bit 0 set, so 6 becomes 7, and defaultMask
 * unchanged.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.asynctask.LazyFactory
import com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel
import kotlin.jvm.internal.Lambda

class ScreenContentComposable(
    private val viewModel: SmsTokenViewModel,
    private val navController: androidx.navigation.NavController,
    private val changed: Int,
    private val defaultMask: Int
) : Lambda<Any>(2), Function2<Composer, Int, Any> {
    override fun invoke(composer: Composer, index: Int): Any {
        LazyFactory.ScreenContent(viewModel, navController, composer, androidx.compose.runtime.g3_2.a(changed or 1), defaultMask)
        return Unit
    }
}
