/*
 * Loads the offer menu for a subscription and shows it as a stack of menu fragments in
 * fragment_container. The menu comes from the cache or, on a miss, from OffersTaskLauncher with a
 * loading dialog. The intent action chooses between the buy and give flows, and that choice sets
 * the toolbar title, the cache key, the recipient, the slide direction and the error dialog texts.
 * Fragments report choices back through the OffersMenuListener callbacks, which open submenus,
 * roaming zones or offer lists, or start BuyRoamingOfferActivity. A RESULT_OK from a launched
 * screen clears the cached menu and finishes this activity with RESULT_OK. Companion statics let
 * code outside the class read the private action and cache key when it shows error dialogs.
 */
package com.raldelix.miclaro.controller.offers

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.offers.OffersTaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.offers.Offer
import com.raldelix.miclaro.entities.offers.OffersMenuOption
import com.raldelix.miclaro.entities.offers.OffersMenuOptions
import com.raldelix.miclaro.entities.offers.RoamingOffersMenuOption
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.networking.ServiceErrorCodes
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtils

class BuyOfferActivity : BaseActivity(), OffersMenuListener {

    /**
     * Source line, taken from the first entry of the service list extra in onCreate; it stays null
     * if that extra is missing.
     */
    private var subscriptionFrom: Subscriptions? = null
    /**
     * Recipient line, set only in the give flow from the second entry of the service list.
     */
    private var subscriptionTo: Subscriptions? = null
    /**
     * Built in onCreate from the source id, plus the recipient id when giving. It is removed when
     * the menu comes back empty or a purchase returns RESULT_OK, so the next visit fetches again.
     */
    private var cacheKey: String? = null
    /**
     * Copied from the launching intent. The buy and give action strings are compared against it
     * all through this class to pick titles, animations, the fetch arguments and the error texts.
     */
    private var intentAction: String? = null
    /**
     * Set in onCreate for the buy and give actions and left null for any other action. It is also
     * the fallback title for menu fragments that get no title of their own.
     */
    private var toolbarTitle: String? = null
    /**
     * Taken from the loaded menu in showOffers and passed on with every offer choice and to the
     * roaming screen, so it is null until a non-empty menu has been shown.
     */
    private var taxesInformation: String? = null
    /**
     * Layout shown when there are no offers. If it is not found, showOffers falls back to an info
     * dialog.
     */
    private var emptyView: View? = null
    /**
     * Read from the intent extra (false when absent) and passed on unchanged with offer choices
     * and roaming launches.
     */
    private var isLiteUser = false

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    /**
     * Returns the current title instead of a number, so whatever setToolbarTitle stored is what
     * this override yields.
     */
    override fun getServiceNumber2(): String? {
        return toolbarTitle
    }

