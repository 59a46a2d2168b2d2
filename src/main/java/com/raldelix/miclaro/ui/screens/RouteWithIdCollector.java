/*
 * Turns navigation events from a flow into a NavController move. Only NavigateToOtpScreen
 * navigates, going to the service OTP validation route with the typed text as a path segment;
 * every other event is ignored.
 */
package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.core.UnitValue;
import com.raldelix.miclaro.presentation.viewmodels.UiState;
import com.raldelix.miclaro.ui.navigation.ValidateServiceOtpRoute;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import navigation.screens.NavigateToOtpScreen;
import navigation.screens.NavigationScreen;

public final class RouteWithIdCollector implements FlowCollector {
    final NavController navController;
    final State stateDelegate;

    public RouteWithIdCollector(NavController navController, State navigatorState) {
        this.navController = navController;
        this.stateDelegate = navigatorState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        if (((NavigationScreen) obj) instanceof NavigateToOtpScreen) {
            // The text is appended unencoded after a slash, so a textTyped of "12345" gives the
            // route followed by "/12345". The State must hold a UiState here or the cast throws.
            this.navController.navigate(ValidateServiceOtpRoute.INSTANCE.getRoute() + "/" + ((UiState) this.stateDelegate.getValue()).getTextTyped(), null, null);
        }
        return UnitValue.INSTANCE;
    }
}
