/*
 * Collects navigation events from a flow and turns each one into a NavController route, using the
 * service number or error message from the current CmsViewState. Success, code-exhausted and
 * code-expired events each get their own route, with the service number as a path segment. Any
 * other event leads to the error route, with ValidateServiceRoute as its destination.
 */
package com.raldelix.miclaro.ui.screens

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.CmsViewState
import com.raldelix.miclaro.presentation.viewmodels.getErrorMessage
import com.raldelix.miclaro.presentation.viewmodels.getServiceNumber
import com.raldelix.miclaro.ui.navigation.ServiceValidationCodeExhaustedRoute
import com.raldelix.miclaro.ui.navigation.ServiceValidationCodeExpiredRoute
import com.raldelix.miclaro.ui.navigation.TransactionSuccessfulRoute
import com.raldelix.miclaro.ui.navigation.TransactionWithErrorRoute
import com.raldelix.miclaro.ui.navigation.ValidateServiceRoute
import kotlinx.coroutines.flow.FlowCollector
import navigation.screens.NavigateToCodeExhaustedScreen
import navigation.screens.NavigateToCodeExpiredScreen
import navigation.screens.NavigateToSuccessScreen
import navigation.screens.NavigationScreen

class NavigationEventCollector2(
    private val navController: NavController,
    private val stateDelegate: State<CmsViewState>,
) : FlowCollector<NavigationScreen> {

    override suspend fun emit(value: NavigationScreen) {
        // Branches are tried in order: NavigateToSuccessScreen matches by type, the two code
        // events by equality with their INSTANCE objects. The state is read at emit time, so
        // number 5551234 gives the success route plus /TOKEN/5551234. Uri.encode keeps an error
        // message like "a&b c" from splitting the query, turning it into a%26b%20c.
        when (value) {
            is NavigateToSuccessScreen -> navController.navigate(
                TransactionSuccessfulRoute.INSTANCE.getRoute() + "/TOKEN/" + this.stateDelegate.value.getServiceNumber()
            )

            NavigateToCodeExhaustedScreen.INSTANCE -> navController.navigate(
                ServiceValidationCodeExhaustedRoute.INSTANCE.getRoute() + "/" + this.stateDelegate.value.getServiceNumber()
            )

            NavigateToCodeExpiredScreen.INSTANCE -> navController.navigate(
                ServiceValidationCodeExpiredRoute.INSTANCE.getRoute() + "/" + this.stateDelegate.value.getServiceNumber()
            )

            else -> navController.navigate(
                TransactionWithErrorRoute.INSTANCE.getRoute() + "?errorMessage=" + Uri.encode(this.stateDelegate.value.getErrorMessage()) + "&destination=" + ValidateServiceRoute.INSTANCE.getRoute()
            )
        }
    }
}
