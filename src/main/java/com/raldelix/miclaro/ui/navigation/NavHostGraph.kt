/*
 * Builds the navigation graph for service validation: each call registers one route pattern, its
 * string arguments and a content class. The content class runs when its destination is shown.
 * Every content class reads any route arguments from the back stack entry, sets the system bar
 * colour and then draws one screen. Most of them get the NavHostController so their screens can
 * navigate on. The transaction successful destination gets the application information and widget
 * flag instead, and its callback leaves the graph by finishing the hosting activity.
 */
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.navigation

import android.app.Activity
import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.colorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.f_2
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.NavHostController
import com.raldelix.miclaro.entities.application.ApplicationInformation
import com.raldelix.miclaro.ui.activities.MenuActivity
import com.raldelix.miclaro.ui.screens.SmsCodeScreen
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtilities
import common.CommonUtils
import kotlin.collections.r0_2
import requests.SecuredDeviceLogRequest
import androidx.compose.runtime.InternalComposeApi
import com.bumptech.glide.ComposeHelpers

class NavHostGraph(
    private val navController: NavHostController,
    private val appInformation: ApplicationInformation,
    private val widgetAction: Boolean
) : Function1<NavGraphBuilder, Unit> {
    // Each destination's content is wrapped in a composable lambda with a fixed group key.
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Destinations whose route has no placeholders pass a null argument list together with
        // 254; destinations that declare arguments pass 252.
        AppUtilities.addComposeDestination(
            navGraphBuilder,
            ServiceSelectionRoute.INSTANCE.route,
            null,
            f_2(
                1664499243,
                ServiceSelectionRouteContent(navController),
                true
            ),
            254
        )
        AppUtilities.addComposeDestination(
            navGraphBuilder,
            ValidateServiceRoute.INSTANCE.route,
            null,
            f_2(
                -1889682590,
                AccountRouteContent(navController),
                true
            ),
            254
        )
        AppUtilities.addComposeDestination(
            navGraphBuilder,
            ValidateInvoiceServiceRoute.INSTANCE.route,
            null,
            f_2(
                2044824995,
                BillRouteContent(navController),
                true
            ),
            254
        )
        // The {msisdn} placeholder takes one path segment, so navigating to the route plus "/abc"
        // gives the destination the string argument msisdn = "abc".
        AppUtilities.addComposeDestination(
            navGraphBuilder,
            ServiceValidationCodeExpiredRoute.INSTANCE.route + "/{msisdn}",
            listOf(
                com.bumptech.glide.e.navigationArgument(
                    "msisdn",
                    { navArgumentBuilder: NavArgumentBuilder ->
                        navArgumentBuilder.type = NavType.StringType
                    }
                )
            ),
            f_2(
                1684365284,
                MsisdnRouteContent2(navController),
                true
            ),
            252
        )
        // This has the same shape as the code expired destination: one msisdn path argument, which
        // ServiceScreenContent reads.
        AppUtilities.addComposeDestination(
            navGraphBuilder,
            ServiceValidationCodeExhaustedRoute.INSTANCE.route + "/{msisdn}",
            listOf(
                com.bumptech.glide.e.navigationArgument(
                    "msisdn",
                    { navArgumentBuilder: NavArgumentBuilder ->
                        navArgumentBuilder.type = NavType.StringType
                    }
                )
            ),
            f_2(
                1323905573,
                ServiceScreenContent(navController),
                true
            ),
            252
        )
        // There are two path segments in order, so the route plus "/A/B" yields validationType =
        // "A" and value = "B". Both are needed to match this pattern.
        AppUtilities.addComposeDestination(
            navGraphBuilder,
            TransactionSuccessfulRoute.INSTANCE.route + "/{validationType}/{value}",
            listOf(
                com.bumptech.glide.e.navigationArgument(
                    "validationType",
                    { navArgumentBuilder: NavArgumentBuilder ->
                        navArgumentBuilder.type = NavType.StringType
                    }
                ),
                com.bumptech.glide.e.navigationArgument(
                    "value",
                    { navArgumentBuilder: NavArgumentBuilder ->
                        navArgumentBuilder.type = NavType.StringType
                    }
                )
            ),
            f_2(
                963445862,
                ValidatedServiceScreenContent(appInformation, widgetAction),
                true
            ),
            252
        )
        // These arguments come from query parameters rather than path segments, so the route can
        // be matched without them, and the screen then reads them as null.
        AppUtilities.addComposeDestination(
            navGraphBuilder,
            TransactionWithErrorRoute.INSTANCE.route + "?errorMessage={errorMessage}&destination={destination}",
            listOf(
                com.bumptech.glide.e.navigationArgument(
                    "errorMessage",
                    { navArgumentBuilder: NavArgumentBuilder ->
                        navArgumentBuilder.type = NavType.StringType
                    }
                ),
                com.bumptech.glide.e.navigationArgument(
                    "destination",
                    { navArgumentBuilder: NavArgumentBuilder ->
                        navArgumentBuilder.type = NavType.StringType
                    }
                )
            ),
            f_2(
                602986151,
                ValidatedServiceScreenContent2(navController),
                true
            ),
            252
        )
        AppUtilities.addComposeDestination(
            navGraphBuilder,
            SifTypeValidationRoute.INSTANCE.route,
            null,
            f_2(
                242526440,
                SifTypeValidationRouteContent(navController),
                true
            ),
            254
        )
        AppUtilities.addComposeDestination(
            navGraphBuilder,
            ValidateSifServiceRoute.INSTANCE.route,
            null,
            f_2(
                -117933271,
                ValidateSifServiceRouteContent(navController),
                true
            ),
            254
        )
        // The OTP screen gets the phone number through the msisdn path segment, in the same way as
        // the code expired and code exhausted destinations.
        AppUtilities.addComposeDestination(
            navGraphBuilder,
            ValidateServiceOtpRoute.INSTANCE.route + "/{msisdn}",
            listOf(
                com.bumptech.glide.e.navigationArgument(
                    "msisdn",
                    { navArgumentBuilder: NavArgumentBuilder ->
                        navArgumentBuilder.type = NavType.StringType
                    }
                )
            ),
            f_2(
                -478392982,
                ValidateServiceOtpScreenContent(navController),
                true
            ),
            252
        )
    }
}

