/*
 * Registers a prepaid favorite phone number, with an optional nickname, for the subscription
 * passed in by the caller. The number is typed or taken from a picked contact. The contact path
 * runs through the permission result (request 5), then pickContact, then the activity result
 * (request 39), where PrepaidFavoriteCallback is handed the data. fillServiceFields then fills
 * both fields. Continue validates the number and opens PaymentConfirmationActivity with the
 * caller's extras plus the owner subscription and the new favorite (request 14). On success, a
 * non-empty nickname is saved locally and the screen closes with the saved subscription as its
 * result. The configurations loaded at start supply the favorite's cost, which applyFavoriteCost
 * writes into the owner subscription.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.core.content.res.ResourcesCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader
import com.raldelix.miclaro.entities.payments.AppConfigurations
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscription
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.PhoneNumberFormatter
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.logger.LoggerProvider
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.AppUtilities
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.StringUtils
import com.raldelix.miclaro.utilities.TypefaceSpan
import app.subscriptions.storage.SubscriptionStorage

class RegisterPrepaidFavoriteSubscription : BaseActivity() {

    /**
     * The owner subscription from the launching intent. applyFavoriteCost writes its due amount
     * and proceedWithFavoriteRegistration places it first in the list passed on.
     */
    private var subscription: Subscriptions? = null
    /**
     * Decides which configured cost applyFavoriteCost uses and is forwarded to payment
     * confirmation.
     */
    private var prepaidFavoriteSubscriptionsType: PrepaidFavoriteSubscriptionsType? = null
    /**
     * One formatter is shared by fillServiceFields and proceedWithFavoriteRegistration. Each
     * caller sets the format type and input before format(), because the other one may have
     * changed them.
     */
    private lateinit var stringFormatter: StringFormatter
    private lateinit var serviceNameView: EditText
    private lateinit var favoriteContactNameContainer: LinearLayout
    private lateinit var favoritePhoneNumberContainer: LinearLayout
    private lateinit var serviceNumberView: EditText
    private lateinit var continueButton: Button
    private lateinit var selectContactView: ImageView

    override fun getNavigationIcon(): Drawable?
        = null

    override fun getActionIcon(): Drawable?
        = null

    override fun getServiceNumber2(): String
        = getString(R.string.add_2)

    override fun getToolbarType(): ToolbarType
        = ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {
        this.onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {}

    private fun applyHintFont(editText: EditText) {
        // Only the hint gets the light font, through a span over its whole length. The typeface of
        // text the user types is left unchanged.
        val type: Typeface? = ResourcesCompat.getFont(this, R.font.amx_light)
        val typeface: Typeface = Typeface.create(type, Typeface.NORMAL)
        val hint: String = editText.hint.toString()
        val font: TypefaceSpan = TypefaceSpan(typeface)
        val stringWithSpan: SpannableString = SpannableString(hint)
        stringWithSpan.setSpan(font, 0, hint.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        editText.hint = stringWithSpan
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            var savedSubscription: Subscriptions? = null

            if (requestCode == 39) {
                // A picked contact is read only while contacts permission is still held. Otherwise
                // the result is dropped.
                if (AppUtils.hasContactsPermission(this))
                    AppUtilities.readContactResult(this, data, PrepaidFavoriteCallback(this))

            } else if (requestCode == 14) {
                // Only a non-empty nickname is saved locally, paired with the number as it appears
                // in the field. Without a nickname, the result carries no subscription.
                if (!TextUtils.isEmpty(serviceNameView.text)) {
                    try {
                        val newSubscription = Subscriptions()
                        newSubscription.serviceNumber = serviceNumberView.text.toString()
                        newSubscription.serviceNickname = serviceNameView.text.toString()
                        val subscriptionStorage = SubscriptionStorage(this)
                        subscriptionStorage.saveSubscriptionNickname(newSubscription)
                        savedSubscription = newSubscription
                    } catch (e: Exception) {
                        // A save failure shows an error dialog, but the screen still returns
                        // RESULT_OK and closes below.
                        this.showMessageDialogWithResource(R.string.empty_title, R.string.unexpected_error_message, false)
                        // An IllegalStateException from the logger is swallowed, so logging can't
                        // abort the rest of this handler.
                        try {  LoggerProvider.getInstance().logger.e(e, "Error saving subscription nickname")  } catch (ignored: IllegalStateException) {}
                    }
                }

               // When the nickname was saved, the new subscription goes back under the service
               // extra key. Otherwise the result has no data.
               if (savedSubscription != null) {
                    val refillSucceededIntent: Intent = Intent()
                    refillSucceededIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", savedSubscription)
                    setResult(Activity.RESULT_OK, refillSucceededIntent)
                } else setResult(Activity.RESULT_OK)

                this.onDialogConfirmed()
            }
        }
    }

    override fun onBackPressed() {
        // Runs the default back handling, then the same close and exit animation as the toolbar
        // back button.
        super.onBackPressed()
        this.onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.register_prepaid_favorite_subscription_layout)

        selectContactView = findViewById(R.id.select_contact_view)
        serviceNameView = findViewById(R.id.third_party_service_name_view)
        continueButton = findViewById(R.id.continue_button)
        serviceNumberView = findViewById(R.id.third_party_service_number_view)
        // The phone formatter stays attached for the whole life of the activity, unlike the
        // listeners rebound in onResume.
        serviceNumberView.addTextChangedListener(PhoneNumberFormatter(this, serviceNumberView))
        stringFormatter = StringFormatter(this)
        // Both extras may be absent and are then null. applyFavoriteCost requires both to be
        // non-null.
        subscription = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?
        prepaidFavoriteSubscriptionsType = intent.getSerializableExtra("com.raldelix.miclaro.FAVORITE_SERVICE_PREPAID_TYPE") as PrepaidFavoriteSubscriptionsType?
        favoriteContactNameContainer = findViewById(R.id.favorite_contact_name_container)
        favoritePhoneNumberContainer = findViewById(R.id.favorite_phone_number_container)

        applyHintFont(serviceNameView)
        applyHintFont(serviceNumberView)

        initToolbar()
        // There is no completion listener, so nothing waits on this entry animation.
        ReboundAnimations.startAnimation(this, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP, null,
            favoriteContactNameContainer, favoritePhoneNumberContainer, continueButton
        )

        val configurationsListener = RegisterPrepaidFavoriteConfigCallback(this)
        // The configurations are loaded every time the screen is created. The callback receives
        // what this screen needs from them.
        AppConfigurationsLoader(this, true, configurationsListener)
    }

    override fun onPause() {
        super.onPause()
        // Click, editor action and key listeners are detached while paused and recreated in
        // onResume. The focus listeners are left in place.
        continueButton.setOnClickListener(null)
        selectContactView.setOnClickListener(null)
        serviceNumberView.setOnEditorActionListener(null)
        serviceNumberView.setOnKeyListener(null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Contact picking continues only for request code 5 when the grant result passes the
        // check. Otherwise nothing happens.
        if (requestCode == 5 && AppUtils.isPermissionGranted(grantResults))
            AppUtilities.pickContact(this)
    }

    override fun onResume() {
        super.onResume()
        continueButton.setOnClickListener(RegisterPrepaidFavoriteClickListener(this))
        // Both views share one listener class, each with its own instance.
        selectContactView.setOnClickListener(RegisterPrepaidFavoriteClickListener(this))
        serviceNumberView.setOnEditorActionListener(RegisterSubscriptionEditorActionListener(this))
        // The key listener is only needed, and only attached, when a hardware keyboard is present.
        if(AppUtils.isHardwareKeyboardAvailable(this))
            serviceNumberView.setOnKeyListener(RegisterSubscriptionKeyListener(this))
        // The focus listener gets 0 for the name field and 1 for the number field.
        serviceNameView.onFocusChangeListener = FavoriteFocusListener(this, 0)
        serviceNumberView.onFocusChangeListener = FavoriteFocusListener(this, 1)
    }

    override fun onDialogConfirmed() {
        this.finish()
        this.overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    // Static entry points used by this screen's listener and callback classes.
    companion object {

        @JvmStatic
        fun setContactNameBorderHighlight(activity: RegisterPrepaidFavoriteSubscription, highlight: Boolean) {
            // Highlighted containers use the dark gray outline. Otherwise they use the grey
            // rounded outline. Both setters share this rule and differ only in the container they
            // change.
            val resId = if (highlight) R.drawable.outlined_1dp_border_dark_gray else R.drawable.outline_1dp_border_grey_6dp_radius
            activity.favoriteContactNameContainer.setBackgroundResource(resId)
        }

        @JvmStatic
        fun setPhoneNumberBorderHighlight(activity: RegisterPrepaidFavoriteSubscription, highlight: Boolean) {
            val resId = if (highlight) R.drawable.outlined_1dp_border_dark_gray else R.drawable.outline_1dp_border_grey_6dp_radius
            activity.favoritePhoneNumberContainer.setBackgroundResource(resId)
        }

        @JvmStatic
        fun getContinueButton(activity: RegisterPrepaidFavoriteSubscription): Button {
            return activity.continueButton
        }

        @JvmStatic
        fun fillServiceFields(activity: RegisterPrepaidFavoriteSubscription, serviceName: String?, serviceNumber: String?) {
            // Fills both fields from a picked contact and places the cursor at the end of each.
            // The number is first reduced to plain digits through the shared formatter.
            activity.serviceNameView.setText(serviceName)
            activity.serviceNameView.setSelection(activity.serviceNameView.text.length)
            activity.stringFormatter.setFormatType(StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
            activity.stringFormatter.setUnFormattedString(serviceNumber)
            activity.serviceNumberView.setText("")
            activity.serviceNumberView.setText(activity.stringFormatter.format())
            activity.serviceNumberView.setSelection(activity.serviceNumberView.text.length)
        }

        @JvmStatic
        fun proceedWithFavoriteRegistration(activity: RegisterPrepaidFavoriteSubscription) {
            // An invalid number shows a dialog and reopens the keyboard on the number field
            // instead of continuing.
            if (!StringUtils.isValidServiceNumber(activity.serviceNumberView.text.toString(), false)) {
                activity.showMessageDialogWithResource(R.string.empty_title, R.string.invalid_service_number, false)
                AppUtils.setKeyboardVisibility(activity, activity.serviceNumberView, true)
                return
            }
            val intentExtras = activity.intent.extras
            // Without any launching extras, the method returns without opening confirmation.
            if (intentExtras != null) {
                val transactionIntent = Intent(activity, PaymentConfirmationActivity::class.java)
                // All extras from the caller are copied, and then the transaction type and service
                // list override their entries.
                transactionIntent.putExtras(intentExtras)
                transactionIntent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION.toString())
                val serviceSelected = activity.subscription
                // The number is formatted as a phone number again, and the same value is also set
                // as the favorite's msisdn.
                activity.stringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER)
                activity.stringFormatter.setUnFormattedString(activity.serviceNumberView.text.toString())
                val favoriteToAdd = PrepaidFavoriteSubscription()
                favoriteToAdd.serviceNumber = activity.stringFormatter.format()
                favoriteToAdd.setMsisdnFavorite(favoriteToAdd.serviceNumber)
                favoriteToAdd.setPrepaidFavoriteSubscriptionsType(activity.prepaidFavoriteSubscriptionsType)

                // The nickname is set only when one was typed. Otherwise the favorite is sent
                // without one.
                if (!TextUtils.isEmpty(activity.serviceNameView.text.toString()))
                    favoriteToAdd.serviceNickname = activity.serviceNameView.text.toString()

                // The list holds the owner subscription first and the new favorite second.
                transactionIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(serviceSelected, favoriteToAdd))
                transactionIntent.putExtra("com.raldelix.miclaro.FAVORITE_SERVICE_PREPAID_TYPE", activity.prepaidFavoriteSubscriptionsType)
                // Request code 14 leads to the nickname save in onActivityResult.
                activity.startActivityForResult(transactionIntent, 14)
                activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
            }
        }

        @JvmStatic
        fun applyFavoriteCost(activity: RegisterPrepaidFavoriteSubscription, configurations: AppConfigurations) {
            // Requires subscription and prepaidFavoriteSubscriptionsType to be non-null, because
            // the !! throws otherwise. The SUPER, EXTRA and SMS types use prepaidSNFCost, and
            // every other type uses prepaidFavoriteCost. The chosen cost is stored as a string in
            // the due amount.
            activity.subscription!!.serviceDueAmount = (
                if (activity.prepaidFavoriteSubscriptionsType!! == PrepaidFavoriteSubscriptionsType.SUPER || activity.prepaidFavoriteSubscriptionsType == PrepaidFavoriteSubscriptionsType.EXTRA || activity.prepaidFavoriteSubscriptionsType == PrepaidFavoriteSubscriptionsType.SMS)
                    configurations.validations.prepaidSNFCost
                else configurations.validations.prepaidFavoriteCost
            ).toString()
        }
    }
}
