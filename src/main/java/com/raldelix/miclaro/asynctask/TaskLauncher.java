/*
 * Starts background tasks from constructors: most overloads pack one operation's inputs into task
 * parameters and hand the task to AsyncTaskExecutionHelper, so the constructed object holds no
 * state. Java overload resolution on the argument types decides which task runs, so overloads that
 * differ only in host or callback type select entirely different work. Some overloads check
 * CacheFacade first and call the callback synchronously on a hit, falling back to a network task
 * or a no-connection dialog. Two static helpers sit alongside: one turns CMS items into a
 * code-to-body map, and one performs a category configuration request on the calling thread.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.AccountValidationRequiredActivity;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.controller.LoginActivity;
import com.raldelix.miclaro.controller.LoginElapseTimeCallback;
import com.raldelix.miclaro.controller.ManagePrepaidFavoriteSubscriptionsActivity;
import com.raldelix.miclaro.controller.PostpaidRoamingManagementActivity;
import com.raldelix.miclaro.controller.ReportFailureHelpOptionActivity;
import com.raldelix.miclaro.controller.FavoriteSubscriptionCallback;
import com.raldelix.miclaro.controller.ResendAccountValidationEmailCallback;
import com.raldelix.miclaro.controller.register.ThirdPartySubscriptionCallback;
import com.raldelix.miclaro.controller.PostpaidRoamingTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.OptionalServicesInfo;
import com.raldelix.miclaro.entities.UpdatePostpaidRoamingTypeTaskInfo;
import com.raldelix.miclaro.entities.changeplan.ChangePlanTaskContract;
import com.raldelix.miclaro.entities.cms.CmsContent;
import com.raldelix.miclaro.entities.register.ThirdPartySubscriptionToAdd;
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType;
import com.raldelix.miclaro.entities.subscriptions.PostpaidRoaming.PostpaidRoamingInfo;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.ChatBotTaskCallback;
import com.raldelix.miclaro.fragments.OtpTypesLoadCallback;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class TaskLauncher
{
    /**
     * Maps each item's cms code id to its body text. A repeated code id keeps the last body, an
     * empty list gives an empty map, and a null list throws NullPointerException.
     */
    public static HashMap<String, String> toCmsBodyMap(ArrayList<CmsContent> cmsContentModels) {
        final HashMap<String, String> data = new HashMap<>();

        for (final CmsContent cmsContent : cmsContentModels)
            data.put(cmsContent.getCmsCodeId(), cmsContent.getBodyWork());

        return data;
    }


    /**
     * Performs the request directly on the calling thread and returns its response. A null context
     * returns null without making any request, so callers must handle both outcomes.
     */
    public static ApiResponse getCategoryConfiguration(final Context context, final String category) {
        if (context != null) {
            final String accessToken = Tokens.getAccessToken(context);
            final String url;
            {
                url = ApiEndpoints.getServicesConfigurationsUrl()
                        + "/category_configuration/%1$s";
            }

            // category fills %1$s, so category X yields the services configuration base followed
            // by /category_configuration/X.
            final String endpoint = String.format(url, category);

            return ApiClient.performHttpRequest(new ApiRequest(accessToken, endpoint, null, context));
        }
        return null;
    }

    public TaskLauncher(Context context, ForbiddenAwareFloatCallback networkCallback) {
        AsyncTaskExecutionHelper.executeTask(
                new HomeGetOwnServicesTotalAmountDueTask.Task(context, networkCallback), new Void[0]);
    }

    /**
     * This overload has the same shape as the (Activity, GenericTaskCallback) overload below.
     * Because an Activity is a Context, an argument statically typed as Activity selects that
     * overload, and only a Context-typed argument reaches this task.
     */
    public TaskLauncher(final Context context,
                        final GenericTaskCallback loadListener) {
        AsyncTaskExecutionHelper.executeTask(new GetClaroTvSubscriptionsAsyncTask(context, loadListener), new String[0]);
    }

    public TaskLauncher(final Context context,
                        final String accessToken, final String planData,
                        final com.raldelix.miclaro.entities.changeplan.ChangePlanTaskContract contract) {
        AsyncTaskExecutionHelper.executeTask(new ChangePlanTask.ChangePlanAsyncTask(context, accessToken, planData, contract), new String[0]);
    }

    public TaskLauncher(final androidx.fragment.app.FragmentActivity host,
                        final ThirdPartySubscriptionToAdd subscriptionToAdd,
                        final ThirdPartySubscriptionCallback callback) {
        // The whole subscription is serialised to JSON and sent as the task's single String
        // parameter.
        AsyncTaskExecutionHelper.executeTask(new RegisterThirdPartyServiceAsyncTask(host, callback),
                new String[]{new Gson().toJson(subscriptionToAdd)});
    }

    public TaskLauncher(final ReportFailureHelpOptionActivity activity, final NetworkResultCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new FeedbackAsyncTask(activity, callback, true), new String[0]);
    }


    public TaskLauncher(Activity context, final ChatBotTaskCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new GetChatBotAsyncTask(context, callback), new Void[0]);
    }

    /**
     * This overload has the same shape as the (Activity, String, String, GenericTaskCallback)
     * overload further down, so the static type of the first argument picks which task runs. token
     * and msisdn reach the task as parameters 0 and 1.
     */
    public TaskLauncher(final BaseActivity activity, final String token, final String msisdn, final GenericTaskCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new BuyDataPacketsTask.BuyDataPacketsAsyncTask(activity, callback), new String[]{token, msisdn});
    }


    public TaskLauncher(final Activity activity, final GenericTaskCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new ProfileAsyncTask(activity, callback, 0), new String[0]);
    }


    public TaskLauncher(final Context context, final OtpTypesLoadCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new GetOtpTypesTask.GetOtpTypesAsyncTask(context, callback), new Void[0]);
    }

    public TaskLauncher(final LoginActivity activity, final LoginElapseTimeCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new ElapseTimeTask.GetElapseTimeAsyncTask(activity, callback), new String[0]);
    }


    public TaskLauncher(Activity context, final com.raldelix.miclaro.fragments.inquiry.ReclamationsLoadCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new GetSubscriptionReclamationsTask.GetSubscriptionReclamationsAsyncTask(context, callback), new Void[0]);
    }

    public TaskLauncher(final Activity context,
                        final String accessToken,
                        final String documentNumber,
                        final com.raldelix.miclaro.controller.register.TokenValidationErrorCallback callback) {
        // The third parameter is the string produced by Boolean.toString(true), so the task always
        // receives three String parameters.
        AsyncTaskExecutionHelper.executeTask(new MobileRegisterTokenValidationAsyncTask(context, callback), new String[]{accessToken, documentNumber, Boolean.toString(true)});
    }


    public TaskLauncher(Activity context,
                        final String reclamationNumber,
                        final String customerClassCod,
                        final com.raldelix.miclaro.fragments.inquiry.EmptyTaskCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new LogReclamationDetailSelectedAsyncTask(context, callback), new String[]{reclamationNumber, customerClassCod});
    }

    public TaskLauncher(final ManagePrepaidFavoriteSubscriptionsActivity activity,
                        final String msisdn,
                        final PrepaidFavoriteSubscriptionsType favoriteSubscriptionsType,
                        final FavoriteSubscriptionCallback callback) {
        // favoriteSubscriptionsType is converted with toString, so a null type throws
        // NullPointerException before the task is scheduled.
        AsyncTaskExecutionHelper.executeTask(new GetPrepaidFavoriteSubscriptionsTask.GetPrepaidFavoriteSubscriptionsAsyncTask(activity, callback), new String[]{msisdn, favoriteSubscriptionsType.toString()});
    }

    public TaskLauncher(final Activity activity, final String accessToken,
                        final com.raldelix.miclaro.fragments.SubscriptionSelectionCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new UpdateLoginGoTask.UpdateLoginGoAsyncTask(activity, callback), new String[]{accessToken});
    }

    public TaskLauncher(final Activity activity, final String token, String documentNumber, final GenericTaskCallback callback) {
        // The parameter order is documentNumber then token, the reverse of the constructor's
        // argument order.
        AsyncTaskExecutionHelper.executeTask(new SendEmailValidationTokenTask.SendEmailValidationTokenAsyncTask(activity, callback, 0), new String[]{documentNumber, token});
    }

    public TaskLauncher(final Activity activity,
                        final String email,
                        final String documentNumber,
                        final com.raldelix.miclaro.controller.register.TokenTaskListener callback) {
        AsyncTaskExecutionHelper.executeTask(new EmailConfirmationRegisterTask.EmailConfirmationRegisterAsyncTask(activity, callback), new String[]{email, documentNumber});
    }

    public TaskLauncher(final Context context,
                        final String documentIdentifier,
                        final OwnBillableSubscriptionsCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new GetBillableInfoForSubscriptionAsyncTask(context, callback), new String[]{documentIdentifier});
    }


    public TaskLauncher(Context context,
                        final String customerId,
                        final String subscriptionId,
                        final LoadingTaskCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new CreatePaExtTask.CreatePaExtAsyncTask(context, callback), new String[]{customerId, subscriptionId});
    }


    public TaskLauncher(final BaseActivity activity, final String customerId, final PaExtInfoCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new GetPaExtForSubscriptionTask.GetPaExtForSubscriptionAsyncTask(activity, callback), new String[]{customerId});
    }


    public TaskLauncher(Activity context,
                        final String documentType,
                        final String documentNumber,
                        final com.raldelix.miclaro.controller.register.TokenValidationResultCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new ChangeEmailTask.ChangeEmailAsyncTask(context, callback), new String[]{documentType, documentNumber});
    }

    public TaskLauncher(final Activity activity, final String documentType,
                        final String factoryCode, final String documentNumber,
                        final GenericTaskCallback callback) {
        // Parameters go in the order documentNumber, documentType, factoryCode, which differs from
        // the constructor's argument order.
        AsyncTaskExecutionHelper.executeTask(new RequestChangeEmailValidationTokenAsyncTask(activity, callback, 0), new String[]{documentNumber, documentType, factoryCode});
    }

    public TaskLauncher(final androidx.fragment.app.FragmentActivity fragment,
                        final String alias, final String factoryCode,
                        final String documentNumber, final String documentType,
                        final GenericTaskCallback callback) {
        // Builds one JSON parameter in which msisdn is the alias reduced to a plain phone number
        // by StringFormatter.
        final SendTokenTask.SendTokenAsyncTask task = new SendTokenTask.SendTokenAsyncTask(fragment, callback);
        final HashMap<String, String> data = new HashMap<>();
        data.put("msisdn", StringFormatter.getPlainPhoneNumber(fragment, alias));
        // The three remaining arguments go under keys that differ from their parameter names:
        // factoryCode under documentIdentifier, documentNumber under category, and documentType
        // under idTypeOtp.
        data.put("documentIdentifier", factoryCode);
        data.put("category", documentNumber);
        data.put("idTypeOtp", documentType);
        AsyncTaskExecutionHelper.executeTask(task, new String[]{new Gson().toJson(data)});
    }

    public TaskLauncher(AccountValidationRequiredActivity context,
                        final String msisdn, final ResendAccountValidationEmailCallback callback) {
        // Unlike the other overloads, this one calls execute on the task itself instead of going
        // through AsyncTaskExecutionHelper, and its parameter array holds a single null.
        new SendAccountValidationEmailTask.SendAccountValidationEmailAsyncTask(context, msisdn, 0L, callback, true).execute(new String[]{null});
    }

    public TaskLauncher(Activity context, final String cmsCodeId, final MapResultCallback callback, boolean shouldLoadFreshCopy) {
        // Wraps the single code in a one-element list and delegates, so cache lookup, the network
        // check and the callback all follow the list overload.
        this(context, Collections.singletonList(cmsCodeId), callback, shouldLoadFreshCopy);
    }


    public TaskLauncher(final Context context,
                        final String category,
                        final CategoryConfigurationCallback progressCallback) {
        AsyncTaskExecutionHelper.executeTask(new GetSubscriptionCategoryConfigurationTask.GetSubscriptionCategoryConfigurationAsyncTask(context, category, progressCallback), new String[0]);
    }

    /**
     * The DELETE request is built here, on the constructing thread, and handed to the task as its
     * only parameter together with the subscription.
     */
    public TaskLauncher(Activity activity, String customerId, String accessToken, Subscriptions subscription, SubscriptionsCallback callback) {
        final String endpoint;

        {
            // Formats the subscription-by-id pattern with customerId and then the subscription's
            // service id, so a null subscription throws before anything is scheduled.
            endpoint = String.format(ApiEndpoints.getSubscriptionByIdFormat(), customerId, subscription.getServiceId());
        }

        final ApiRequest request = new ApiRequest(activity, accessToken, endpoint, "DELETE", null, null, null, false);

        AsyncTaskExecutionHelper.executeTask(new RemoveServiceAsyncTask(subscription, callback),
                new ApiRequest[]{request});
    }

    public TaskLauncher(final OptionalServicesInfoCallback callback, final BaseActivity activity, final String documentIdentifier, final String msisdn, final boolean forService) {
        String cachedData = CacheFacade.getCached(documentIdentifier);
        // A non-empty cached value for documentIdentifier short-circuits, and the callback is
        // invoked synchronously inside this constructor with the parsed data.
        if (TextUtils.isEmpty(cachedData)) {
            // On a cache miss the task runs only when f_2.isNetworkAvailable returns true;
            // otherwise the no_internet_connection dialog is shown and the callback is never
            // called.
            if (com.bumptech.glide.f_2.isNetworkAvailable(activity)) {
                AsyncTaskExecutionHelper.executeTask(new GetOptionalServicesForSubscriptionTask.GetOptionalServicesInformation(callback, activity, msisdn, documentIdentifier, forService), new Void[0]);
            } else {
                AppUtils.showMessageDialog(activity, R.string.empty_title, R.string.no_internet_connection, R.string.accept);
            }
        } else callback.onOptionalServicesInfoLoaded(androidx.navigation.o_2.fromJson(OptionalServicesInfo.class, cachedData));
    }

    public TaskLauncher(final PostpaidRoamingManagementActivity activity,
                        final String tokenId,
                        final String msisdn, final String customerId,
                        final UpdatePostpaidRoamingTypeTaskInfo data,
                        final PostpaidRoamingTaskCallback callback) {
        // The cache key depends only on customerId and uses the same pattern the roaming query
        // overload reads, so both overloads refer to one cache entry per customer.
        final String cacheKey =
                String.format(CacheKeys.KEY_POSTPAID_ROAMING_STATE_FOR_SUBSCRIPTION, customerId);

        final String endpoint;

        {
            // msisdn and customerId fill the pattern's two arguments in that order, and /roaming
            // is appended after the pattern.
            endpoint = String.format(ApiEndpoints.getSubscriptionByIdFormat() +
                    "/roaming", msisdn, customerId);
        }

        // The dialog is created here, on the constructing thread, and handed to the task together
        // with the JSON of data, the cache key and the endpoint.
        final LoadingDialog loadingDialog = new LoadingDialog(activity, R.string.information, R.string.processing_request);

        AsyncTaskExecutionHelper.executeTask(new UpdatePostpaidRoamingTypeTask.RoamingUpdateTask(activity, tokenId, new Gson().toJson(data), cacheKey, endpoint, loadingDialog, callback), new Void[0]);
    }


    //To get the multiple values
    public TaskLauncher(final Activity context,
                        final List<String> cmsCodeIds, final MapResultCallback callback,
                        boolean shouldLoadFreshCopy) {
        // Collects cached items in id order and stops at the first id with no cached value. Only
        // null counts as a miss here, whereas the other cache-checking overloads also treat an
        // empty string as missing.
        List<CmsContent> items = new ArrayList<>();

        for (final String cmsCodeId : cmsCodeIds) {
            final String cachedData = CacheFacade.getCached(cmsCodeId);
            if (cachedData == null) break;
            items.add(androidx.navigation.o_2.fromJson(CmsContent.class, cachedData));
        }

        // The callback runs synchronously with no request only when every id was cached. Example:
        // for ids a, b and c with b uncached, the loop stops after a, so 1 is not equal to 3 and
        // all three ids go to GetCmsTextAsyncTask. An empty id list gives 0 equal to 0 and an
        // empty map.
        if (items.size() == cmsCodeIds.size()) {
            // The cast is valid because items was created as an ArrayList.
            callback.onTaskCompletedSuccessfully(toCmsBodyMap((ArrayList<CmsContent>) items));
        } else if (com.bumptech.glide.f_2.isNetworkAvailable(context)) {
            AsyncTaskExecutionHelper.executeTask(new GetCmsTextAsyncTask(context, cmsCodeIds, callback, shouldLoadFreshCopy), new Void[0]);
        } else {
            AppUtils.showMessageDialog(context, R.string.empty_title, R.string.no_internet_connection, R.string.accept);
        }
    }

    public TaskLauncher(final BaseActivity activity, final String accessToken,
                        final String documentNumber, final String customerId,
                        final PostpaidRoamingCallback callback, boolean displayLoadingDialog) {
        final String cacheKey =
                String.format(CacheKeys.KEY_POSTPAID_ROAMING_STATE_FOR_SUBSCRIPTION, customerId);
        // On a cache hit the callback runs synchronously with the parsed value, and neither a
        // dialog nor a task is created.
        final String cachedData = CacheFacade.getCached(cacheKey);

        if (!TextUtils.isEmpty(cachedData)) {
            callback.onPostpaidRoamingInfoLoaded(androidx.navigation.o_2.fromJson(PostpaidRoamingInfo.class, cachedData));
        } else {
            final String endpoint;

            {
                // documentNumber and customerId fill the pattern in that order, followed by
                // /roaming.
                endpoint = String.format(ApiEndpoints.getSubscriptionByIdFormat() +
                        "/roaming", documentNumber, customerId);
            }


            // When displayLoadingDialog is false, the task receives a null dialog.
            LoadingDialog dialog = displayLoadingDialog ?
                    new LoadingDialog(activity, R.string.information, R.string.quering_information) : null;

            // cacheKey is passed along with the endpoint and matches the key this overload read
            // above.
            AsyncTaskExecutionHelper.executeTask(new QueryPostpaidRoamingStateAsyncTask(activity, accessToken, cacheKey, endpoint, dialog, callback), new Void[0]);
        }
    }



}
