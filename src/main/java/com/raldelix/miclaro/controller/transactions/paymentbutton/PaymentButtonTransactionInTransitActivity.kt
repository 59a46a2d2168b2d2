/*
 * Runs the screen shown while a payment-button payment is in transit. onCreate builds the layout
 * and passes three CMS keys with a TransactionCompletedCallback to TaskLauncher.
 * populateTransitScreen fills the image, title and description from a map read by those same keys,
 * falls back to bundled resources, and starts an UpdateTimerController bound to the timer text
 * view. When a child screen returns with one of the two request codes, the activity sets its own
 * result and finishes with a slide-down transition; back presses and toolbar buttons do nothing.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.asynctask.UpdateTimerController
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.entities.payments.AppConfigurations
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.HtmlUtils

class PaymentButtonTransactionInTransitActivity : BaseActivity() {

    /**
     * These are the request codes matched in onActivityResult; a child that returns with any other
     * code leaves this screen open.
     */
    private val PAYMENT_RECEIPT_ACTIVITY_RQ = 1
    private val ASSISTANCE_GENERAL_INFORMATION_ACTIVITY_RQ = 2

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber(): String {
        return getString(R.string.confirm_payment)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.TRANSACTION_PERFORMED
    }

    override fun onOptionsButtonClicked() {

    }

    override fun onBackButtonClicked() {

    }

    override fun onActionButtonClicked() {

    }

    /**
     * A null or empty URL skips the download and shows the person_information drawable directly.
     * Otherwise the SVG loader gets that same drawable as its placeholder and is tied to this
     * activity's lifecycle.
     */
    fun loadPersonImage(url: String?) {
        val placeholderDrawable =
            ContextCompat.getDrawable(this, R.drawable.person_information)
        val imageView: ImageView = findViewById(R.id.image_view)
        if (url != null && !TextUtils.isEmpty(url)) {
            val builder = SvgImageDownloadBuilder(this)
            builder.setUri(Uri.parse(url))
            builder.setImageView(imageView)
            builder.setPlaceholderDrawable(placeholderDrawable)
            builder.setLifecycle(lifecycle)
            val imageTask = builder.build()
            imageTask.load()
        } else {
            imageView.setImageDrawable(placeholderDrawable)
        }
    }

    /**
     * Each field is handled on its own: a null or empty value falls back to a bundled string, and
     * anything else is rendered as HTML. A CMS title with no description therefore still shows the
     * default description.
     */
    fun setTitleAndDescription(title: String?, description: String?) {
        if (TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.title_text_view).setText(R.string.payment_in_process)
        } else {
            findViewById<TextView>(R.id.title_text_view).text =
                HtmlUtils.fromHtml(title)
        }
        if (TextUtils.isEmpty(description)) {
            findViewById<TextView>(R.id.description_text_view)
                .setText(R.string.payment_with_payment_button_processing_message)
        } else {
            findViewById<TextView>(R.id.description_text_view).text =
                HtmlUtils.fromHtml(description)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The receipt path reports RESULT_OK to the caller whatever the receipt screen returned,
        // while the assistance path passes OK or canceled through.
        if (requestCode == PAYMENT_RECEIPT_ACTIVITY_RQ) {
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(
                R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_to_bottom
            )
        } else if (requestCode == ASSISTANCE_GENERAL_INFORMATION_ACTIVITY_RQ) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
            overridePendingTransition(
                R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_to_bottom
            )
        }
    }

    /**
     * The empty body does not call super, which keeps the system back press from finishing this
     * screen.
     */
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.payment_button_transaction_in_transit_activity_layout)

        initToolbar()

        // These three keys are the same ones populateTransitScreen reads from its map, so any
        // content added here needs a matching lookup there.
        val contentToLoad = ArrayList<String>().apply {
            add(CmsMessageInformation.PERSON_INFORMATION_SVG_IMAGE_URL.value)
            add(CmsMessageInformation.PAYMENT_IN_PROCESS_TITLE.value)
            add(CmsMessageInformation.PAYMENT_IN_PROCESS_DETAIL.value)
        }

        val callback =
            TransactionCompletedCallback(
                this
            )

        TaskLauncher(
            this,
            contentToLoad,
            callback,
            true
        )
    }

    companion object {
        const val TRANSACTION_ID_EXTRA = "TRANSACTION_ID_EXTRA"

        /**
         * A null map fills every field with defaults, and a map missing a key yields null for that
         * entry, which the setters also treat as a default. Each cast with as String? throws
         * ClassCastException if a value is present but is not a String.
         */
        @JvmStatic
        fun populateTransitScreen(
            activity: PaymentButtonTransactionInTransitActivity,
            cmsContent: Map<String, Any?>?,
            appConfigurations: AppConfigurations?
        ) {
            if (cmsContent != null) {
                val imageUrl =
                    cmsContent[CmsMessageInformation.PERSON_INFORMATION_SVG_IMAGE_URL.value] as String?
                activity.loadPersonImage(imageUrl)
                val title =
                    cmsContent[CmsMessageInformation.PAYMENT_IN_PROCESS_TITLE.value] as String?
                val description =
                    cmsContent[CmsMessageInformation.PAYMENT_IN_PROCESS_DETAIL.value] as String?
                activity.setTitleAndDescription(title, description)
            } else {
                activity.loadPersonImage(null)
                activity.setTitleAndDescription(null, null)
            }

            // The configured value is used only when it is positive. For example, 30 is passed on
            // as 30, while 0, a negative value or a null configuration falls back to 15.
            if (appConfigurations != null && appConfigurations.validations.paymentInTransitTimer > 0) {
                val inTransitTimer = appConfigurations.validations.paymentInTransitTimer
                val textView: TextView = activity.findViewById(R.id.timer_text_view)
                val timerCallback = TimerCallback(activity, textView)
                UpdateTimerController(inTransitTimer, timerCallback)
            } else {
                val inTransitTimer = 15 // Default timer
                val textView: TextView = activity.findViewById(R.id.timer_text_view)
                val timerCallback = TimerCallback(activity, textView)
                UpdateTimerController(inTransitTimer, timerCallback)
            }
        }

    }

}
