/*
 * Runs a screen where the user enters a card number, expiry date, CVV and identity document to
 * register a payment card. onCreate binds the views and loads the card network icons. It then
 * passes six message keys to a TaskLauncher and starts a background load of the card network
 * table, from the cache or from the /cc_network endpoint; when that load finishes,
 * revealCardDetails shows and animates the form. SetImageForCard maps the leading digits of a
 * typed number to a network name, kept in mTypedCardNetworkName, and sets that network's icon on
 * the field. validateFormAndContinue checks the fields and asks for confirmation, and
 * registerCreditCard builds the request body and posts it on a thread pool. Listeners are attached
 * in onResume and removed in onPause, and the companion's static helpers let the separate listener
 * and callback classes reach the activity's private state.
 */
package com.raldelix.miclaro.controller

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.authentication.fingerprint.PermissionHelper
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.CreditCardNetworks
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.creditcard.CardNetwork
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.CardExpirationDateFormatter
import com.raldelix.miclaro.formatters.IdNumberFormatter
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import java.math.BigDecimal
import java.net.HttpURLConnection

class RegisterCreditCardActivity : BaseActivity() {

    /**
     * The activity itself, typed as AppCompatActivity; the companion helpers and background tasks
     * pass it wherever a context is needed.
     */
    private val mContext: AppCompatActivity = this

    /**
     * Set to true only at the end of onCreate and cleared by the first onResume that sees it, so
     * the keyboard opens on the card number field once per creation and not on every resume.
     */
    private var mShowKeyboardOnCardNumberView: Boolean = false
    /**
     * addTextChangedListener adds a watcher rather than replacing one, and onPause never removes
     * watchers, so this flag keeps later resumes from stacking a second formatter on the same
     * field.
     */
    private var mTextWatchersAdded: Boolean = false
    /**
     * Maps a digit prefix, parsed as an int, to a network name. SetImageForCard first looks up the
     * whole typed number here. After a range match it stores the matching prefix, so a later
     * number whose digits are exactly that prefix skips the range scan. Example: a match on "54"
     * stores 54, and typing just "54" again hits this map.
     */
    private var mNetworkIINs: SparseArray<String> = SparseArray()
    /**
     * Minimum CVV length, read from an integer resource in onCreate; validateFormAndContinue
     * rejects any CVV shorter than this.
     */
    private var mCvvMinTypedLength: Int = 0
    /**
     * Required length of a cedula number, read from an integer resource; it is checked only while
     * the cedula option is selected.
     */
    private var mIdTypeCedulaLength: Int = 0
    /**
     * Text color read once in onCreate and applied to the title and message of every informative
     * bottom sheet.
     */
    private var CHARCOAL_3_COLOR: Int = 0
    /**
     * Network icons keyed by CardNetwork.toString(), filled in onCreate for seven networks. The
     * DEFAULT entry is the fallback icon for numbers that match no network.
     */
    private var mCardImages: HashMap<String, Drawable?> = HashMap()
    /**
     * Stays null until GetCreditCardNetworksConfiguration delivers a non-null table. While it is
     * null, the icon lookup skips the range scan and the networkId sent on registration stays 0.
     */
    private var mCreditCardNetworks: CreditCardNetworks? = null
    /**
     * Network name chosen by the most recent SetImageForCard run. It is written on the background
     * thread, sent as "networkName" and used to look up "networkId".
     */
    private var mTypedCardNetworkName: String? = null
    /**
     * Optional message text, set through the companion setter; when it is null,
     * validateFormAndContinue falls back to the matching string resource.
     */
    private var invalidCardNumber: String? = null
    private var invalidCardExpirationDate: String? = null
    private var invalidIdentificationNumber: String? = null
    private var emptyFieldsMessage: String? = null
    private var invalidCvvNumber: String? = null
    /**
     * Unlike the other message texts, this one is not read here; it is exposed only through
     * getInvalidCvvResponse.
     */
    private var invalidCvvResponse: String? = null
    private lateinit var mCardExpirationDateInfoContainer: FrameLayout
    private lateinit var mIdNumberFormatter: IdNumberFormatter
    private lateinit var mReadCardNumberWithCameraContainer: FrameLayout
    private lateinit var mCvvCardContainer: FrameLayout
    private lateinit var mCardExpirationDateFormatView: TextView
    private lateinit var mCardExpirationDateView: TextInputEditText
    private lateinit var mCardNumberView: TextInputEditText
    private lateinit var mCvvNumberView: TextInputEditText
    private lateinit var mDoneButton: Button
    private lateinit var mIdNumberView: EditText
    private lateinit var mMainContainer: ScrollView
    private lateinit var mIdTypeContainer: RadioGroup

