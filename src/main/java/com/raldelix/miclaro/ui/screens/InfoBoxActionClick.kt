/*
 * Click action that calls the onClick extension on infoBox.action each time it runs.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.InfoBox
import com.raldelix.miclaro.presentation.viewmodels.onClick

class InfoBoxActionClick(
    private val infoBox: InfoBox,
) : () -> Unit {
    override fun invoke() {
        infoBox.action.onClick()
    }
}
