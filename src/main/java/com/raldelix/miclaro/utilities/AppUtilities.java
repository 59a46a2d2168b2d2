package com.raldelix.miclaro.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.RequestKeys;
import com.raldelix.miclaro.services.GooglePushTokenService;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Static helpers for the contact picker (open it, read the picked number), view binding lookups,
 * the push token registration request, lifecycle scopes and Compose font families.
 */
public final class AppUtilities {

    /** Request code of the contact picker; the screens' onActivityResult handlers test 39. */
    private static final int PICK_CONTACT_REQUEST_CODE = 39;

    /**
     * Receives the phone number of the contact the user picked.
     */
    public interface OnContactReadListener {
        void onContactRead(String contactNumber);
    }

    /**
     * Steps of reading a picked contact: onPreExecution before the read, onSuccess with the result,
     * onAlert with a message when nothing could be read (null when there is nothing to show).
     */
    public interface ActionListener<T> {
        void onPreExecution();

        void onSuccess(T result);

        void onAlert(String message);
    }

    private AppUtilities() {
    }

    // region View lookups

    /**
     * View binding lookup among the descendants of root (root itself is skipped); null when absent.
     */
    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findViewByIdRecursive(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    // endregion

    // region Contacts

    private static Intent pickPhoneIntent() {
        return new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
    }

    /**
     * Opens the system contact picker (phone numbers); the result comes back with request code 39.
     */
    public static void pickContact(Fragment fragment) {
        fragment.startActivityForResult(pickPhoneIntent(), PICK_CONTACT_REQUEST_CODE);
    }

    public static void pickContact(Activity activity) {
        activity.startActivityForResult(pickPhoneIntent(), PICK_CONTACT_REQUEST_CODE);
    }

    public static void openContactPicker(Activity activity) {
        pickContact(activity);
    }

    public static void handleRequest(Activity activity) {
        pickContact(activity);
    }

    /**
     * Reads the picked phone entry of a contact picker result. callback receives the contact name
     * first and the number second. Nothing is called when the result holds no entry.
     */
    public static void readContactResult(Context context, Intent data, StringPairCallback callback) {
        String[] contact = readPickedPhone(context, data);
        if (contact != null && callback != null) {
            callback.onStringPair(contact[0], contact[1]);
        }
    }

    public static void readContactResult(Context context, Intent data, OnContactReadListener listener) {
        String[] contact = readPickedPhone(context, data);
        if (contact != null && listener != null) {
            listener.onContactRead(contact[1]);
        }
    }

    /**
     * Reads the number of the picked contact and reports it to listener: onPreExecution first, then
     * onSuccess with the number, or onAlert(null) when the result holds no entry.
     */
    public static void readPickedContact(Context context, Intent data, ActionListener<String> listener) {
        if (listener == null) {
            return;
        }
        listener.onPreExecution();
        String[] contact = readPickedPhone(context, data);
        if (contact != null) {
            listener.onSuccess(contact[1]);
        } else {
            listener.onAlert(null);
        }
    }

    /**
     * {display name, number} of the picked phone entry, or null.
     */
    private static String[] readPickedPhone(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (context == null || uri == null) {
            return null;
        }
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return new String[]{cursor.getString(0), cursor.getString(1)};
        } catch (RuntimeException e) {
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(AppUtilities.class, "readPickedPhone()", "Exception"),
                    e.getMessage());
            return null;
        }
    }

    // endregion

    // region Push token

    /**
     * Sends the device's push token to the backend off the main thread: newToken replaces
     * oldToken (null when there is none). method is the HTTP method, "DELETE" to unregister the
     * token; null registers it with POST. callback gets the response (200 means success).
     */
    public static void sendPushToken(Context context, String newToken, String oldToken, String method,
                                     GenericTaskCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put(RequestKeys.NEW_PUSH_TOKEN, newToken);
        body.put(RequestKeys.OLD_PUSH_TOKEN, oldToken);
        body.put(RequestKeys.SUPPORTED_PUSH_SERVICE, GooglePushTokenService.PROVIDER_NAME);
        AsyncTaskExecutionHelper.executeTask(new SendPushTokenTask(context, method == null ? "POST" : method,
                new Gson().toJson(body), callback));
    }

    private static final class SendPushTokenTask extends AsyncTask<Object, Void, ApiResponse> {
        private final WeakReference<Context> context;
        private final String method;
        private final String body;
        private final GenericTaskCallback callback;

        SendPushTokenTask(Context context, String method, String body, GenericTaskCallback callback) {
            this.context = new WeakReference<>(context == null ? null : context.getApplicationContext());
            this.method = method;
            this.body = body;
            this.callback = callback;
        }

        @Override
        protected ApiResponse doInBackground(Object... params) {
            Context appContext = context.get();
            if (appContext == null) {
                return null;
            }
            String url = ApiEndpoints.getNotificationsUrl() + "pushToken";
            return ApiClient.performHttpRequest2(new ApiRequest(appContext, Tokens.getAccessToken(appContext), url,
                    method, body, null, null, false));
        }

        @Override
        protected void onPostExecute(ApiResponse response) {
            if (callback == null || response == null) {
                return;
            }
            if (response.getResponseCode() == 200) {
                callback.onTaskCompletedSuccessfully(response);
            } else {
                callback.onTaskCompletedWithError(response);
            }
        }
    }

    // endregion

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * A Compose font family made of the given fonts.
     */
    public static FontFamily fontFamilyOf(Font... fonts) {
        return FontFamilyKt.FontFamily(fonts);
    }

    /**
     * Adds a Compose destination for route to the graph, as NavGraphBuilder.composable does: the
     * arguments (none when null), no deep links, the default transitions, and content drawn for
     * the back-stack entry (content is a composable lambda of scope and entry). The mask is the
     * shrunk build's defaults mask (which arguments were left out); a null argument list stands
     * for the left-out one.
     */
    public static void addComposeDestination(androidx.navigation.NavGraphBuilder builder, String route,
            java.util.List<androidx.navigation.NamedNavArgument> arguments,
            androidx.compose.runtime.internal.ComposableLambda content, int mask) {
        androidx.navigation.compose.NavGraphBuilderKt.composable(builder, route,
                arguments != null ? arguments : java.util.Collections.emptyList(),
                java.util.Collections.emptyList(), null, null, null, null, null, (kotlin.jvm.functions.Function4) content);
    }

    /**
     * Lowered composable of the SIF (SIM card) validation screen of the secured-device graph; a
     * null view model (bit 0 of defaults) comes from Hilt.
     */
    public static void ValidateSifServiceScreen(com.raldelix.miclaro.presentation.viewmodels.SimCardViewModel viewModel,
            androidx.navigation.NavController navController, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        com.raldelix.miclaro.ui.screens.ValidateSifServiceScreenLowered.content(viewModel, navController, composer,
                changed, defaults);
    }

    /** The same screen under the name its restart lambda (ScreenWrapperLambda) calls. */
    public static void SimCardValidationScreen(com.raldelix.miclaro.presentation.viewmodels.SimCardViewModel viewModel,
            androidx.navigation.NavController navController, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        ValidateSifServiceScreen(viewModel, navController, composer, changed, defaults);
    }

    /**
     * The animated GIF composable (see AnimatedGifImage); Kotlin callers write
     * {@code AppUtilities.AnimatedGif(modifier = ...)}, which runs its invoke operator.
     */
    public static final AnimatedGifImage AnimatedGif = AnimatedGifImage.INSTANCE;

    /** The notifications button with the unread count (ScreenPiecesKt.NotificationBadge). */
    public static void CenteredMessage(int notificationCount, kotlin.jvm.functions.Function0<kotlin.Unit> onNotificationClicked,
            androidx.compose.runtime.Composer composer, int changed) {
        ScreenPiecesKt.NotificationBadge(notificationCount, onNotificationClicked, composer, changed);
    }

    /**
     * Lowered composable of the home tab's services (HomeScreen's ServiceContent): the greeting,
     * balance, services list and menu, with the caller's callbacks.
     */
    public static void ServiceContent(com.raldelix.miclaro.presentation.viewmodels.HomeUiState uiState,
            kotlin.jvm.functions.Function0<?> onNotificationClicked,
            kotlin.jvm.functions.Function1<? super com.raldelix.miclaro.entities.subscriptions.Subscriptions, ?> onSubscriptionSelected,
            kotlin.jvm.functions.Function0<?> onManageServices, kotlin.jvm.functions.Function0<?> onGoPayment,
            androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed,
            int defaults) {
        ServiceContentLowered.content(uiState, onNotificationClicked, onSubscriptionSelected, onManageServices,
                onGoPayment, modifier, composer, changed, defaults);
    }

    /**
     * Lowered composable of the home tab's balance card (BalanceInfoCard): the amount or a spinner,
     * its caption and the payment button.
     */
    public static void InfoCard(boolean isLoading, boolean isButtonEnabled, String currentBalanceNumberLabel,
            String currentBalanceLabel, String goPaymentButtonText, kotlin.jvm.functions.Function0<?> onGoPayment,
            androidx.compose.runtime.Composer composer, int changed) {
        com.raldelix.miclaro.ui.screens.BalanceInfoCardLowered.content(isLoading, isButtonEnabled,
                currentBalanceNumberLabel, currentBalanceLabel, goPaymentButtonText, onGoPayment, composer, changed);
    }
}
