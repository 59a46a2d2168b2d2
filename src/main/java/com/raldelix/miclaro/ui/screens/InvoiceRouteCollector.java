/*
 * Turns navigation events from a flow into NavController moves. A success event opens the
 * successful-transaction route with the typed amount, and an error event opens the error route
 * with the message and the invoice validation route as its destination. Both branches read the
 * State at each emit, so they use its value at the moment the event arrives.
 */
package com.raldelix.miclaro.ui.screens;

import android.net.Uri;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.core.UnitValue;
import com.raldelix.miclaro.presentation.viewmodels.PaymentAmountUiState;
import com.raldelix.miclaro.ui.navigation.TransactionSuccessfulRoute;
import com.raldelix.miclaro.ui.navigation.TransactionWithErrorRoute;
import com.raldelix.miclaro.ui.navigation.ValidateInvoiceServiceRoute;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import navigation.screens.ErrorEvent;
import navigation.screens.NavigateToSuccessScreen;
import navigation.screens.NavigationScreen;

public final class InvoiceRouteCollector implements FlowCollector {
    final NavController navController;
    final State stateDelegate;

    public InvoiceRouteCollector(NavController navController, State navigatorState) {
        this.navController = navController;
        this.stateDelegate = navigatorState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a NavigationScreen throws ClassCastException, and any other screen
        // type falls through with no navigation.
        NavigationScreen it = (NavigationScreen) obj;
        if (it instanceof NavigateToSuccessScreen) {
            // An amount of "150" yields the route followed by "/INVOICE/150"; the amount is
            // appended unencoded.
            this.navController.navigate(TransactionSuccessfulRoute.INSTANCE.getRoute() + "/INVOICE/" + ((PaymentAmountUiState) this.stateDelegate.getValue()).getAmountTyped(), null, null);
        } else if (it instanceof ErrorEvent) {
            this.navController.navigate(TransactionWithErrorRoute.INSTANCE.getRoute() + "?errorMessage=" + Uri.encode(((PaymentAmountUiState) this.stateDelegate.getValue()).getErrorMessage()) + "&destination=" + ValidateInvoiceServiceRoute.INSTANCE.getRoute(), null, null);
        }
        return UnitValue.INSTANCE;
    }
}
