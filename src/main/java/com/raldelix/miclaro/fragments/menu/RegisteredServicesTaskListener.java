/*
 * Callback for the registered-services fetch in RegisteredServicesFragment. It starts and stops
 * the refresh animation. On success it refreshes both widget providers and passes the list to
 * populateSubscriptions. On error it shows either the invalid-token dialog for status 403 or an
 * error message. storeValueInCache caches the raw response and writes the parsed subscriptions
 * into the UserData singleton and its SharedPreferences copy.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.raldelix.miclaro.utilities.WidgetUtils;
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider;
import com.raldelix.miclaro.widget.DashboardWidgetProvider;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class RegisteredServicesTaskListener implements ListTaskCallback {
    final RegisteredServicesFragment fragment;

    public RegisteredServicesTaskListener(RegisteredServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissLoadingAnimation() {
        fragment.stopRefreshDeferred();
    }

    @Override
    public void onStartLoadingAnimation() {
        // Starting is posted to the refresh container's queue as a FragmentActionRunnable with
        // action 1, whereas stopping goes through stopRefreshDeferred.
        RegisteredServicesFragment.getRefreshContainer(fragment).post(new FragmentActionRunnable(this, 1));
    }

    @Override
    public void onTaskCompletedSuccessfully(ArrayList arrayList) {
        WidgetUtils.updateAllWidgets(RegisteredServicesFragment.getContext3(fragment), DashboardWidgetProvider.class);
        WidgetUtils.updateAllWidgets(RegisteredServicesFragment.getContext3(fragment), ConsumptionWidgetProvider.class);
        fragment.populateSubscriptions(arrayList);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse e) {
        // Status 403 returns early after the invalid-token dialog, so no second error dialog
        // appears on top of it.
        if (e.getStatusCode() == 403)
        {
            SessionInvalidator.showInvalidTokenDialog(
                    RegisteredServicesFragment.getContext3(fragment)
            );
            return;
        }

        // Other failures show a dialog only when the response carries an error object; if
        // getError() is null, nothing is shown.
        if (e.getError() != null)
            fragment.showErrorDialog(R.string.accept, AppUtils.getErrorMessage(e.getError().getCode(), e.getError().getMessage()));
    }

    @Override
    public void storeValueInCache(String result) {
        // The raw result string is cached under the registered-services key with the default
        // expiry, and the session keeps the services as the login stored them, for after it expires.
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_REGISTERED_SERVICES, result);
        // The result string is parsed as a whole UserData JSON object, and only its subscriptions
        // are copied into the singleton. The next line then persists the updated singleton.
        UserData.getInstance(RegisteredServicesFragment.getContext3(fragment)).setSubscriptions(new Gson().fromJson(result, UserData.class).getSubscriptions());
        UserData.updateUserDataInSharedPreferences(RegisteredServicesFragment.getContext3(fragment));
    }
}