/**
 * Content for the service selection route; it reads no route arguments and passes only the
 * navController on.
 */
class ServiceSelectionRouteContent(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry, composer: Composer, changed: Int) {
        // Every destination sets the system bar colour from the theme before drawing its screen.
        // This one and the SIF and OTP screens use surface, the others use background.
        CommonUtils.SetSystemBarColor(MaterialTheme.colorScheme(composer).surface, true, composer, 48, 0)
        r0_2.f(null, navController, composer, 64, 1)
    }
}

/**
 * Content for the validation code exhausted route: it reads msisdn and shows the exhausted screen
 * for that number.
 */
class ServiceScreenContent(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // If the entry has no arguments bundle or no msisdn, an empty string is used, so the
        // screen always gets a non-null number.
        val msisdn = backStackEntry.arguments?.getString("msisdn") ?: ""
        CommonUtils.SetSystemBarColor(MaterialTheme.colorScheme(composer).background, true, composer, 48, 0)
        CommonUtils.ServiceValidationCodeExhaustedScreen(64, 1, composer, navController, null, msisdn)
    }
}

/**
 * Content for the transaction successful route. It is the only destination here built without the
 * navController, because it ends the flow through the activity.
 */
class ValidatedServiceScreenContent(
    private val appInformation: ApplicationInformation,
    private val widgetAction: Boolean
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Throws ClassCastException if the composer is not a Composer.
        val composerImpl = composer
        // The as Activity cast requires the composition's context to be an Activity; any other
        // context throws ClassCastException here.
        val activity = composerImpl.consume(LocalContext) as Activity
        // Both path arguments fall back to an empty string when they are missing, as msisdn does
        // elsewhere.
        val validationType = backStackEntry.arguments?.getString("validationType") ?: ""
        val value = backStackEntry.arguments?.getString("value") ?: ""
        CommonUtils.SetSystemBarColor(MaterialTheme.colorScheme(composerImpl).background, true, composerImpl, 48, 0)
        // A new callback is built on each call to invoke and captures the current activity along
        // with the stored application information and widget flag.
        com.bumptech.glide.f_2.securedDeviceValidationScreen(
            null,
            validationType,
            value,
            SecuredDeviceLogCallback(activity, appInformation, widgetAction),
            composerImpl,
            0,
            1
        )
    }
}