    /**
     * Resolves the network of a typed card number and shows its icon. doInBackground picks the
     * name and the drawable, and onPostExecute, on the main thread, puts the drawable at the start
     * of the card number field.
     */
    inner class SetImageForCard : AsyncTask<String, Void?, Drawable?>() {

        override fun doInBackground(vararg params: String?): Drawable? {
            // Spaces are stripped so that formatted input such as "4111 11" becomes "411111"
            // before the digits are parsed; params[0] must not be null.
            val cardNumber = params[0]!!.replace(oldValue = " ", newValue = "")
            if (cardNumber.isNotEmpty()) {
                // A fast path that looks up the whole digit string, parsed as an int, in the
                // prefix cache.
                val cardNetworkByThreeDigits =
                    mNetworkIINs[BigDecimal(cardNumber).toInt()]
                mTypedCardNetworkName = cardNetworkByThreeDigits
                if (cardNetworkByThreeDigits != null) {
                    return mCardImages[mTypedCardNetworkName]
                } else {
                    // Look for a network whose reserved IIN ranges contain a prefix of the typed number
                    if (mCreditCardNetworks != null && mCreditCardNetworks?.networks != null) {
                        // Networks are scanned in list order, and within each network its reserved
                        // ranges in order, so the first network with any matching range wins.
                        mCreditCardNetworks?.networks?.forEach {
                            it.reservedIINs!!.forEach { reservedIIN ->
                                val cardNumberLength = cardNumber.length
                                // Tries prefixes from one digit up to the shorter of the typed
                                // length and the longest reserved IIN length. Example: typed
                                // "5412", longest IIN length 2, range 51..55; i=1 gives 5, which
                                // is outside, and i=2 gives 54, which is inside, so that network
                                // is chosen.
                                for (i in 1..minOf(
                                    cardNumberLength,
                                    mCreditCardNetworks!!.maxLengthOfReservedIINs
                                ) + 0) {
                                    val typedCardNumber =
                                        BigDecimal(cardNumber.substring(0, i)).toInt()
                                    if (typedCardNumber >= reservedIIN.reservedIINRangeStart &&
                                        typedCardNumber <= reservedIIN.reservedIINRangeEnd
                                    ) {
                                        mTypedCardNetworkName = it.networkName
                                        mNetworkIINs.put(typedCardNumber, mTypedCardNetworkName)
                                        // forEach is inline, so this return leaves doInBackground
                                        // itself and not just the lambda, ending the scan at the
                                        // first match.
                                        return mCardImages[mTypedCardNetworkName]
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached for empty input or when no prefix falls in any range, so the field then
            // shows the DEFAULT network's icon.
            mTypedCardNetworkName = CardNetwork.DEFAULT.toString()
            return mCardImages[mTypedCardNetworkName]
        }

        override fun onPostExecute(result: Drawable?) {
            super.onPostExecute(result)
            // A null drawable clears the start icon; the other three sides are always cleared.
            mCardNumberView.setCompoundDrawablesWithIntrinsicBounds(result, null, null, null);
        }

    }

    /**
     * Loads the card network table that drives icon matching and networkId lookup, showing a
     * loading dialog for the whole load.
     */
    inner class GetCreditCardNetworksConfiguration : AsyncTask<Void?, Void?, CreditCardNetworks?>() {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, so both callbacks must run in
         * that order on the same task instance.
         */
        private lateinit var loadingDialog: LoadingDialog

        override fun onPreExecute() {
            super.onPreExecute()
            loadingDialog =
                LoadingDialog(mContext, R.string.please_wait, R.string.quering_information)
            loadingDialog.showDialog()
        }

        override fun doInBackground(vararg params: Void?): CreditCardNetworks? {
            // A cached copy, while it is still held, avoids a network call.
            if (CacheFacade.isCached(CacheKeys.KEY_CREDIT_CARD_NETWORKS)) {
                val creditCardNetworksFromCache = o_2.fromJson(
                    CreditCardNetworks::class.java,
                    CacheFacade.getCached(CacheKeys.KEY_CREDIT_CARD_NETWORKS)
                ) as CreditCardNetworks
                // Called on both the cached and the fetched path before returning, because
                // SetImageForCard reads maxLengthOfReservedIINs as its prefix-length bound.
                creditCardNetworksFromCache.determineLargestReservedIIN()
                return creditCardNetworksFromCache
            } else {
                val creditCardsNetworkApiRequest = ApiRequest(
                    null,
                    ApiEndpoints.getServicesUrl() + "/cc_network",
                    null,
                    mContext
                )
                val creditCardNetworksApiResponse =
                    ApiClient.performHttpRequest(creditCardsNetworkApiRequest)
                // Only an HTTP 200 response is cached. The raw response string is stored with an
                // expiry taken from an integer resource, so the cached path parses the same JSON
                // later.
                if (creditCardNetworksApiResponse.responseCode == HttpURLConnection.HTTP_OK) {
                    CacheFacade.putCachedWithExpiration(
                        CacheKeys.KEY_CREDIT_CARD_NETWORKS,
                        creditCardNetworksApiResponse.responseContent as String,
                        resources.getInteger(R.integer.sv_cache_credit_cards_time).toLong()
                    )
                    val creditCardNetworks = Gson().fromJson(
                        creditCardNetworksApiResponse.responseContent as String,
                        CreditCardNetworks::class.java
                    )
                    creditCardNetworks.determineLargestReservedIIN()
                    return creditCardNetworks
                } else {
                    // Any other response code yields null, which leaves mCreditCardNetworks
                    // unchanged; the form is still revealed.
                    return null
                }
            }
        }

        /**
         * Runs on the main thread. The dialog is dismissed and the form is revealed whether or not
         * a table arrived.
         */
        override fun onPostExecute(result: CreditCardNetworks?) {
            super.onPostExecute(result)
            if (result != null) {
                mCreditCardNetworks = result
            }
            loadingDialog.dismissDialog()
            revealCardDetails(this@RegisterCreditCardActivity)
        }

    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.card_registration)
    }

    /**
     * The toolbar back button behaves like a confirmed dialog: it finishes the activity with the
     * slide-out transition.
     */
    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onOptionsButtonClicked2() {
    }

    override fun onActionButtonClicked2() {
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    /**
     * The order of steps matters: views are bound before the formatter and listeners that use
     * them, and the form stays hidden until the network load reveals it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.register_credit_card_layout)

        mDoneButton = findViewById(R.id.continue_button)
        mCardNumberView = findViewById(R.id.card_number_view)
        mCardExpirationDateView = findViewById(R.id.card_expiration_number_view)
        mIdNumberView = findViewById(R.id.id_number_view)
        mCvvNumberView = findViewById(R.id.cvv_number_view)
        mReadCardNumberWithCameraContainer = findViewById(R.id.read_card_number_with_camera_container)
        mCardExpirationDateInfoContainer = findViewById(R.id.card_expiration_date_info_container)
        mCvvCardContainer = findViewById(R.id.cvv_info_container)
        // The formatter wraps the ID field, so it must be built after that view is found.
        mIdNumberFormatter = IdNumberFormatter(this, mIdNumberView)
        mIdTypeCedulaLength = resources.getInteger(R.integer.sv_document_type_cedula_length)
        mCvvMinTypedLength = resources.getInteger(R.integer.sv_cvv_min_length)

        mIdTypeContainer = findViewById(R.id.id_type_container)
        // The listener is attached before check() so that it also receives the initial cedula
        // selection, since RadioGroup.check fires the change listener.
        mIdTypeContainer.setOnCheckedChangeListener(RegisterCreditCardIdTypeListener(this))
        mIdTypeContainer.check(R.id.id_type_cedula)

        mCardExpirationDateFormatView = findViewById(R.id.card_expiration_date_format_view)
        mMainContainer = findViewById(R.id.main_container)
        // Kept hidden until GetCreditCardNetworksConfiguration finishes and calls
        // revealCardDetails.
        mMainContainer.visibility = View.GONE
        CHARCOAL_3_COLOR = mContext.resources.getColor(R.color.charcoal_3)

        mCardImages[CardNetwork.AMERICAN_EXPRESS.toString()] = ContextCompat.getDrawable(
            this, CardNetwork.AMERICAN_EXPRESS.getNetworkImage40dp()
        )
        mCardImages[CardNetwork.BAN_RESERVAS.toString()] = ContextCompat.getDrawable(
            this, CardNetwork.BAN_RESERVAS.getNetworkImage40dp()
        )
        mCardImages[CardNetwork.DINERS_CLUB.toString()] = ContextCompat.getDrawable(
            this, CardNetwork.DINERS_CLUB.getNetworkImage40dp()
        )
        mCardImages[CardNetwork.DISCOVER.toString()] =
            ContextCompat.getDrawable(this, CardNetwork.DISCOVER.getNetworkImage40dp())
        mCardImages[CardNetwork.MASTER_CARD.toString()] =
            ContextCompat.getDrawable(this, CardNetwork.MASTER_CARD.getNetworkImage40dp())
        mCardImages[CardNetwork.VISA.toString()] =
            ContextCompat.getDrawable(this, CardNetwork.VISA.getNetworkImage40dp())
        mCardImages[CardNetwork.DEFAULT.toString()] =
            ContextCompat.getDrawable(this, CardNetwork.DEFAULT.getNetworkImage40dp())

        initToolbar()
        // Keys of the six messages whose texts can replace the default validation strings; they
        // are handed to TaskLauncher together with a RegisterCreditCardCmsCallback bound to this
        // activity.
        val expectedResponseInformation: MutableList<String?> = ArrayList()
        expectedResponseInformation.add(CmsMessageInformation.REGISTER_CARD_EMPTY_FIELDS.getValue())
        expectedResponseInformation.add(CmsMessageInformation.INVALID_CARD_NUMBER.getValue())
        expectedResponseInformation.add(CmsMessageInformation.INVALID_CARD_EXPIRATION_DATE.getValue())
        expectedResponseInformation.add(CmsMessageInformation.INVALID_CARD_CVV.getValue())
        expectedResponseInformation.add(CmsMessageInformation.INVALID_IDENTIFICATION.getValue())
        expectedResponseInformation.add(CmsMessageInformation.INVALID_CVV_RESPONSE.getValue())
        TaskLauncher(
            this, expectedResponseInformation, RegisterCreditCardCmsCallback(this), false
        )
        // Started after the views exist, because its onPostExecute reveals and animates them.
        AsyncTaskExecutionHelper.executeTask(GetCreditCardNetworksConfiguration(), null)
        // Set last so that the onResume which follows creation opens the keyboard on the card
        // number field.
        mShowKeyboardOnCardNumberView = true
    }

    /**
     * The common exit path, used by both back buttons and by a successful result: it finishes with
     * a left-to-right slide.
     */
    override fun onDialogConfirmed() {
        this.finish()
        overridePendingTransition(
            R.anim.activity_transition_from_left, R.anim.activity_transition_to_right
        )
    }

    /**
     * Only click, focus, editor, key and check listeners are removed here; the text watchers stay
     * attached, which is why onResume guards them with mTextWatchersAdded.
     */
    override fun onPause() {
        super.onPause()
        // Remove the listeners when the activity does not have focus
        mDoneButton.setOnClickListener(null)
        mReadCardNumberWithCameraContainer.setOnClickListener(null)
        mCardExpirationDateInfoContainer.setOnClickListener(null)
        mIdNumberView.setOnEditorActionListener(null)
        mIdNumberView.setOnKeyListener(null)
        mIdTypeContainer.setOnCheckedChangeListener(null)
        mCardExpirationDateView.onFocusChangeListener = null

        mCvvCardContainer.setOnClickListener(null)
        mCvvNumberView.onFocusChangeListener = null

    }

    /**
     * Recreates every listener that onPause removed. The integer passed to each
     * RegisterCreditCardClickListener selects which view it serves: 0 for the done button, 1 for
     * the camera container, 2 for the expiry info and 3 for the CVV info.
     */
    override fun onResume() {
        super.onResume()

        mDoneButton.setOnClickListener(RegisterCreditCardClickListener(this, 0))
        mReadCardNumberWithCameraContainer.setOnClickListener(
            RegisterCreditCardClickListener(
                this, 1
            )
        )
        mCardExpirationDateInfoContainer.setOnClickListener(
            RegisterCreditCardClickListener(
                this, 2
            )
        )
        // Together with the block below, this runs only on the first resume; the flag is set in
        // that second block, so both blocks see it as false the first time.
        if (!mTextWatchersAdded) {
            mCardNumberView.addTextChangedListener(CardNumberFormatWatcher(this))
            mCardExpirationDateView.addTextChangedListener(
                CardExpirationDateFormatter(
                    mCardExpirationDateView
                )
            )
            // The expiry field carries two watchers, the date formatter and the placeholder
            // watcher, added in that order.
            mCardExpirationDateView.addTextChangedListener(PlaceholderVisibilityWatcher(this))
        }
        mCardExpirationDateView.onFocusChangeListener = RegisterCreditCardFocusListener(this)
        if (!mTextWatchersAdded) {
            mTextWatchersAdded = true
            mCvvNumberView.addTextChangedListener(CardNumberWatcher(this))
        }
        mCvvCardContainer.setOnClickListener(RegisterCreditCardClickListener(this, 3))
        if (mShowKeyboardOnCardNumberView) {
            mShowKeyboardOnCardNumberView = false
            AppUtils.showKeyboard(this, mCardNumberView, true)
        }
        mIdNumberView.setOnEditorActionListener(RegisterCreditCardEditorActionListener(this))
        // The key listener is attached only when a hardware keyboard is present; the editor action
        // listener above covers the soft keyboard.
        if (AppUtils.hasPhysicalKeyboard(mContext)) {
            mIdNumberView.setOnKeyListener(RegisterCardKeyListener(this))
        }
        mIdTypeContainer.setOnCheckedChangeListener(RegisterCreditCardIdTypeListener(this))
    }

    /**
     * Asks for camera access and records in encrypted preferences what was shown. On the first
     * request, meaning no stored entry, it shows the rationale, requests with code 6 and stores an
     * entry. Later, it shows the rationale again when the platform advises it; otherwise it reads
     * a second stored entry and either requests directly or only shows the rationale message.
     * Permission state is read once at entry, so a grant given during this call does not reach the
     * final branch.
     */
    fun requestCameraPermission() {
        val isCameraPermissionAllowed =
            AppUtils.hasPermission(this, Manifest.permission.CAMERA)
        if (!isCameraPermissionAllowed) {
            val isFirstPermissionRequest =
                AppUtils.readEncryptedPref(
                    "com.claro.miclaro.PERMISSIONS_PREFERENCES",
                    Manifest.permission.CAMERA,
                    getString(R.string.rp_salt),
                    this
                ) == null
            if (isFirstPermissionRequest) {
                AppUtils.showRationaleAndRequest(
                    this,
                    R.string.request_camera_permission_rationale_message,
                    arrayOf(Manifest.permission.CAMERA),
                    6
                )
                AppUtils.storeEncryptedEntry(
                    this,
                    "com.claro.miclaro.PERMISSIONS_PREFERENCES",
                    Manifest.permission.CAMERA,
                    true.toString(),
                    getString(R.string.rp_salt)
                )
            } else {
                val shouldNotify = PermissionHelper.shouldShowCameraRationale(this)
                if (shouldNotify) {
                    AppUtils.showRationaleAndRequest(
                        this,
                        R.string.request_camera_permission_rationale_message,
                        arrayOf(Manifest.permission.CAMERA),
                        6
                    )
                    AppUtils.storeEncryptedEntry(
                        this,
                        "com.raldelix.miclaro.USER_DATA_PREFERENCES",
                        "com.raldelix.miclaro.SHOWED_EXPLANATION_FOR_PERMISSIONS_TO_ACCESS_CAMERA",
                        true.toString(),
                        getString(R.string.up_salt)
                    )
                } else {
                    // This value is true when no entry is stored under that key, and only in that
                    // case is the permission requested directly.
                    val didShowExplanation = AppUtils.readEncryptedPref(
                        "com.raldelix.miclaro.USER_DATA_PREFERENCES",
                        "com.raldelix.miclaro.SHOWED_EXPLANATION_FOR_PERMISSIONS_TO_ACCESS_CAMERA",
                        getString(R.string.up_salt),
                        this
                    ) == null
                    if (didShowExplanation) {
                        PermissionHelper.requestPermissionsFromCardActivity(
                            this, arrayOf(Manifest.permission.CAMERA)
                        )
                    } else {
                        AppUtils.showRationaleMessage(
                            this, R.string.request_camera_permission_rationale_message
                        )
                    }
                }
            }
        }
        // Only when the permission was already held at entry does this show an alert with the
        // error-processing text.
        if (isCameraPermissionAllowed) {
            AppUtils.showAlertDialog(
                this,
                R.string.empty_title,
                getString(R.string.error_processing_request),
                R.string.accept
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 6 is the request code used by requestCameraPermission, so a full grant calls it
        // again, and that call now sees the permission as held.
        if (AppUtils.isAllGranted(grantResults)) {
            if (requestCode == 6) requestCameraPermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 22 with RESULT_OK passes RESULT_OK back to the caller and closes this
        // screen; any other result is ignored.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == 22
        ) {
            setResult(Activity.RESULT_OK)
            onDialogConfirmed()
        }
    }

    override fun onBackPressed() {
        // The base handling runs first, then onDialogConfirmed applies the slide transition.
        super.onBackPressed()
        onDialogConfirmed()
    }

    /**
     * Shows a bottom sheet built from resource IDs for the title, message and image. The layout is
     * inflated against mMainContainer only for its layout parameters (attach is false) and becomes
     * the dialog's content.
     */
    fun showInformativeBottomSheet(title: Int, message: Int, image: Int) {
        val bottomSheetDialog =
            BottomSheetDialog(this@RegisterCreditCardActivity)
        val bottomSheetView =
            LayoutInflater.from(this@RegisterCreditCardActivity)
                .inflate(R.layout.informative_bottom_sheet_layout, mMainContainer, false)

        val closingButtonContainer =
            bottomSheetView.findViewById<FrameLayout>(R.id.close_button_container)

        val bottomSheetInformativeTextContainer =
            bottomSheetView.findViewById<LinearLayout>(R.id.bottom_sheet_text_container)
        AppUtils.setViewPadding(bottomSheetInformativeTextContainer, 0, 0, 0, 0)
        // The close container is given the dialog and a mode value of 8.
        closingButtonContainer.setOnClickListener(SwitchingClickListener(bottomSheetDialog, 8))

        val titleView = bottomSheetView.findViewById<TextView>(R.id.title_view)
        val messageView = bottomSheetView.findViewById<TextView>(R.id.message_view)
        val imageView = bottomSheetView.findViewById<ImageView>(R.id.image_view)

        titleView.text = getString(title)
        titleView.textSize = 20f
        titleView.setTextColor(CHARCOAL_3_COLOR)
        // The 16dp bottom padding separates the title from the message beneath it.
        AppUtils.setViewPadding(titleView, 0, 0, 0, AppUtils.dpToPx(mContext, 16))

        messageView.text = getString(message)
        messageView.textSize = 16f
        messageView.setTextColor(CHARCOAL_3_COLOR)

        imageView.setImageDrawable(
            ContextCompat.getDrawable(
                this@RegisterCreditCardActivity,
                image
            )
        )
        // Padding is converted from dp to pixels so that the spacing stays the same across screen
        // densities.
        bottomSheetView.setPadding(
            AppUtils.dpToPx(mContext, 16),
            AppUtils.dpToPx(mContext, 12),
            AppUtils.dpToPx(mContext, 16),
            AppUtils.dpToPx(mContext, 16)
        )
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.show()
    }

    /**
     * Static accessors and setters so that separate listener and callback classes can read and
     * change the activity's private views and message texts.
     */
    companion object {
        /** The neutral value that the screen's Java listeners start from. */
        const val DEFAULT_ZERO_VALUE = 0

        /* Static forms of the screen's members, for its Java callbacks and listeners. */
        @JvmStatic
        fun getActivityContext(activity: RegisterCreditCardActivity): AppCompatActivity = activity.mContext

        @JvmStatic
        fun getDoneButton(activity: RegisterCreditCardActivity): Button = activity.mDoneButton

        @JvmStatic
        fun getCardExpirationDateFormatView(activity: RegisterCreditCardActivity): TextView = activity.mCardExpirationDateFormatView

        @JvmStatic
        fun getCardExpirationDateView(activity: RegisterCreditCardActivity): TextInputEditText = activity.mCardExpirationDateView

        @JvmStatic
        fun setEmptyFieldsMessage(activity: RegisterCreditCardActivity, value: String?) {
            activity.emptyFieldsMessage = value
        }

        @JvmStatic
        fun setInvalidCardNumber(activity: RegisterCreditCardActivity, value: String?) {
            activity.invalidCardNumber = value
        }

        @JvmStatic
        fun setInvalidCardExpirationDate(activity: RegisterCreditCardActivity, value: String?) {
            activity.invalidCardExpirationDate = value
        }

        @JvmStatic
        fun setInvalidCvvNumber(activity: RegisterCreditCardActivity, value: String?) {
            activity.invalidCvvNumber = value
        }

        @JvmStatic
        fun setInvalidIdentificationNumber(activity: RegisterCreditCardActivity, value: String?) {
            activity.invalidIdentificationNumber = value
        }

        @JvmStatic
        fun setInvalidCvvResponse(activity: RegisterCreditCardActivity, value: String?) {
            activity.invalidCvvResponse = value
        }

        @JvmStatic
        fun getIdNumberView(activity: RegisterCreditCardActivity): EditText = activity.mIdNumberView

        @JvmStatic
        fun getIdNumberFormatter(activity: RegisterCreditCardActivity): IdNumberFormatter = activity.mIdNumberFormatter

        @JvmStatic
        fun getIdTypeCedulaLength(activity: RegisterCreditCardActivity): Int = activity.mIdTypeCedulaLength

        @JvmStatic
        fun getInvalidCvvResponse(activity: RegisterCreditCardActivity): String? = activity.invalidCvvResponse


        /** The card number field, for the watcher that formats it as it is typed. */
        @JvmStatic
        fun getCardNumberView(activity: RegisterCreditCardActivity): TextInputEditText = activity.mCardNumberView

        fun revealCardDetails(activity: RegisterCreditCardActivity) {
            AppUtils.setContainerVisibility(
                View.VISIBLE, activity.mMainContainer, activity.mDoneButton
            )
            ReboundAnimations.animateViews(
                activity, ReboundAnimatorType.RIGHT_TO_LEFT, null,
                activity.findViewById(R.id.card_details_container),
                activity.mIdTypeContainer,
                activity.mIdNumberView,
                activity.findViewById<View?>(R.id.footer_informative_message),
                activity.mDoneButton
            )
        }

        /**
         * Builds the registration body and posts it in the background, showing a loading dialog
         * that is handed to the task listener. The current user's customer must be non-null, since
         * both the holder name and the URL read it with !!. The body is filled only when all three
         * card fields return non-null text.
         */
        @JvmStatic
        fun registerCreditCard(activity: RegisterCreditCardActivity, accountPassword: String) {
            val stringFormatter = StringFormatter(activity)
            val name =
                UserData.getInstance(activity).customer!!.userProfile.name
            val params = HashMap<String?, Any?>()
            if (activity.mCardNumberView.text != null &&
                activity.mCardExpirationDateView.text != null &&
                activity.mCvvNumberView.text != null
            ) {
                params["password"] = accountPassword
                params["year"] =
                    AppUtils.formatYear(activity.mCardExpirationDateView.text.toString())
                // The month is the part before "/", parsed as an int; for example, "07/27" gives
                // 7. A field without "/" parses its whole text.
                params["month"] = activity.mCardExpirationDateView.text.toString()
                    .split("/").toTypedArray()[0].toInt()
                // One formatter is reused for two values: the card number is set and formatted
                // before the type is switched to the document format, so this order must be kept.
                stringFormatter.setFormatType(StringFormatter.FormatType.PLAIN_CREDIT_CARD)
                stringFormatter.setUnFormattedString(activity.mCardNumberView.text.toString().trim())
                params["number"] = stringFormatter.format()
                params["holder"] = StringFormatter.formatAsCamelCase(name)
                stringFormatter.setFormatType(StringFormatter.FormatType.PLAIN_DOCUMENT_ID)
                stringFormatter.setUnFormattedString(activity.mIdNumberView.text.toString())
                params["documentType"] = if (activity.mIdTypeContainer.checkedRadioButtonId == R.id.id_type_cedula) {
                    activity.getString(R.string.document_type_cedula_identifier)
                } else {
                    activity.getString(R.string.document_type_passport_identifier)
                }
                // A cedula is sent in its plain formatted form; a passport is sent exactly as it
                // was typed.
                params["ownerDocument"] = if (activity.mIdTypeContainer.checkedRadioButtonId == R.id.id_type_cedula) {
                    stringFormatter.format()
                } else {
                    activity.mIdNumberView.text.toString()
                }
                params["networkName"] = activity.mTypedCardNetworkName
                // Stays 0 when the network table has not loaded or no network's name equals
                // mTypedCardNetworkName; the first matching name wins.
                var networkID: Long = 0L
                if (activity.mCreditCardNetworks != null && activity.mCreditCardNetworks?.networks != null) {
                    for (cardNetwork in activity.mCreditCardNetworks!!.networks) {
                        if (cardNetwork.networkName == activity.mTypedCardNetworkName) {
                            networkID = cardNetwork.networkID
                            break
                        }
                    }
                }
                params["networkId"] = networkID
                params["cvv"] = activity.mCvvNumberView.text.toString()
            }
            val body: String? = o_2.toJson(params)
            val loadingDialog =
                LoadingDialog(activity, R.string.please_wait, R.string.quering_information)
            loadingDialog.showDialog()
            val networkRequestTaskListener = RegisterCreditCardTaskListener(activity, loadingDialog)
            // The user ID is substituted into any format specifier in the credit-cards URL. The
            // request runs on the shared thread pool with a main-looper Handler, the listener and
            // the value 7.
            AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(
                NetworkRequestRunnable(
                    activity.mContext,
                    String.format(
                        ApiEndpoints.getCreditCardsUrl() + "/new",
                        UserData.getInstance(activity.mContext).customer!!.userId
                    ),
                    body,
                    Handler(Looper.getMainLooper()),
                    networkRequestTaskListener,
                    7
                )
            )
        }

        /**
         * Checks the form in a fixed order and reports only the first failure: empty fields, then
         * the expiry date, then the card number length, then the cedula length, then the CVV
         * length. Each message prefers the stored override text over its string resource. With no
         * connection it returns before any check, and when every check passes it opens the
         * registration confirmation with a RegisterCreditCardCallback.
         */
        @JvmStatic
        fun validateFormAndContinue(activity: RegisterCreditCardActivity) {
            if (!activity.checkInternetConnection()) return
            var message: String = ""
            if (StringUtils.anyFieldEmpty(
                    activity.mCardNumberView, activity.mCardExpirationDateView,
                    activity.mIdNumberView, activity.mCvvNumberView
                )
            ) {
                message = activity.emptyFieldsMessage ?: activity.getString(R.string.empty_fields)
            } else if (!StringUtils.isValidExpirationDate(activity.mCardExpirationDateView.text.toString())) {
                message =
                    activity.invalidCardExpirationDate ?: activity.getString(R.string.invalid_credit_card_expiration_date)
            } else if (activity.mCardNumberView.text!!.toString().length <= 15) {
                message = activity.invalidCardNumber ?: activity.getString(R.string.invalid_card_number)
            } else if (activity.mIdTypeContainer.checkedRadioButtonId == R.id.id_type_cedula &&
                activity.mIdNumberView.text.length < activity.mIdTypeCedulaLength
            ) {
                message = activity.invalidIdentificationNumber
                    ?: activity.getString(R.string.invalid_id_number)
            } else if (activity.mCvvNumberView.length() < activity.mCvvMinTypedLength) {
                message = activity.invalidCvvNumber ?: activity.getString(R.string.cvv_invalid_number)
            }

            // An empty message means every check passed.
            if (message.isNotEmpty()) {
                AppUtils.showAlertDialog(activity, R.string.empty_title, message, R.string.accept)
            } else {
                AppUtils.showRegistrationConfirmation(activity, RegisterCreditCardCallback(activity))
            }
        }

    }

}
