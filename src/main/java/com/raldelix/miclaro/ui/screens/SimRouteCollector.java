/*
 * Turns navigation events from a flow into NavController moves for the SIM case. Success opens the
 * successful-transaction route with the disclaimer text, and an error opens the error route with
 * the message and ValidateSifServiceRoute as its destination. The State is read at each emit and
 * must then hold an OtpUiState, or the cast throws.
 */
package com.raldelix.miclaro.ui.screens;

import android.net.Uri;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.core.UnitValue;
import com.raldelix.miclaro.presentation.viewmodels.OtpUiState;
import com.raldelix.miclaro.ui.navigation.TransactionSuccessfulRoute;
import com.raldelix.miclaro.ui.navigation.TransactionWithErrorRoute;
import com.raldelix.miclaro.ui.navigation.ValidateSifServiceRoute;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import navigation.screens.ErrorEvent;
import navigation.screens.NavigateToSuccessScreen;
import navigation.screens.NavigationScreen;

public final class SimRouteCollector implements FlowCollector {
    final NavController navController;
    final State stateDelegate;


    public SimRouteCollector(NavController navController, State navigatorState) {
        this.navController = navController;
        this.stateDelegate = navigatorState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NavigationScreen it = (NavigationScreen) obj;
        if (it instanceof NavigateToSuccessScreen) {
            // Unlike the invoice amount, the disclaimer is Uri-encoded, so "a b/c" becomes
            // "a%20b%2Fc" and stays a single path segment.
            this.navController.navigate(TransactionSuccessfulRoute.INSTANCE.getRoute() + "/SIM/" + Uri.encode(((OtpUiState) this.stateDelegate.getValue()).getDisclaimerText()), null, null);
        } else if (it instanceof ErrorEvent) {
            this.navController.navigate(TransactionWithErrorRoute.INSTANCE.getRoute() + "?errorMessage=" + Uri.encode(((OtpUiState) this.stateDelegate.getValue()).getErrorMessage()) + "&destination=" + ValidateSifServiceRoute.INSTANCE.getRoute(), null, null);
        }
        return UnitValue.INSTANCE;
    }
}
