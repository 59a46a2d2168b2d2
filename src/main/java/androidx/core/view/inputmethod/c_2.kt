/*
 * Maps many single-method listener interfaces onto one object. Each callback casts owner to the
 * type it expects for the current kind, then passes its arguments to a static helper, an instance
 * method or LibraryLambdas.run. The object holds only owner and kind, both fixed at construction,
 * so each kind must be registered for the interface whose branch expects it. A wrong owner or
 * argument type fails with ClassCastException at the cast. Several methods, such as deliverResult,
 * onRefresh and shareImage, ignore kind and always assume one owner type. onCommitContent,
 * onNavigationItemSelected and onComplete hold their logic inline instead of forwarding it.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.FileProvider
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.ViewCompat
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.ItemBinder
import com.raldelix.miclaro.adapters.PaymentAgreementHistoryAdapter
import com.raldelix.miclaro.adapters.PaymentExtensionHistoryAdapter
import com.raldelix.miclaro.adapters.SelectableItem
import com.raldelix.miclaro.adapters.adapteritem.PaymentMethodAdapterItem
import com.raldelix.miclaro.cachehandling.CacheConstants
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.controller.CallbackDispatcher
import com.raldelix.miclaro.controller.deleteaccount.DeleteAccountConfirmationFragment
import com.raldelix.miclaro.controller.deleteaccount.DeleteAccountReasonActivity
import com.raldelix.miclaro.controller.notifications.NotificationDetailsActivity
import com.raldelix.miclaro.controller.offers.OffersMenuFragment
import com.raldelix.miclaro.controller.privacypolicy.PrivacyPolicyFragment
import com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity
import com.raldelix.miclaro.controller.transactions.PaymentReceiptActivity
import com.raldelix.miclaro.controller.transactions.paymentbutton.PaymentButtonSelectionActivity
import com.raldelix.miclaro.customviews.ScreenshotCallback
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.entities.faq.DeleteAccountReason
import com.raldelix.miclaro.entities.offers.OffersMenuOption
import com.raldelix.miclaro.fragments.amazon.AmazonFragmentMarker2
import com.raldelix.miclaro.fragments.details.ServiceAgreementDetailsFragment
import com.raldelix.miclaro.fragments.locationsmap.LocationsMapFragment
import com.raldelix.miclaro.fragments.login.FullLoginFragment
import com.raldelix.miclaro.fragments.outage.OutageContactNumberFragment
import com.raldelix.miclaro.logger.LoggerProvider
import com.raldelix.miclaro.services.TokenCallback
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity
import com.raldelix.miclaro.ui.activities.MenuActivity
import com.raldelix.miclaro.ui.utils.ProfileImagePicker
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.LibraryLambdas
import com.raldelix.miclaro.utilities.ExpansionStateListener
import com.raldelix.miclaro.utilities.StringPairCallback
import com.raldelix.miclaro.utilities.TokenDeleteHolder
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import app.image.ImageUtils
import app.parcel.TextProvider
import java.io.File
import okhttp3.EventListener
import org.joda.time.DateTime
import app.subscriptions.storage.SubscriptionStorage

// One callback object for many listener types; kind selects what is done with owner.
class c_2(
    val owner: Any?,
    val kind: Int
) :
    InputConnectionCompat.OnCommitContentListener, NavigationBarView.OnItemSelectedListener, EventListener.Factory,
    ExpansionStateListener, AmazonFragmentMarker2, com.raldelix.miclaro.controller.ResultCallback,
    com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback, ItemBinder,
    ScreenshotCallback, SwipeRefreshLayout.OnRefreshListener, SelectableItem,
    com.raldelix.miclaro.adapters.notification.NotificationSelectionCallback, StringPairCallback,
    OnCompleteListener<Any?>, androidx.activity.result.ActivityResultCallback<Any?>,
    SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand, CanvasCompat.CanvasOperation {

    /**
     * Wraps the provider with kind 20, so onActivityResult() takes the result-code branch and casts
     * owner back to Function0.
     */
    constructor(callback: Function0<Unit>) : this(callback as Function0<*>, 20)

    /**
     * Opens the confirmation step: a new DeleteAccountConfirmationFragment gets a
     * CallbackDispatcher of kind 1 that carries the activity, the chosen reason and the string s,
     * and then replaces the content of fragment_container. h must be a DeleteAccountReason, or the
     * cast throws before any fragment is created.
     */
    override fun deliverResult(s: String, h: TextProvider?) {
        val activity = owner as DeleteAccountReasonActivity
        val defaultValue = DeleteAccountReasonActivity.DEFAULT_VALUE
        val reason = h as DeleteAccountReason
        val fragment = DeleteAccountConfirmationFragment()
        // The listener is attached before replaceFragment is called, so the fragment already holds
        // it when it is added.
        fragment.setOnDeleteAccountListener(CallbackDispatcher(activity, 1, reason, s))
        activity.replaceFragment(R.id.fragment_container, fragment, true)
    }

    /**
     * Chooses the dialog action by kind. Only kind 7 passes the dialog on to its handler, and only
     * the fallback branch dismisses the dialog itself; kinds 9 and 13 never receive it. Any kind
     * other than 7, 9 and 13 assumes a LocationsMapFragment owner.
     */
    override fun onButtonClicked(h: CustomAlertDialog) {
        when (kind) {
            7 -> NotificationDetailsActivity.onDeleteConfirmed(owner as NotificationDetailsActivity, h)
            9 -> PrivacyPolicyFragment.cancelPolicyFromDialog(owner as PrivacyPolicyFragment)
            13 -> ServiceAgreementDetailsFragment.handleBack(owner as ServiceAgreementDetailsFragment)
            else -> {
                val fragment = owner as LocationsMapFragment
                // The dialog is dismissed before the permission request starts, so the permission
                // prompt is not shown over it.
                h.dismiss()
                fragment.requestLocationPermissions()
            }
        }
    }

    /**
     * Kind 21 expects o to be an ActivityResult, and every kind other than 20 and 21 treats o as a
     * Uri for the image picker. A result of the wrong type for the kind throws ClassCastException
     * at the cast.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            20 -> {
                val outerCallback = owner as Function0<*>
                val result = o as androidx.activity.result.ActivityResult
                val companion = CreditCardSelectionActivity.Companion
                // The outer callback runs only when resultCode is -1. Any other result is dropped
                // without notice.
                if (result.resultCode == -1) {
                    outerCallback.invoke()
                }
            }

            21 -> MenuActivity.handleLiteToFullResult(owner as MenuActivity, o as androidx.activity.result.ActivityResult)
            else -> ProfileImagePicker.onImageResult(owner as ProfileImagePicker, o as Uri)
        }
    }

    /**
     * The call j is ignored: every call receives the same owner listener, so a single
     * EventListener instance observes all calls made through this factory.
     */
    override fun create(j: okhttp3.Call): EventListener {
        return owner as EventListener
    }

    /**
     * Kind 8 forwards the bound item to the offers menu. Every other kind treats the owner as
     * PaymentMethodsActivity and o as a PaymentMethodAdapterItem.
     */
    override fun bind(o: Any?) {
        when (kind) {
            8 -> OffersMenuFragment.notifyOptionSelected(owner as OffersMenuFragment, o as OffersMenuOption)
            else -> PaymentMethodsActivity.handlePaymentMethodClick(owner as PaymentMethodsActivity, o as PaymentMethodAdapterItem)
        }
    }

    /**
     * If the payment buttons are already cached, the refresh only stops the spinner and no reload
     * happens. Otherwise loadPaymentButtons is called, which is left to stop the spinner later.
     */
    override fun onRefresh() {
        val activity = owner as PaymentButtonSelectionActivity
        val initialValue = PaymentButtonSelectionActivity.INITIAL_VALUE
        // The cache key is the toString() form of the enum constant, so it must match the key used
        // when the buttons were stored.
        if (CacheFacade.isCached(CacheConstants.CacheKeys.KEY_PAYMENT_BUTTONS.toString())) {
            activity.hideRefreshing()
        } else {
            activity.loadPaymentButtons()
        }
    }

    /**
     * Kinds 23 to 25 select the store or uploader action. Any other kind runs the WorkInitializer one.
     */
    override fun execute(): Any? {
        return when (kind) {
            23 -> (owner as EventStore).cleanUp()
            24 -> (owner as ClientHealthMetricsStore).loadClientMetrics()
            // The string names a method on the owner's class; whatever LibraryLambdas.run returns
            // becomes the result of execute.
            25 -> LibraryLambdas.run(owner as Uploader, Uploader::class.java, "lambda\$logAndUpdateState\$6")
            else -> LibraryLambdas.run(owner as WorkInitializer, WorkInitializer::class.java, "lambda\$ensureContextsScheduled\$0")
        }
    }

    /**
     * Only the second value, the service number, is used; first is ignored.
     */
    override fun onStringPair(first: String, second: String) {
        OutageContactNumberFragment.fillSelectedServiceNumber(owner as OutageContactNumberFragment, second)
    }

    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val thisField = owner as AppCompatEditText

        var bundle: Bundle? = opts
        // From API 25 on, when bit 1 of flags is set, requestPermission() must succeed before the content is used.
        // If it throws, the content is refused and false is returned without touching the field.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                info.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }

            val parcelable = info.unwrap() as android.os.Parcelable
            // The extras are copied instead of written into opts, so the caller's Bundle is left
            // unchanged; a null opts gets a fresh Bundle.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            // The unwrapped platform content info travels in the extras, so the receiver can read
            // it back and keep the permission that was just granted.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }

        // The clip item carries only the content URI; the link URI is passed separately through
        // setLinkUri.
        val data = ClipData(info.description, ClipData.Item(info.contentUri))
        // Source 2 marks the content as coming from an input method for the receivers reached
        // through performReceiveContent.
        val builder = androidx.core.view.ContentInfoCompat.Builder(data, 2)
        builder.setLinkUri(info.linkUri)
        builder.setExtras(bundle)

        // Returns true only when performReceiveContent hands back null; any non-null remainder counts as not
        // handled.
        return ViewCompat.performReceiveContent(thisField, builder.build()) == null
    }

    /**
     * Saves the receipt bitmap and shares it. The name ends with the milliseconds elapsed in the
     * current day; at 00:00:01.500, for example, the suffix is 1500. The directory is created if
     * needed and the image stored with the resource extension. A FileProvider URI is then sent in
     * an ACTION_SEND chooser.
     */
    fun shareImage(bitmap: Bitmap) {
        val activity = owner as PaymentReceiptActivity
        val defaultIndex = PaymentReceiptActivity.DEFAULT_INDEX

        val folderPath = activity.getString(R.string.screenshots_folder_path)
        val imageName = "ExampleAppPaymentReceipt_" + DateTime.now().millisOfDay().getAsString()

        val storage = SubscriptionStorage(activity)
        storage.getOrCreateDirectory(folderPath)

        val extension = activity.getString(R.string.image_file_extension)
        val imagePath = ImageUtils.storeImage2(activity, bitmap, folderPath, imageName, extension)

        // The authority is the package name plus ".fileprovider". getUriForFile runs outside the
        // try, so any exception it throws reaches the caller, and only a failure to start the
        // chooser is caught.
        val authority = activity.getPackageName() + ".fileprovider"
        val imageFile = File(imagePath)
        var imageUri = FileProvider.getUriForFile(activity, authority, imageFile)

        val uri = imageUri

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
        }

        try {
            activity.startActivity(Intent.createChooser(shareIntent, null))
        } catch (e: Exception) {
            // A failed chooser start is only logged, under a tag built from ImageUtils and
            // shareImage; the user gets no feedback.
            AppUtils.logMessage(Log.ERROR, AppUtils.createLogTag(ImageUtils::class.java, "shareImage", "Exception"), e.message)
        }
    }

    /**
     * Kind 18 delivers a fetched push token to a TokenCallback. Every other kind only logs the
     * result of deleting the token.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            18 -> {
                val callback = owner as TokenCallback
                if (task.isSuccessful()) {
                    try {
                        // A result that is not a String throws ClassCastException, which the catch
                        // below reports as a failure.
                        val token = task.getResult() as String?
                        if (token != null && token.isNotEmpty()) {
                            callback.onSuccess(token)
                            // The success message is logged after onSuccess has returned.
                            Log.w("GooglePushTokenService", "Firebase token loaded")
                        } else {
                            callback.onFailure(Exception("Empty token received"))
                        }
                    } catch (e: Exception) {
                        Log.w("GooglePushTokenService", "Failed to process Firebase token", e)
                        callback.onFailure(e)
                    }
                } else {
                    Log.w("GooglePushTokenService", "Fetching FCM registration token failed", task.getException())
                    callback.onFailure(task.getException())
                }
            }

            else -> {
                // In this branch owner may be null. A null owner skips only the logger calls; the
                // Log.d and Log.e lines still run.
                val callback = owner as TokenDeleteHolder?
                if (task.isSuccessful()) {
                    if (callback != null) {
                        try {
                            // If the logger lookup throws IllegalStateException, the message goes
                            // to AppUtils.logMessage under FullLoginFragment.TAG instead.
                            val logger = LoggerProvider.getInstance().getLogger()
                            logger.d("Push token invalidated successfully")
                        } catch (e: IllegalStateException) {
                            AppUtils.logMessage(Log.DEBUG, FullLoginFragment.TAG, "Push token invalidated successfully")
                        }
                    }
                    Log.d("GooglePushTokenService", "Firebase token invalidated successfully")
                } else {
                    Log.e("GooglePushTokenService", "Failed to invalidate Firebase token", task.getException())
                    if (callback != null) {
                        val exception = task.getException()
                        try {
                            LoggerProvider.getInstance().getLogger().e(exception!!, "Failed to invalidate push token")
                        } catch (e: IllegalStateException) {
                            AppUtils.logMessage(Log.ERROR, FullLoginFragment.TAG, "Failed to invalidate push token: " + exception!!.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Navigates from a bottom navigation item to the destination with the same id. The NavOptions
     * are built first: single top, restored state, animations and an optional pop to the start
     * destination.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = owner as NavHostController
        val builder = NavOptions.Builder()
        // Single top keeps reselecting the current item from stacking a second copy, and restore
        // state brings back any back stack saved for that destination.
        builder.setLaunchSingleTop(true)
        builder.setRestoreState(true)

        val currentDestination = navController.currentDestination
        // Both !! throw NullPointerException if there is no current destination or if l() on it
        // (the parent) returns null. This happens before navigation is attempted.
        val selectedButtonId = currentDestination!!.parent!!.findNode(item.getItemId())

        // The animation set depends only on whether the lookup for the item id returned an ActivityNavigator.Destination.
        if (selectedButtonId is androidx.navigation.ActivityNavigator.Destination) {
            builder.setEnterAnim(androidx.navigation.ui.R.anim.nav_default_enter_anim)
            builder.setExitAnim(androidx.navigation.ui.R.anim.nav_default_exit_anim)
            builder.setPopEnterAnim(androidx.navigation.ui.R.anim.nav_default_pop_enter_anim)
            builder.setPopExitAnim(androidx.navigation.ui.R.anim.nav_default_pop_exit_anim)
        } else {
            builder.setEnterAnim(androidx.navigation.ui.R.animator.nav_default_enter_anim)
            builder.setExitAnim(androidx.navigation.ui.R.animator.nav_default_exit_anim)
            builder.setPopEnterAnim(androidx.navigation.ui.R.animator.nav_default_pop_enter_anim)
            builder.setPopExitAnim(androidx.navigation.ui.R.animator.nav_default_pop_exit_anim)
        }

        // When neither bit of 0x30000 is set in the item's order, builder.setPopUpTo is called with the id
        // from navController.graph.findStartDestination() and the flags false and true. Items with either bit set
        // skip this step.
        if ((item.getOrder() and 0x30000) == 0) {
            // Here false means the start destination itself stays on the stack, and true saves the
            // popped entries so setRestoreState can bring them back when the item is selected
            // again.
            builder.setPopUpTo(navController.graph.findStartDestination().id, false, true)
        }

        val options = builder.build()

        // Returns true only if navigate() succeeds and the new destination matches the item id in its
        // hierarchy. An IllegalArgumentException from navigate() is logged and the method returns false instead of
        // crashing.
        try {
            navController.navigate(item.getItemId(), null, options)
            val destination = navController.currentDestination
            // hierarchy walks from the new destination up through its parent graphs. If the item
            // id belongs to a nested graph, for example, a destination inside that graph still
            // counts as a match and the method returns true.
            return destination != null && destination.hierarchy.any { it.id == item.getItemId() }
        } catch (e: IllegalArgumentException) {
            // The display name is worked out only for the log message.
            val destinationName = NavDestination.getDisplayName(
                androidx.navigation.internal.NavContext(navController.context), item.getItemId()
            )
            Log.i(
                "NavigationUI",
                "Ignoring onNavDestinationSelected for MenuItem ${destinationName} as it " +
                        "cannot be found from the current destination ${navController.currentDestination}",
                e
            )
        }

        return false
    }

    override fun onStateChanged(z: Boolean) {
        when (kind) {
            // Kind 3 sends the expanded state z to the agreement history adapter; every other kind
            // sends it to the extension history adapter.
            3 -> PaymentAgreementHistoryAdapter.setSubscriptionsContainerIsExpanded(owner as PaymentAgreementHistoryAdapter, z)
            else -> PaymentExtensionHistoryAdapter.setSubscriptionsContainerIsExpanded(owner as PaymentExtensionHistoryAdapter, z)
        }
    }

    override fun perform(view: View, action: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The view and its arguments are passed through unchanged; the value returned must be a
        // Boolean, or the cast throws.
        return LibraryLambdas.run(owner as BottomSheetDragHandleView, BottomSheetDragHandleView::class.java, "lambda\$onBottomSheetStateChanged\$0", view, action) as Boolean
    }

    override fun run(canvas: Canvas) {
        // Kind 28 draws through the MaskableFrameLayout lambda; every other kind assumes a
        // NavigationView owner and uses its lambda.
        when (kind) {
            28 -> LibraryLambdas.run(owner as MaskableFrameLayout, MaskableFrameLayout::class.java, "lambda\$dispatchDraw\$1", canvas)
            else -> LibraryLambdas.run(owner as NavigationView, NavigationView::class.java, "lambda\$dispatchDraw\$0", canvas)
        }
    }
}
