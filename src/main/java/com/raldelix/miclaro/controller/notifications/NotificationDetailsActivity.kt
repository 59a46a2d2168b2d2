/*
 * Displays one notification that arrives as a JSON extra in the launch intent. onCreate resolves
 * the body type and either renders the body as HTML in a web view or, for list bodies, matches the
 * listed subscriber numbers against registered services read from cache. When the cache yields no
 * services but the body lists entries, it starts a GetUserSubscriptionsController with
 * NotificationDetailsTaskCallback instead of rendering right away. The companion functions take
 * the activity as a parameter: onDeleteConfirmed sends this notification's id to
 * PushNotificationTaskLauncher, and handleNotificationAction opens the destination named by the
 * button's operation type, reading the subscriptions that showNotificationContent collected.
 */
package com.raldelix.miclaro.controller.notifications

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.ServicesAdapter
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask.UserSubscriptionsFilter
import com.raldelix.miclaro.asynctask.pushnotification.PushNotificationTaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.controller.DownloadBill
import com.raldelix.miclaro.customviews.CustomWebView
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.notifications.McPushNotificationAction
import com.raldelix.miclaro.entities.notifications.NotificationCenter
import com.raldelix.miclaro.entities.notifications.NotificationDetail
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.ui.activities.MenuActivity
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.ActivityConstants.NotificationsExtras
import com.raldelix.miclaro.utilities.HtmlUtils

class NotificationDetailsActivity : BaseActivity() {

    /**
     * Null until onCreate reads the intent, and it stays null when the extra is missing; onPause
     * and onResume test it before touching the lateinit views.
     */
    private var notificationCenter: NotificationCenter? = null
    /**
     * Set in onCreate from the body's bodyType; an absent or unknown name becomes DEFAULT_ACTION.
     */
    private var bodyType: McPushNotificationAction? = null
    /**
     * Filled only by the list branch of showNotificationContent; it stays empty for HTML bodies,
     * and BILL_REVIEW reads its first element.
     */
    private val subscriptions = ArrayList<Subscriptions>()