    override fun getToolbarType(): ToolbarType? {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {
        // Do nothing
    }

    /**
     * Goes through onBackPressed so the fragment pop and the final exit animation below also apply
     * to the toolbar back button.
     */
    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {
        // Do nothing
    }

    /**
     * Stores the title first and then re-runs initToolbar, so the toolbar is rebuilt with the new
     * value.
     */
    override fun setToolbarTitle(toolbarTitle: String?) {
        this.toolbarTitle = toolbarTitle
        initToolbar()
    }

    /**
     * Passes on the flow state captured in onCreate and showOffers. subscriptionTo is null outside
     * the give flow.
     */
    override fun onOfferChosen(offerCategory: OffersMenuOption, offer: Offer) {
        OfferActionLauncher.dispatchOfferAction(
            this,
            subscriptionFrom, subscriptionTo, offerCategory, offer, intentAction, taxesInformation, isLiteUser
        )
    }

    /**
     * Finishes with an exit animation that matches the way screens entered. The give flow, or any
     * fragment still on the back stack, slides back to the right. A first buy screen instead drops
     * to the bottom while the screen beneath stays visible. When called from onBackPressed the
     * back stack is already empty, so only the action decides.
     */
    override fun onDialogConfirmed() {
        finish()
        val backAnimationType: ReboundAnimatorType =
            if ("com.raldelix.miclaro.GIVE_DATA_PACKET" == intentAction || supportFragmentManager.backStackEntryCount > 0) ReboundAnimatorType.RIGHT_TO_LEFT else ReboundAnimatorType.BOTTOM_TO_TOP
        overridePendingTransition(
            if (ReboundAnimatorType.BOTTOM_TO_TOP == backAnimationType) R.anim.activity_transition_stay_visible else R.anim.activity_transition_from_left,
            if (ReboundAnimatorType.BOTTOM_TO_TOP == backAnimationType) R.anim.activity_transition_to_bottom else R.anim.activity_transition_to_right
        )
    }

    /**
     * Treats a null menu, a null option list or an empty option list alike: the stale cache entry
     * is dropped and the user sees either the empty view or a generic error dialog.
     */
    fun showOffers(offersMenuOptions: OffersMenuOptions?) {
        val offersCategories = offersMenuOptions?.options
        if (offersMenuOptions == null || offersCategories == null || offersCategories.size <= 0) {
            // Removing the entry makes sure the next onCreate fetches again instead of re-reading
            // an empty menu.
            CacheFacade.removeCached(cacheKey)
            if (emptyView != null) animateViewIn(
                emptyView!!,
                ReboundAnimatorType.BOTTOM_TO_TOP
            ) else AppUtils.showInfoDialog(
                this,
                R.string.empty_field,
                getString(R.string.error_processing_request),
                R.string.accept,
                BuyOfferDialogDismissListener(this, 0)
            )
            return
        }
        // Taxes are stored before the first fragment appears, because each later choice reads
        // taxesInformation.
        taxesInformation = offersMenuOptions.taxes
        showOptionsFragment(offersMenuOptions.legend, offersCategories, null)
    }

    /**
     * Pushes one menu level. It serves the top level (from showOffers, with a null title) and
     * every submenu (from onOffersMenuOptionChosen, with the option text as the title).
     */
    fun showOptionsFragment(
        legend: String?,
        options: ArrayList<out Parcelable>?,
        activityTitle: String?
    ) {
        val arguments = Bundle()
            .apply {
                putString(EXTRA_LEGEND, legend)
                putParcelableArrayList(EXTRA_ITEMS, options)
                // The direction is chosen before the new fragment is added, so the back stack
                // count only counts earlier screens. The first buy screen slides up from the
                // bottom, while give-flow screens and deeper levels slide right to left.
                putSerializable(
                    ActivityConstants.Extras.REBOUND_ANIMATOR_TYPE.toString(),
                    if (("com.raldelix.miclaro.GIVE_DATA_PACKET" != intentAction) && (supportFragmentManager.backStackEntryCount <= 0)
                    ) ReboundAnimatorType.BOTTOM_TO_TOP
                    else ReboundAnimatorType.RIGHT_TO_LEFT
                )
                // Null or empty titles fall back to the toolbar title. For example, the top-level
                // call passes null and shows "buy internet" or "give internet".
                putString(EXTRA_ACTIVITY_TITLE, if (TextUtils.isEmpty(activityTitle)) toolbarTitle else activityTitle)
            }
        val mainMenuFragment = OffersMenuFragment()
            .apply {
                this.arguments = arguments
            }
        replaceFragment(R.id.fragment_container, mainMenuFragment, true)
    }

    /**
     * Picks one of four paths from two tests. A roaming option with offers starts
     * BuyRoamingOfferActivity, and a roaming option without offers shows the roaming zones. A
     * non-roaming option with offers shows its offer list, and one without offers opens its
     * submenus as another menu level.
     */
    override fun onOffersMenuOptionChosen(option: OffersMenuOption) {
        if (option.isRoamingCategory) {
            // If we have offer packets available, go straightway
            if (option.offers.size > 0) {
                // Depends on roaming options being RoamingOffersMenuOption instances, since the
                // cast throws otherwise.
                val offerCategory: RoamingOffersMenuOption = option as RoamingOffersMenuOption
                val intent = Intent(this, BuyRoamingOfferActivity::class.java)
                    .apply {
                        // Defaults to the buy action. Just below it is replaced when this activity
                        // itself runs in the roaming countries flow, so the next screen passes
                        // that action on.
                        action = "com.raldelix.miclaro.BUY_OFFER"
                        putExtra(ActivityConstants.Extras.SERVICE.toString(), subscriptionFrom)
                        putExtra(ActivityConstants.Extras.OFFER_CATEGORY.toString(), offerCategory)
                        putExtra(ActivityConstants.Extras.TAXES.toString(), taxesInformation)
                        putExtra(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser)
                    }
                if (null != intentAction && "com.raldelix.miclaro.ROAMING_COUNTRIES_FLOW" == intentAction) {
                    intent.action = "com.raldelix.miclaro.ROAMING_COUNTRIES_FLOW"
                }
                // The result comes back to onActivityResult, which ignores the request code and
                // only reacts to RESULT_OK.
                startActivityForResult(intent, 36)
                overridePendingTransition(
                    R.anim.activity_transition_from_right,
                    R.anim.activity_transition_to_left
                )
            } else {
                // The roaming zones fragment gets the category and the source line. The tax and
                // lite flags are not part of its arguments.
                val arguments = Bundle()
                    .apply {
                        putParcelable(
                            ActivityConstants.Extras.OFFER_CATEGORY.toString(),
                            option
                        )
                        putSerializable(
                            ActivityConstants.Extras.SERVICE.toString(),
                            subscriptionFrom
                        )
                    }
                val roamingZonesFragment = RoamingZonesFragment()
                    .apply {
                        this.arguments = arguments
                    }
                replaceFragment(R.id.fragment_container, roamingZonesFragment, true)
            }
        } else {
            // If we have packets, show 'em, else show options
            if (option.offers.size > 0) {
                val action = intentAction
                // The offer list fragment gets the category and this activity's action, so it can
                // tell the buy, give and roaming flows apart.
                val arguments = Bundle()
                    .apply {
                        putParcelable(
                            ActivityConstants.Extras.OFFER_CATEGORY.toString(),
                            option
                        )
                        putString(EXTRA_ACTION, action)
                    }
                val offersMainMenuFragment = OffersMenuFragment2()
                    .apply {
                        this.arguments = arguments
                    }
                replaceFragment(R.id.fragment_container, offersMainMenuFragment, true)
            } else {
                // Uses the option's own legend and submenus, and its text becomes the new level's
                // title.
                showOptionsFragment(option.legend, option.subMenus, option.text)
            }
        }
    }

    /**
     * Fills in the empty view's icon and "no offers" text from the activity layout by id, then
     * animates targetView in. The view is made visible after the animation has started.
     */
    override fun animateViewIn(
        targetView: View,
        type: ReboundAnimatorType?
    ) {
        val iconImageView: ImageView = findViewById(R.id.image)
        val messageTextView: TextView = findViewById(R.id.text)
        iconImageView.setImageResource(R.drawable.info_outline_blue_50dp)
        messageTextView.text = getString(R.string.no_offers_available)
        ReboundAnimations.animate(this, type, null, targetView)
        targetView.visibility = View.VISIBLE
    }

    /**
     * Any request code counts here. RESULT_OK clears the cached menu, passes OK back to the caller
     * and closes with the slide-down animation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            CacheFacade.removeCached(cacheKey)
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
        }
    }

    /**
     * super pops a menu level when one exists. Once none are left, onDialogConfirmed finishes with
     * the matching exit animation. For example, with one menu level showing, back pops it, the
     * count becomes zero and the activity closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            onDialogConfirmed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.buy_offer_activity_layout)

        emptyView = findViewById(R.id.empty_view_layout)
        // Read before the service list is parsed, because the key and the recipient depend on
        // whether this is the give action.
        intentAction = intent.action
        // The service list puts the source first. In the give flow the recipient is second, and
        // the cache key follows both the source and the recipient, apart from any buy key.
        val services = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>?
        if (null != services) {
            // Index 0 is assumed to exist whenever the list is present.
            subscriptionFrom = services[0]
            // Buy key, formatted from the source service id alone.
            cacheKey = (String.format(CacheKeys.KEY_OFFERS_FOR_SUBSCRIPTION, subscriptionFrom!!.serviceId))
            if ("com.raldelix.miclaro.GIVE_DATA_PACKET" == intentAction) {
                // The give flow needs a second entry in the list.
                subscriptionTo = services[1]
                // Appends "|give|" and the recipient id to the buy key, so giving to different
                // lines and buying from the same line each get their own cache entry.
                cacheKey = (String.format(CacheKeys.KEY_OFFERS_FOR_SUBSCRIPTION, subscriptionFrom!!.serviceId) + "|give|" + subscriptionTo!!.serviceId)
            }
        }

        isLiteUser = intent.getBooleanExtra(ActivityConstants.Extras.IS_LITE_USER.toString(), false)

        emptyView = findViewById(R.id.empty_view_layout)
        // Any action other than buy or give leaves toolbarTitle null.
        if ("com.raldelix.miclaro.BUY_OFFER" == intentAction) {
            toolbarTitle = getString(R.string.buy_internet)
        } else if ("com.raldelix.miclaro.GIVE_DATA_PACKET" == intentAction) {
            toolbarTitle = getString(R.string.give_internet)
        }
        initToolbar()
        // A null key or a missing entry both end in the fetch branch below, because
        // TextUtils.isEmpty is true for null.
        val offers = CacheFacade.getCached(cacheKey)

        // If we have offers in the cache, show them immediately.
        if (TextUtils.isEmpty(offers)) {
            // A cache miss shows a loading dialog and starts the fetch. The result listener holds
            // both this activity and the dialog.
            val loadingDialog = LoadingDialog(
                this,
                R.string.please_wait,
                R.string.quering_information
            )
            loadingDialog.showDialog()
            val resultListener =
                BuyOfferResultListener(this, loadingDialog)
            // The second argument is the recipient's number formatted as a plain phone number in
            // the give flow, and null when buying.
            OffersTaskLauncher(this,
                subscriptionFrom!!.serviceId,
                if ("com.raldelix.miclaro.GIVE_DATA_PACKET" != intentAction) null else StringFormatter(this).setFormatType(
                    StringFormatter.FormatType.PLAIN_PHONE_NUMBER
                ).setUnFormattedString(subscriptionTo!!.serviceNumber).format(),
                resultListener
            )
        } else {
            // Cached text is turned back into the menu and goes through the same showOffers path
            // as a fetched one, including its empty-menu handling.
            val offersMenuOptions = OffersMenuOptions.getInstance(offers)
            showOffers(offersMenuOptions)
        }
    }

    companion object {
        /**
         * Argument keys shared with the menu fragments. EXTRA_ACTION is also used by
         * BuyRoamingOfferActivity.
         */
        const val EXTRA_ITEMS = "EXTRA_ITEMS"
        const val EXTRA_LEGEND = "EXTRA_LEGEND"
        const val EXTRA_ACTIVITY_TITLE = "EXTRA_ACTIVITY_TITLE"
        const val EXTRA_ACTION = "EXTRA_ACTION"

        /**
         * Static so code outside the activity can pick an error dialog from its private action. In
         * the give flow, code 450 gets the PCRF text, any other code gets its mapped text or the
         * generic one, and a missing code gets the generic text. In the buy flow, 401 gets the
         * invalid-category text and other codes get the generic one. With no code, the buy flow
         * shows the server message or the generic text. Other actions show nothing, and each
         * branch passes its own listener index.
         */
        @JvmStatic
        fun handleOffersResponseError(
            activity: BuyOfferActivity,
            response: ApiResponse
        ) {
            if ("com.raldelix.miclaro.GIVE_DATA_PACKET" == activity.intentAction) {
                val code = response.messageError.code
                if (code != null) {
                    val codeInteger = code.toInt()
                    if (codeInteger == 450) {
                        AppUtils.showInfoDialog(
                            activity,
                            R.string.empty_title,
                            activity.getString(R.string.subscription_must_be_pcrf_to_give_data_packet),
                            R.string.accept,
                            BuyOfferDialogDismissListener(
                                activity,
                                3
                            )
                        )
                        return
                    } else {
                        // A result of 0 means the code has no mapped string, which leads to the
                        // generic message.
                        val errorResId = ServiceErrorCodes.getErrorStringResId(codeInteger)
                        if (errorResId != 0) {
                            AppUtils.showInfoDialog(
                                activity,
                                R.string.empty_title,
                                activity.getString(errorResId),
                                R.string.accept,
                                BuyOfferDialogDismissListener(
                                    activity,
                                    4
                                )
                            )
                        } else {
                            AppUtils.showInfoDialog(
                                activity,
                                R.string.empty_title,
                                activity.getString(R.string.error_processing_request),
                                R.string.accept,
                                BuyOfferDialogDismissListener(
                                    activity,
                                    5
                                )
                            )
                        }
                        return
                    }
                } else {
                    AppUtils.showInfoDialog(
                        activity,
                        R.string.empty_title,
                        activity.getString(R.string.error_processing_request),
                        R.string.accept,
                        BuyOfferDialogDismissListener(
                            activity,
                            6
                        )
                    )
                }
            } else if ("com.raldelix.miclaro.BUY_OFFER" == activity.intentAction) {
                // Here the error object itself may be null, and that case gets the generic dialog.
                val me = response.messageError
                if (me != null) {
                    val code = me.code
                    if (code != null) {
                        if (code.toInt() == 401) {
                            AppUtils.showInfoDialog(
                                activity,
                                R.string.empty_title,
                                activity.getString(R.string.pcrf_error_invalid_category),
                                R.string.accept,
                                BuyOfferDialogDismissListener(
                                    activity,
                                    7
                                )
                            )
                        } else {
                            AppUtils.showInfoDialog(
                                activity,
                                R.string.empty_title,
                                activity.getString(R.string.error_processing_request),
                                R.string.accept,
                                BuyOfferDialogDismissListener(
                                    activity,
                                    8
                                )
                            )
                        }
                    } else {
                        // Without a code, the server's own message text is shown verbatim when
                        // present.
                        val message = me.message
                        if (message != null) {
                            AppUtils.showInfoDialog(
                                activity,
                                R.string.empty_title,
                                message,
                                R.string.accept,
                                BuyOfferDialogDismissListener(
                                    activity,
                                    9
                                )
                            )
                        } else {
                            AppUtils.showInfoDialog(
                                activity, R.string.empty_title,
                                activity.getString(R.string.error_processing_request),
                                R.string.accept,
                                BuyOfferDialogDismissListener(
                                    activity,
                                    10
                                )
                            )
                        }
                    }
                } else {
                    AppUtils.showInfoDialog(
                        activity, R.string.empty_title,
                        activity.getString(R.string.error_processing_request),
                        R.string.accept,
                        BuyOfferDialogDismissListener(
                            activity,
                            11
                        )
                    )
                }
            }
        }

        /**
         * Both branches show the same PCRF text. They differ only in the listener index, 1 for
         * give and 2 otherwise.
         */
        @JvmStatic
        fun showPcrfErrorDialog(activity: BuyOfferActivity) {
            if ("com.raldelix.miclaro.GIVE_DATA_PACKET" == activity.intentAction) AppUtils.showInfoDialog(
                activity,
                R.string.empty_title,
                activity.getString(R.string.subscription_must_be_pcrf_to_give_data_packet),
                R.string.accept,
                BuyOfferDialogDismissListener(
                    activity,
                    1
                )
            ) else AppUtils.showInfoDialog(
                activity,
                R.string.empty_title,
                activity.getString(R.string.subscription_must_be_pcrf_to_give_data_packet),
                R.string.accept,
                BuyOfferDialogDismissListener(
                    activity,
                    2
                )
            )
        }

        /**
         * Lets code outside the activity reach the private key. It stays null if no service list
         * came in.
         */
        @JvmStatic
        fun getCacheKey(activity: BuyOfferActivity): String? {
            return activity.cacheKey
        }
    }
}