/**
 * Handles a successful secured device validation: flags the secured device dialog, logs the request
 * and either returns to the lite login or opens the main menu.
 */
class SecuredDeviceLogCallback(
    private val activity: Activity,
    private val appInformation: ApplicationInformation,
    private val widgetAction: Boolean
) : Function1<SecuredDeviceLogRequest, Unit> {
    /**
     * The dialog preference is written and the request is logged before either branch runs. Both
     * preference values are passed as the string "true", not as a boolean.
     */
    override fun invoke(securedDeviceLogRequest: SecuredDeviceLogRequest) {
        CommonUtils.savePreference(
            "com.raldelix.miclaro.SECURED_DEVICE_PREFERENCES",
            "com.raldelix.miclaro.SHOW_SECURED_DEVICE_DIALOG",
            "true",
            activity
        )
        SecuredDeviceHelper.logSecuredDevice(securedDeviceLogRequest)
        // The extra defaults to false, so an intent without IS_COMING_FROM_LITE_LOGIN takes the
        // menu branch.
        if (activity.intent.getBooleanExtra(ActivityConstants.Extras.IS_COMING_FROM_LITE_LOGIN.toString(), false)) {
            CommonUtils.savePreference(
                "com.raldelix.miclaro.SECURED_DEVICE_PREFERENCES",
                "com.raldelix.miclaro.LITE_MODE_SECURED_DEVICE_VALIDATION",
                "true",
                activity
            )
            // In the lite login case the activity returns RESULT_OK to whoever started it and does
            // not open the menu.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            // Otherwise MenuActivity is started with request code 10 and receives the application
            // information and widget flag as extras, and then this activity finishes.
            val intent = Intent(activity, MenuActivity::class.java)
            intent.putExtra("com.raldelix.miclaro.APPLICATION_INFORMATION", appInformation)
            intent.putExtra("com.raldelix.miclaro.WIDGET_ACTION", widgetAction)
            activity.startActivityForResult(intent, 10)
            activity.finish()
        }
    }
}

class ValidatedServiceScreenContent2(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Content for the transaction error route. Unlike the other content classes, it passes its
     * arguments on without an empty-string fallback.
     */
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Both values can be null when the query parameter is absent or when the entry has no
        // arguments bundle.
        val errorMessage = backStackEntry.arguments?.getString("errorMessage")
        val destination = backStackEntry.arguments?.getString("destination")
        CommonUtils.SetSystemBarColor(MaterialTheme.colorScheme(composer).background, true, composer, 48, 0)
        com.bumptech.glide.g_2.securedDeviceScreen(null, destination, errorMessage, navController, composer, 4096, 1)
    }
}

class SifTypeValidationRouteContent(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Content for the SIF type choice route; it needs no route arguments.
     */
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry, composer: Composer, changed: Int) {
        CommonUtils.SetSystemBarColor(MaterialTheme.colorScheme(composer).surface, true, composer, 48, 0)
        com.bumptech.glide.e.optionsScreen(null, navController, composer, 64, 1)
    }
}

class ValidateSifServiceRouteContent(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Content for the SIF service validation route; it needs no route arguments.
     */
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry, composer: Composer, changed: Int) {
        CommonUtils.SetSystemBarColor(MaterialTheme.colorScheme(composer).surface, true, composer, 48, 0)
        AppUtilities.ValidateSifServiceScreen(null, navController, composer, 64, 1)
    }
}

class ValidateServiceOtpScreenContent(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // A missing msisdn becomes an empty string before SmsCodeScreen.Content receives it along
        // with the navController.
        val msisdn = backStackEntry.arguments?.getString("msisdn") ?: ""
        CommonUtils.SetSystemBarColor(MaterialTheme.colorScheme(composer).surface, true, composer, 48, 0)
        SmsCodeScreen.Content(512, 1, composer, navController, null, msisdn)
    }
}
