package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.google.gson.Gson;
import com.raldelix.miclaro.entities.notifications.NotificationSettingPanel;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NameValuePair;
import com.raldelix.miclaro.networking.RequestKeys;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Pair;

/**
 * Request helpers shared by the login runnable, the result dispatcher and the notification
 * settings screen.
 */
public final class LazyFactory {

    private LazyFactory() {
    }

    /**
     * 200 goes to onTaskCompletedSuccessfully, every other status to onTaskCompletedWithError.
     */
    public static void dispatchResult(GenericTaskCallback callback, ApiResponse response) {
        if (response.getResponseCode() == 200) {
            callback.onTaskCompletedSuccessfully(response);
        } else {
            callback.onTaskCompletedWithError(response);
        }
    }

    /**
     * Signs in with user name and password on the auth endpoint (form post, grant_type=password).
     * The optional msisdn and the push token data (new token, previous token and the push service
     * that issued them) are sent along when present. A 200 response carries the Tokens JSON.
     */
    public static ApiResponse requestLoginTokens(Activity activity, String username, String password, String msisdn,
                                                 String newPushToken, String oldPushToken, String pushService) {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair(RequestKeys.GRAND_TYPE, "password"));
        params.add(new NameValuePair(RequestKeys.USER_NAME, username));
        params.add(new NameValuePair(RequestKeys.PASSWORD, password));
        if (msisdn != null) {
            params.add(new NameValuePair(RequestKeys.MSISDN, msisdn));
        }
        if (newPushToken != null) {
            params.add(new NameValuePair(RequestKeys.NEW_PUSH_TOKEN, newPushToken));
        }
        if (oldPushToken != null) {
            params.add(new NameValuePair(RequestKeys.OLD_PUSH_TOKEN, oldPushToken));
        }
        if (pushService != null) {
            params.add(new NameValuePair(RequestKeys.SUPPORTED_PUSH_SERVICE, pushService));
        }
        return ApiClient.refreshUserSession2(activity, ApiEndpoints.getAuthUrl(), params);
    }

    /**
     * Loads the notification setting panels of the signed-in customer off the main thread. On 200
     * the callback gets the parsed NotificationSettingPanel[]; otherwise the error response.
     */
    public static void loadNotificationSettingPanels(Context context, ValueTaskCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new NotificationPanelsTask(context, callback));
    }

    private static final class NotificationPanelsTask extends AsyncTask<Object, Void, ApiResponse> {
        private final WeakReference<Context> context;
        private final ValueTaskCallback callback;

        NotificationPanelsTask(Context context, ValueTaskCallback callback) {
            this.context = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        protected ApiResponse doInBackground(Object... params) {
            Context ctx = context.get();
            if (ctx == null) {
                return null;
            }
            return ApiClient.performHttpRequest2(new ApiRequest(Tokens.getAccessToken(ctx),
                    ApiEndpoints.DOMAIN + "notificationsPreference", null, ctx));
        }

        @Override
        protected void onPostExecute(ApiResponse response) {
            if (callback == null || response == null) {
                return;
            }
            if (response.getResponseCode() == 200) {
                NotificationSettingPanel[] panels = new Gson().fromJson((String) response.getResponseContent(),
                        NotificationSettingPanel[].class);
                callback.onValueReceived(panels, null);
            } else {
                callback.onTaskCompletedWithError(response);
            }
        }
    }

    /**
     * Navigation arguments from key/value pairs (androidx.core's bundleOf).
     */
    @SafeVarargs
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** The SMS token screen (SmsTokenScreenPieces.ScreenContent). */
    public static void ScreenContent(com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel viewModel,
            androidx.navigation.NavController navController, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        com.raldelix.miclaro.ui.screens.SmsTokenScreenPieces.ScreenContent(viewModel, navController, composer, changed, defaults);
    }

    /** The SMS token input form (SmsTokenScreenPieces.smsTokenScreen). */
    public static void smsTokenScreen(com.raldelix.miclaro.presentation.viewmodels.UiState uiState,
            kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onTextTyped,
            kotlin.jvm.functions.Function0<kotlin.Unit> onContinue, androidx.compose.runtime.Composer composer, int changed) {
        com.raldelix.miclaro.ui.screens.SmsTokenScreenPieces.smsTokenScreen(uiState, onTextTyped, onContinue, composer, changed);
    }

    /** The secured-device flow's navigation host (SecuredDeviceNavHostKt.AppNavHost). */
    public static void AppNavHost(androidx.navigation.NavHostController navController,
            com.raldelix.miclaro.entities.application.ApplicationInformation appInformation, boolean widgetAction,
            androidx.compose.runtime.Composer composer, int changed) {
        SecuredDeviceNavHostKt.AppNavHost(navController, appInformation, widgetAction, composer, changed);
    }

    /** The validate-service (SMS token) screen of the secured-device flow (ValidateServiceRouteScreen). */
    public static void createScreen(com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel viewModel,
            androidx.navigation.NavController navController, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        com.raldelix.miclaro.ui.navigation.ValidateServiceRouteScreen.createValidateServiceScreen(
                viewModel, navController, composer, changed, defaults);
    }

    /** A back stack entry's content with its saved UI state (NavHostForwardersKt.provideSaveableState). */
    public static void provideSaveableState(androidx.compose.runtime.saveable.SaveableStateHolder holder,
            kotlin.jvm.functions.Function2<?, ?, ?> content, androidx.compose.runtime.Composer composer, int changed) {
        NavHostForwardersKt.provideSaveableState(holder, content, composer, changed);
    }
}