    // UI Components
    private lateinit var webViewContainer: CustomWebView
    private lateinit var deleteNotifications: ImageView
    private lateinit var progressbar: FrameLayout
    private lateinit var mainContainer: ConstraintLayout
    private lateinit var notificationImage: ImageView
    private lateinit var notificationDate: TextView
    private lateinit var notificationTitle: TextView
    private lateinit var notificationDescription: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionButton: Button

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun getNavigationIcon(): Drawable? {
        return com.bumptech.glide.h_2.getDrawable(this, R.drawable.ic_delete)
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.notification)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.DELETE
    }

    override fun onOptionsButtonClicked2() {
    }

    override fun onBackButtonClicked2() {
        this.onBackPressed()
    }

    override fun onActionButtonClicked2() {
    }

    /**
     * The default back handling runs first; onDialogConfirmed then finishes with the left/right
     * transition pair.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.onDialogConfirmed()
    }

    /**
     * Returns the body's HTML content. If the detail, body or content is missing, or reading them
     * throws (including the !! on a null notificationCenter), it hides the main container, shows
     * an error dialog and returns an empty string, so callers must treat an empty result as
     * already handled.
     */
    fun getHtmlContent(): String {
        try {
            val detail = notificationCenter!!.notificationDetail ?: return ""
            val body = detail.notificationBody ?: return ""
            val content = body.content

            if (!content.isNullOrEmpty()) {
                return content
            }
        } catch (e: Exception) {
            Log.e("getHtmlView", "Error retrieving HTML content", e)
        }

        // Fallback in case of error or missing content
        mainContainer.visibility = View.GONE
        showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true)
        return ""
    }

    /**
     * Passes the NOTIFICATION_DETAIL extra to o_2.fromJson with the NotificationCenter class. When
     * the extra is missing it shows an error dialog and returns null, which makes onCreate stop
     * early.
     */
    fun loadNotificationFromIntent(): NotificationCenter? {
        val json = intent.getStringExtra(Extras.NOTIFICATION_DETAIL.toString())
        if (json != null) {
            return o_2.fromJson(NotificationCenter::class.java, json)
        } else {
            showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true)
        }
        return null
    }

    /**
     * HTML bodies are loaded into the web view with JavaScript disabled. Any other type keeps the
     * registered services whose raw number equals a listed subscriber number, overwriting each
     * one's due amount with that entry's current charge.
     */
    fun showNotificationContent(action: McPushNotificationAction, serviceList: ArrayList<Subscriptions>?) {
        if (action == McPushNotificationAction.HTML) {
            webViewContainer.visibility = View.VISIBLE
            if (webViewContainer.visibility == View.VISIBLE) {
                notificationDescription.visibility = View.GONE
            }
            progressbar.visibility = View.VISIBLE

            webViewContainer.enableJavaScript(false)

            val progressView = findViewById<View>(R.id.progress_view)
            // This is the same view as progressbar, looked up again by the same id.
            progressView.visibility = View.VISIBLE

            webViewContainer.setWebViewClient(NotificationDetailsWebViewClient(this, webViewContainer))


            // On an empty result nothing is loaded, and nothing here hides the progress view that
            // was just shown.
            val htmlContent = getHtmlContent()
            if (htmlContent.isNotEmpty()) {
                // Base64 encoding keeps loadData from reading characters such as '#' or '%' in the
                // markup as URL syntax.
                val encodedHtml = Base64.encodeToString(htmlContent.toByteArray(), Base64.NO_PADDING)
                webViewContainer.loadData(encodedHtml, "text/html", "base64")
            }
        } else {
            val contentList = notificationCenter!!.notificationDetail.notificationBody.contentAsList

            // A null or empty list leaves the recycler's visibility unchanged and adds no
            // subscriptions.
            if (!contentList.isNullOrEmpty()) {
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(this)

                val contentItems = notificationCenter!!.notificationDetail.notificationBody.contentAsList

                // Create a new filtered list of subscriptions
                val filteredSubscriptions = ArrayList<Subscriptions>()

                // Example: entries for subscriber numbers A and B against registered services [B,
                // C] keep only B, whose serviceDueAmount becomes B's cargoActual as text, while A
                // is dropped. An entry listed twice adds the same service object twice.
                for (item in contentItems) {
                    val subscriberNo = item.subscriberNo
                    val billableAmountStr = item.cargoActual.toString()

                    // Only the first subscription matching the subscriber number is taken
                    if (serviceList != null) {
                        for (subscription in serviceList) {
                            if (subscription.rawServiceNumber != null &&
                                subscription.rawServiceNumber == subscriberNo) {
                                // This changes the Subscriptions object taken from serviceList
                                // itself, so the caller's list sees the new amount.
                                subscription.serviceDueAmount = billableAmountStr
                                filteredSubscriptions.add(subscription)
                                break
                            }
                        }
                    }
                }

                // Wrap filtered subscriptions in GenericAdapterItem2
                val adapterItems = ArrayList<GenericAdapterItem2>()
                for (subscription in filteredSubscriptions) {
                    adapterItems.add(GenericAdapterItem2(AdapterItemType.BILL_PAYMENT_GROUPED, subscription))
                }

                // The services shown are the message's: its bill button opens the first one's bills.
                subscriptions.addAll(filteredSubscriptions)

                // Pass filtered list to the adapter
                val adapter = ServicesAdapter(this, adapterItems, recyclerView, ReboundAnimatorType.RIGHT_TO_LEFT)
                recyclerView.adapter = adapter
            }

        }
    }

    /**
     * The order matters. The notification must load before any view lookup. The body type and the
     * cached services decide whether content renders now or after a subscriptions request. The
     * description's visibility is computed only after that, because it reads the visibility of the
     * recycler and the web view.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContentView(R.layout.activity_notification_details)

        notificationCenter = loadNotificationFromIntent()
        // actionButton is assigned before the null check, so it is set even when onCreate returns
        // early; deleteNotifications and the other lateinit views are not.
        actionButton = findViewById(R.id.notification_details_button)

        // With no notification, the error dialog from loadNotificationFromIntent stays up and
        // nothing else is set up.
        if (notificationCenter == null) {
            return
        }

        webViewContainer = findViewById(R.id.webView)
        recyclerView = findViewById(R.id.subscriptions_list)
        notificationImage = findViewById(R.id.notification_image)
        notificationDate = findViewById(R.id.notification_dateText)
        notificationTitle = findViewById(R.id.promo_text)
        notificationDescription = findViewById(R.id.notifications_details_text)
        progressbar = findViewById(R.id.progress_view)
        mainContainer = findViewById(R.id.main_container_view)

        val notificationDetail: NotificationDetail? = notificationCenter!!.notificationDetail
        // The try below covers only valueOf; a null notificationDetail makes this !! throw.
        val bodyTypeRaw = notificationDetail!!.notificationBody.bodyType
        // valueOf needs the exact constant name; a null or unmatched name becomes DEFAULT_ACTION
        // instead of failing.
        bodyType = try {
            if (bodyTypeRaw != null) McPushNotificationAction.valueOf(bodyTypeRaw) else McPushNotificationAction.DEFAULT_ACTION
        } catch (_: IllegalArgumentException) {
            McPushNotificationAction.DEFAULT_ACTION
        }

        // Get subscriptions
        val registeredSubscriptionsJson = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES)
        // An empty cache yields an empty list and a parse failure yields null; the check below
        // treats both as having no services.
        var registeredServices: ArrayList<Subscriptions>? =
            when {
                TextUtils.isEmpty(registeredSubscriptionsJson) -> ArrayList()
                !TextUtils.isEmpty(registeredSubscriptionsJson) -> {
                    try {
                        Subscriptions.fromJson(this, registeredSubscriptionsJson)
                    } catch (e: Exception) {
                        println("Error parsing cached subscriptions: ${e.message}")
                        null
                    }
                }
                else -> null
            }

        // A REGISTERED subscriptions request starts only when no services are cached and the body
        // lists entries, and the resolved body type goes to its callback. Every other case renders
        // now, including an HTML body with an empty cache.
        if (registeredServices.isNullOrEmpty() && notificationDetail.notificationBody.contentAsList.isNotEmpty()) {
            val taskCallback = NotificationDetailsTaskCallback(this, bodyType!!)
            GetUserSubscriptionsController(
                this,
                UserSubscriptionsFilter.REGISTERED,
                false,
                true,
                taskCallback
            )
        } else {
            showNotificationContent(bodyType!!, registeredServices)
        }

        notificationCenter?.let { n ->
            // Set text fields
            notificationDate.text = n.dateCreate
            notificationTitle.text = n.title

            val body = n.notificationDetail.notificationBody
            if (body.bodyType != null && body.content != null) {
                // The plain description shows only for a DEFAULT_ACTION body that has content but
                // no list items, and only while neither the recycler nor the web view is visible.
                // On the request path this reflects the views before the subscriptions arrive.
                val isVisible = if (bodyType == McPushNotificationAction.DEFAULT_ACTION &&
                        body.content != null &&
                        body.contentAsList.isEmpty() &&
                        recyclerView.visibility == View.GONE &&
                        webViewContainer.visibility == View.GONE
                    ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                notificationDescription.visibility = isVisible

                val content = body.content

                // Content equal to the USE_DESCRIPTION_TEXT name takes the text from the
                // notification's description, and it is set even while hidden; raw content is set
                // only when the view is shown.
                if (content == McPushNotificationAction.USE_DESCRIPTION_TEXT.name) {
                    val plainTextBody = n.description
                    notificationDescription.text = HtmlUtils.fromHtml(plainTextBody)
                } else if (isVisible == View.VISIBLE) {
                    notificationDescription.text = HtmlUtils.fromHtml(body.content)
                }
            }
        }

        // Start animations
        ReboundAnimations.startReboundAnimation(this, ReboundAnimatorType.RIGHT_TO_LEFT, null,
            notificationImage,
            notificationDate,
            notificationTitle,
            notificationDescription,
            webViewContainer,
            actionButton
        )

        // A missing URL becomes an empty string so that Uri.parse receives a non-null value; the
        // placeholder drawable is set on the builder alongside it.
        val imageUrl = notificationCenter!!.imageURL ?: ""
        val imagePlaceholder = ContextCompat.getDrawable(this, R.drawable.ic_notifications_default)

        val imageDownloadBuilder = SvgImageDownloadBuilder(this)
        imageDownloadBuilder.setUri(Uri.parse(imageUrl))
        imageDownloadBuilder.setImageView(notificationImage)
        imageDownloadBuilder.setPlaceholderDrawable(imagePlaceholder)
        imageDownloadBuilder.setLifecycle(lifecycle)
        imageDownloadBuilder.build().load()

        // Set up action button if needed
        val buttons = notificationCenter!!.notificationDetail.notificationButtons

        // Set action button title and visibility
        val buttonTitle = buttons.text
        // Null or empty button text hides the action button, but its click listener is still
        // attached below.
        actionButton.visibility = if (buttonTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        actionButton.text = buttonTitle


        // Initialize toolbar
        initToolbar()

        deleteNotifications = getActionButton()

        deleteNotifications.visibility = View.VISIBLE

        // The delete icon gets a listener built with 0 and the action button one built with 1;
        // onResume attaches the same pair again after onPause clears them.
        deleteNotifications.setOnClickListener(NotificationDetailsClickListener(this, 0))
        actionButton.setOnClickListener(NotificationDetailsClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun onDeleteConfirmed(activity: NotificationDetailsActivity, dialog: CustomAlertDialog) {
            dialog.dismiss()
            val id = activity.notificationCenter!!.idNotification
            val set = ArrayList<Int>()
            set.add(id)

            val loadingDialog = LoadingDialog(activity, R.string.please_wait, R.string.quering_information)
            loadingDialog.showDialog()
            val callback = NotificationActionResultListener(activity, loadingDialog)
            PushNotificationTaskLauncher(activity, callback, set.toString())
        }

        @JvmStatic
        fun handleNotificationAction(activity: NotificationDetailsActivity){
            val id = activity.notificationCenter!!.idNotification
            val buttons = activity.notificationCenter!!.notificationDetail.notificationButtons
            val operationTypeStr = buttons.operationType
            val type = try {
                if (operationTypeStr != null) McPushNotificationAction.valueOf(operationTypeStr) else McPushNotificationAction.DEFAULT_ACTION
            } catch (_: IllegalArgumentException) {
                McPushNotificationAction.DEFAULT_ACTION
            }

            when (type) {
                McPushNotificationAction.UPDATE_APP -> {
                    val updateIntent = Intent(activity, UpdateApplicationFromPushNotificationActivity::class.java)
                    updateIntent.putExtra(NotificationsExtras.ID_EXTRA.toString(), id)
                    // NEW_TASK together with CLEAR_TASK replaces the whole task, so this screen
                    // and the ones under it are gone after navigating.
                    updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(updateIntent)
                }

                McPushNotificationAction.REFILL_PROMOTION -> {
                    val refillIntent = Intent(activity, MenuActivity::class.java)
                    refillIntent.putExtra(NotificationsExtras.ID_EXTRA.toString(), id)
                    refillIntent.putExtra(NotificationsExtras.ACTION_EXTRA.toString(), type)
                    refillIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(refillIntent)
                }

                McPushNotificationAction.BILL_PAYMENT -> {
                    val paymentIntent = Intent(activity, NotificationDetailsPaymentActivity::class.java)
                    // Unlike the other branches, this one passes no id and keeps the current task.
                    activity.startActivity(paymentIntent)
                }

                McPushNotificationAction.BILL_REVIEW -> {
                    val billIntent = Intent(activity, DownloadBill::class.java)
                    // Returns without navigating when no service was matched, as with an HTML body
                    // or when no listed subscriber number matches a registered one.
                    val service = activity.subscriptions.firstOrNull() ?: return
                    billIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", service)
                    billIntent.putExtra(NotificationsExtras.ID_EXTRA.toString(), id)
                    billIntent.putExtra(NotificationsExtras.ACTION_EXTRA.toString(), type)
                    billIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(billIntent)
                }

                McPushNotificationAction.NAVIGATE_URL -> {
                    val url = buttons.url
                    // The button URL is parsed as given and handed to whatever activity resolves
                    // ACTION_VIEW for it.
                    val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(urlIntent)
                }

                else -> {}
            }
        }

    }

    public override fun onPause() {
        super.onPause()
        // deleteNotifications is assigned only after onCreate's null check, so reading it without
        // a notification would throw an uninitialized-property error.
        if (notificationCenter == null) return
        deleteNotifications.setOnClickListener(null)
        actionButton.setOnClickListener(null)
    }

    public override fun onResume() {
        super.onResume()
        // The listeners are recreated on each resume because onPause removed them, so no clicks
        // are handled while the activity is paused.
        if (notificationCenter == null) return
        deleteNotifications.setOnClickListener(NotificationDetailsClickListener(this, 0))
        actionButton.setOnClickListener(NotificationDetailsClickListener(this, 1))
    }

}
