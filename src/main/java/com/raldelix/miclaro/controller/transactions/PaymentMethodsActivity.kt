/*
 * Shows the ways to pay for a transaction and either returns the chosen method to the caller or,
 * for an offer purchase, passes it on to the offer's confirmation screen. onCreate reads the
 * transaction type and service from the launching intent, dismisses the push notification that
 * opened the screen, and starts a configuration load with a listener tied to this activity.
 * showPaymentMethods fills the list. A tap reaches handlePaymentMethodClick, which returns the
 * method at once or opens a card or payment-button picker for a result. onActivityResult turns
 * that result into a PaymentMethod. The companion's static helpers take the activity as an
 * argument and work on its private fields.
 */
package com.raldelix.miclaro.controller.transactions

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.enableEdgeToEdge
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.adapteritem.PaymentMethodAdapterItem
import com.raldelix.miclaro.adapters.transactions.PaymentMethodAdapter
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.controller.offers.OfferActionLauncher
import com.raldelix.miclaro.controller.transactions.paymentbutton.PaymentButtonSelectionActivity
import com.raldelix.miclaro.entities.balance.planes.BillingType
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.notifications.McPushNotificationAction
import com.raldelix.miclaro.entities.offers.Offer
import com.raldelix.miclaro.entities.offers.OffersMenuOption
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.transaction.PaymentMethod
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import com.raldelix.miclaro.utilities.ActivityConstants.Actions
import com.raldelix.miclaro.utilities.ActivityConstants.Extras.CREDIT_CARD
import com.raldelix.miclaro.utilities.ActivityConstants.Extras.IS_LITE_USER
import com.raldelix.miclaro.utilities.ActivityConstants.Extras.OFFER
import com.raldelix.miclaro.utilities.ActivityConstants.Extras.OFFER_CATEGORY
import com.raldelix.miclaro.utilities.ActivityConstants.Extras.PAYMENT_BUTTON
import com.raldelix.miclaro.utilities.ActivityConstants.Extras.PAYMENT_METHOD
import com.raldelix.miclaro.utilities.ActivityConstants.Extras.RETURN_RESULT_AFTER_ITEM_SELECTION
import com.raldelix.miclaro.utilities.ActivityConstants.Extras.SERVICE
import com.raldelix.miclaro.utilities.ActivityConstants.Extras.TAXES
import com.raldelix.miclaro.utilities.ActivityConstants.Extras.TRANSACTION_TYPE
import com.raldelix.miclaro.utilities.ActivityConstants.NotificationsExtras.ACTION_EXTRA
import com.raldelix.miclaro.utilities.ActivityConstants.NotificationsExtras.ID_EXTRA

class PaymentMethodsActivity : BaseActivity() {

  /**
   * Read from the TRANSACTION_TYPE extra and null when the screen was started without extras.
   * showPaymentMethods dereferences it with !!, so that method needs it to be set.
   */
  private var mTransactionType: TransactionType? = null
  /**
   * Set only when the SERVICE extra is a Subscriptions. While null, the bill charge and available
   * balance rows are left out of the list.
   */
  private var serviceType: Subscriptions? = null

  /**
   * Starts empty. It is replaced in onCreate for a bill payment notification and then updated in
   * place by applyBillableSubscriptions.
   */
  private var subscriptions: Subscriptions = Subscriptions()

  /**
   * Closes the screen without setting a result. Offer purchases slide out to the right; every
   * other type, including a null one, drops to the bottom.
   */
  override fun onDialogConfirmed() {
    finish()
    if (TransactionType.BUY_OFFER == mTransactionType)
      overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    else
      overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)

  }

  /**
   * The toolbar title is the payment method label, and the screen has neither a navigation icon
   * nor an action icon.
   */
  override fun getServiceNumber2(): String {
    return getString(R.string.payment_method)
  }

  override fun getNavigationIcon(): Drawable? {
    return null
  }

  override fun getToolbarType(): ToolbarType {
    return ToolbarType.NAVIGATION
  }

  override fun getActionIcon(): Drawable? {
    return null
  }

  override fun onOptionsButtonClicked2() {

  }

  /**
   * The toolbar back button uses the same close path and animation as a confirmed dialog.
   */
  override fun onBackButtonClicked2() {
    onDialogConfirmed()
  }

  override fun onActionButtonClicked() {

  }

  /**
   * Always reports RESULT_OK, even when the method is null. A null method means a picker came back
   * without data or a NO_REQUEST result arrived. The launch extras are copied into the result
   * after the method, so the caller gets back what it sent along with the choice.
   */
  fun returnPaymentMethodResult(paymentMethod: PaymentMethod?) {
    val resultIntent = Intent()
    resultIntent.putExtra(PAYMENT_METHOD.toString(), paymentMethod)
    if (intent.extras != null)
      resultIntent.putExtras(intent.extras!!)
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
    overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContentView(R.layout.payment_method_activity_layout)
    // The extras are read before initToolbar and before the notification handling, which read this
    // activity's state and intent.
    if (intent != null && intent.extras != null) {
      // The cast throws if the extra holds a value of another type; a missing extra gives null.
      mTransactionType =
          intent.getSerializableExtra(TRANSACTION_TYPE.toString()) as TransactionType?
      if (intent.extras != null) {
        val temp = intent.extras!!.getSerializable(SERVICE.toString())
        // Any other value under SERVICE, including a list, leaves serviceType null.
        if (temp is Subscriptions) {

          this.serviceType = temp
        } else if (temp is ArrayList<*>) {

          intent.extras!!.getSerializable(SERVICE.toString())

        }
      }
    }
    this.initToolbar()

    // -1 stands for no notification. Removing the extra means later reads of this same intent no
    // longer see an id.
    val notificationId = intent.getIntExtra(ID_EXTRA.toString(), -1)
    if (notificationId != -1) {
      intent.removeExtra(ID_EXTRA.toString())

      if (notificationId != -1) {
        // Dismisses the notification the user tapped to open this screen.
        NotificationManagerCompat.from(this).cancel(notificationId)
      }

      val pushNotificationAction =
        intent.getSerializableExtra(ACTION_EXTRA.toString()) as McPushNotificationAction?

      if (McPushNotificationAction.BILL_PAYMENT == pushNotificationAction) {
        // The non-null cast throws when a bill payment notification carries no Subscriptions under
        // SERVICE.
        val extras = intent.extras
        subscriptions = if (extras != null)
          extras.getSerializable(SERVICE.toString()) as Subscriptions
        else
          Subscriptions()

        // Starts a task for this service number with a listener that holds this activity.
        TaskLauncher(this, subscriptions.serviceNumber, BillableSubscriptionsListener(this))
      }
    }

    // Runs on every launch, whether or not a notification opened the screen.
    AppConfigurationsLoader(this, false, PaymentMethodsConfigListener(this))
  }

  /**
   * Does nothing when the launch intent had no extras. The picker gets all the launch extras plus
   * the service, the method and the type. Its result comes back under request code 13.
   */
  fun openCreditCardSelection(paymentMethod: PaymentMethod) {
    val extras = intent.extras
    if (extras != null) {
      val intent = Intent(this, CreditCardSelectionActivity::class.java)
      intent.action = CreditCardSelectionActivityMode.TRANSACTION.name
      intent.putExtras(extras)
      // The service is written a second time under a literal key, next to the SERVICE key already
      // present in the copied extras.
      intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", extras.getSerializable(SERVICE.toString()))
      intent.putExtra(PAYMENT_METHOD.toString(), paymentMethod)
      // An offer's purchase asks for the chosen card back: onActivityResult takes it to the offer's confirmation.
      if (TransactionType.BUY_OFFER == mTransactionType) intent.putExtra(RETURN_RESULT_AFTER_ITEM_SELECTION.toString(), true)
      // The type is sent as text, so a null type arrives as the string "null".
      intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", mTransactionType.toString())
      this.startActivityForResult(intent, 13)
      this.overridePendingTransition(
        R.anim.activity_transition_from_right,
        R.anim.activity_transition_to_left
      )
    }
  }

  /**
   * Follows the same pattern as openCreditCardSelection. The result comes back under
   * PAYMENT_BUTTON_SELECTION_ACTIVITY_RQ.
   */
  fun openPaymentButtonSelection(paymentMethod: PaymentMethod) {
    val extras = intent.extras
    if (extras != null) {
      val intent = Intent(this, PaymentButtonSelectionActivity::class.java)
      intent.putExtra(PAYMENT_METHOD.toString(), paymentMethod)
      intent.putExtras(extras)
      intent.putExtra(SERVICE.toString(), extras.getSerializable(SERVICE.toString()))
      // This put comes after putExtras, so the chosen method wins over any PAYMENT_METHOD value
      // copied from the launch extras.
      intent.putExtra(PAYMENT_METHOD.toString(), paymentMethod)
      intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", mTransactionType.toString())
      this.startActivityForResult(intent, PAYMENT_BUTTON_SELECTION_ACTIVITY_RQ)
      this.overridePendingTransition(
        R.anim.activity_transition_from_right,
        R.anim.activity_transition_to_left
      )
    }
  }

  /**
   * Any result other than RESULT_OK is ignored, and this screen stays open so the user can pick
   * again.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == NO_REQUEST) {
        this.returnPaymentMethodResult(null)
      } else if (requestCode == 13) {
        if (data != null) {
          val paymentMethod = PaymentMethod.CREDIT_OR_DEBIT_CARD
          // The card is null if the picker left out the CREDIT_CARD extra.
          paymentMethod.creditCard = data.getParcelableExtra<CreditCard>(CREDIT_CARD.toString())
          if (TransactionType.BUY_OFFER == mTransactionType && Actions.CHANGE_PAYMENT_METHOD.toString() != intent.action) {
            // As bill charge and balance do (handlePaymentMethodClick), the card goes on to the offer's confirmation.
            val offerInfo = intent.extras!!
            // The extras are assumed present here. This screen is not finished, so it stays in the
            // back stack under the confirmation. getString returns the current type's text
            // whenever TRANSACTION_TYPE is missing or is not stored as a String.
            OfferActionLauncher.startBuyOfferConfirmation(this, offerInfo.getSerializable(SERVICE.toString()) as Subscriptions?,
              offerInfo.getParcelable(OFFER_CATEGORY.toString()) as OffersMenuOption?, offerInfo.getParcelable(OFFER.toString()) as Offer?,
              offerInfo.getString(TAXES.toString()), paymentMethod, offerInfo.getString(TRANSACTION_TYPE.toString(), mTransactionType.toString()))
            return
          }
          this.returnPaymentMethodResult(paymentMethod)
        } else this.returnPaymentMethodResult(null)

      } else if (requestCode == PAYMENT_BUTTON_SELECTION_ACTIVITY_RQ) {
        // The payment button result works the same way as the card result, but it is always
        // returned to the caller, even for offer purchases.
        if (data != null) {
          val paymentMethod = PaymentMethod.PAYMENT_BUTTON
          paymentMethod.paymentButton = data.getParcelableExtra<PaymentButton>(PAYMENT_BUTTON.toString())
          this.returnPaymentMethodResult(paymentMethod)
        } else this.returnPaymentMethodResult(null)
      }
    }
  }

  /**
   * After the default back handling, onDialogConfirmed applies the exit animation that matches the
   * transaction type.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    this.onDialogConfirmed()
  }

  companion object {

    /**
     * Does nothing when the balance is exactly 0.0. With msisdns present, activity.subscriptions
     * is filled from the billable info, and its category, description and plan type come from the
     * first service category, so serviceCategories must not be empty. Without msisdns, the
     * activity's number is searched for among the cached registered services.
     */
    @JvmStatic
    fun applyBillableSubscriptions(
      activity: PaymentMethodsActivity,
      paissubsInfo: OwnBillableSubscriptions
    ) {

      // This plan type list is what setServiceCategoryDescription uses to turn the category into a
      // description.
      val aPlanTypeStatelements =
        PlanType.getPlanTypes(activity)

      if (paissubsInfo.balance != 0.0) {
        if (paissubsInfo.msisdns != null) {

          activity.subscriptions.setFromBillable(paissubsInfo)
          activity.subscriptions.serviceCategory = paissubsInfo.serviceCategories[0]
          activity.subscriptions.setServiceCategoryDescription(aPlanTypeStatelements)
          activity.subscriptions.planType =
            PlanType.getPlanTypeFromDescription(paissubsInfo.serviceCategories[0])
          activity.subscriptions.setDefaultImagesResourceId()

        } else {
          // look the subscription up among the cached registered services

          val subscription =
            activity.subscriptions

          // A null or empty cache entry skips the lookup, and the subscription stays as it was.
          val registeredServices = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES)
          if (!TextUtils.isEmpty(registeredServices)) {

            val subscriptions =
              Subscriptions.fromJson(activity, registeredServices)

            // search for raw number inside subscriptions
            for (subscribe in subscriptions) {

              if (subscribe == null) break
              if (subscribe.getRawServiceNumber() == null) break
              // On a match, the activity's own subscription is updated, not the cached entry that
              // matched.
              if (subscribe.getRawServiceNumber() == subscription.getServiceNumber()) {

                subscription.setFromBillable(paissubsInfo)
                break
              }
            }
          }
        }
      }
    }

    /**
     * Builds the rows in a fixed order: header, bill charge, available balance, card, then payment
     * button. A null map leaves every text and image URL null. mTransactionType must be set.
     */
    @JvmStatic
    fun showPaymentMethods(
      activity: PaymentMethodsActivity,
      map: HashMap<String?, String?>?,
      showCheckedSelection: Boolean
    ) {

      val recyclerView =
        activity.findViewById<RecyclerView>(R.id.payment_methods_list)
      recyclerView.setLayoutManager(LinearLayoutManager(activity))

      val layoutManager = recyclerView.getLayoutManager()

      val paymentMethodItems = ArrayList<PaymentMethodAdapterItem>()

      val strTexts = map?.get(
        CmsMessageInformation.PAYMENT_METHODS_SELECTION_INDICATIONS
          .getValue()
      )
      // The header always comes first, even when no method row follows it.
      var item = PaymentMethodAdapterItem()
      item.setType(AdapterItemType.HEADER_VIEW)
      item.setTitle(strTexts)
      paymentMethodItems.add(item)

      if (activity.serviceType != null) {

        // Bill charge appears when the service is known and either the transaction is neither a
        // bill payment nor an offer purchase, or the service's postpaid flag equals what
        // BillingType.POSTPAID reports. For example, an offer purchase depends only on that flag
        // comparison.
        if ((!activity.mTransactionType!!.isBillPaymentTransaction() && activity.mTransactionType !== TransactionType.BUY_OFFER)
          || BillingType.POSTPAID.isPostpaid() == activity.serviceType!!.isPostpaid()
        ) {

          val imageUrl = map?.get(
            CmsMessageInformation.BILL_IMAGE_URL
              .getValue()
          )
          val temp = map?.get(
            CmsMessageInformation.BILL_CHARGE_TEXT
              .getValue()
          )
          item = createPaymentMethodItem(PaymentMethod.BILL_CHARGE, imageUrl, temp)
          paymentMethodItems.add(item)
        }
      }
      // Available balance is offered only for offer purchases on a service that is not postpaid.
      if (activity.serviceType != null && activity.mTransactionType === TransactionType.BUY_OFFER) {

        if (!activity.serviceType!!.isPostpaid()) {

          val imageUrl = map?.get(
            CmsMessageInformation.AVAILABLE_BALANCE_SVG_IMAGE
              .getValue()
          )
          val temp = map?.get(
            CmsMessageInformation.AVAILABLE_BALANCE_MESSAGE
              .getValue()
          )
          item = createPaymentMethodItem(PaymentMethod.AVAILABLE_BALANCE, imageUrl, temp)
          paymentMethodItems.add(item)
        }
      }

      // The card row stays hidden when there are no extras. Without an offer, it shows for every
      // type except an offer purchase. An offer with a type shows it for non-lite users, or for
      // anyone in change-payment mode. An offer without a type (isInternet) shows it only for
      // non-lite users when showCheckedSelection is set or the service is postpaid. A lite user
      // with an internet offer never sees it.
      var showCreditCardOption = false
      val extras = activity.intent.extras
      if (extras != null) {

        var offer: Offer? = null
        offer = extras.getParcelable(OFFER.toString())
        if (offer == null) showCreditCardOption = activity.mTransactionType !== TransactionType.BUY_OFFER
        else {

          val isInternet = offer.type == null
          // serviceType is dereferenced only when isInternet is true, so an offer without a type
          // needs serviceType to be set.
          val isVAS = isInternet && activity.serviceType!!.isPostpaid()

          showCreditCardOption = (isInternet && showCheckedSelection && !activity.intent.getBooleanExtra(
            IS_LITE_USER.toString(),
            false
          )
            || !isInternet && !activity.intent.getBooleanExtra(IS_LITE_USER.toString(), false)
            || Actions.CHANGE_PAYMENT_METHOD.toString() == activity.intent.action && !isInternet
            || isInternet && isVAS && !activity.intent.getBooleanExtra(
            IS_LITE_USER.toString(),
            false
          ))
        }
      }

      if (showCreditCardOption) {
        val imageUrl = map?.get(
          CmsMessageInformation.CREDIT_CARD_IMAGE_URL
            .getValue()
        )
        val temp = map?.get(
          CmsMessageInformation.MY_CARDS_TEXT
            .getValue()
        )
        item = createPaymentMethodItem(PaymentMethod.CREDIT_OR_DEBIT_CARD, imageUrl, temp)
        paymentMethodItems.add(item)
      }
      // Offer purchases never get the payment button row, even when their type would allow it.
      if (activity.mTransactionType!!.isAvailableForPaymentButton() && activity.mTransactionType !== TransactionType.BUY_OFFER) {
        val imageUrl = map?.get(
          CmsMessageInformation.BANK_IMAGE_URL
            .getValue()
        )
        val temp = map?.get(
          CmsMessageInformation.PAYMENT_BUTTON_TEXT
            .getValue()
        )
        item = createPaymentMethodItem(PaymentMethod.PAYMENT_BUTTON, imageUrl, temp)
        paymentMethodItems.add(item)
      }

      // Change-payment mode and bill payments use the bottom-to-top rebound animation; every other
      // case uses right-to-left.
      val animatorType =
        if (Actions.CHANGE_PAYMENT_METHOD.toString() == activity.intent.action
          || activity.mTransactionType!!.isBillPaymentTransaction()
        ) ReboundAnimatorType.BOTTOM_TO_TOP
        else ReboundAnimatorType.RIGHT_TO_LEFT

      // The adapter receives the activity's lifecycle together with the rows and the layout
      // manager.
      val paymentMethodAdapter =
        PaymentMethodAdapter(
          activity,
          layoutManager,
          paymentMethodItems,
          animatorType,
          activity.lifecycle
        )
      paymentMethodAdapter.callback = androidx.core.view.inputmethod.c_2(activity, 10)
      recyclerView.setAdapter(paymentMethodAdapter)
    }

    /**
     * Works in three modes. In change-payment mode, bill charge and balance are returned at once
     * and the pickers are asked to return their choice. In an offer purchase, bill charge and
     * balance go straight to confirmation and the pickers open through the open methods. In any
     * other mode, only the card and payment button rows react; bill charge taps do nothing.
     */
    @JvmStatic
    fun handlePaymentMethodClick(
      activity: PaymentMethodsActivity,
      item: PaymentMethodAdapterItem
    ) {

      if (Actions.CHANGE_PAYMENT_METHOD.toString() == activity.intent.action) {
        if (PaymentMethod.BILL_CHARGE == item.getPaymentMethod()
          || PaymentMethod.AVAILABLE_BALANCE == item.getPaymentMethod()
        ) {
          activity.returnPaymentMethodResult(item.getPaymentMethod())
        } else if (PaymentMethod.CREDIT_OR_DEBIT_CARD == item.getPaymentMethod()) {
          val intent = Intent(activity, CreditCardSelectionActivity::class.java)
          // An empty Bundle is used when there are no launch extras. Unlike
          // openCreditCardSelection, this path opens the picker even without extras.
          intent.putExtras(if ((activity.intent.extras != null)) activity.intent.extras!! else Bundle())
          intent.action = CreditCardSelectionActivityMode.TRANSACTION.name
          intent.putExtra(
            RETURN_RESULT_AFTER_ITEM_SELECTION.toString(),
            true
          )
          intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", activity.mTransactionType.toString())
          // Uses the same request code as openCreditCardSelection, so onActivityResult handles the
          // card in one place.
          activity.startActivityForResult(intent, 13)
          activity.overridePendingTransition(
            R.anim.activity_transition_from_right,
            R.anim.activity_transition_to_left
          )
        } else if (PaymentMethod.PAYMENT_BUTTON == item.getPaymentMethod()) {
          val intent = Intent(activity, PaymentButtonSelectionActivity::class.java)
          intent.putExtras(if ((activity.intent.extras != null)) activity.intent.extras!! else Bundle())
          intent.putExtra(
            RETURN_RESULT_AFTER_ITEM_SELECTION.toString(),
            true
          )
          intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", activity.mTransactionType.toString())
          if ((activity.intent.extras != null)) {
            intent.putExtra(
              SERVICE.toString(),
              activity.intent.extras!!.getSerializable(SERVICE.toString())
            )
          }
          activity.startActivityForResult(intent, PAYMENT_BUTTON_SELECTION_ACTIVITY_RQ)
          activity.overridePendingTransition(
            R.anim.activity_transition_from_right,
            R.anim.activity_transition_to_left
          )
        }
      } else if (TransactionType.BUY_OFFER == activity.mTransactionType) {
        val offerInfo = activity.intent.extras
        // Without launch extras, taps on an offer purchase do nothing.
        if (offerInfo != null) {
          if (PaymentMethod.BILL_CHARGE == item.getPaymentMethod() || PaymentMethod.AVAILABLE_BALANCE == item.getPaymentMethod()) {

            OfferActionLauncher.startBuyOfferConfirmation(activity,
              offerInfo.getSerializable(SERVICE.toString()) as Subscriptions?, offerInfo.getParcelable(
                OFFER_CATEGORY.toString()
              ) as OffersMenuOption?, offerInfo.getParcelable(OFFER.toString()) as Offer?, offerInfo.getString(
                TAXES.toString()
              ),
              item.getPaymentMethod(), offerInfo.getString(
                TRANSACTION_TYPE.toString(),
                activity.mTransactionType.toString()
              )

            )

          } else if (PaymentMethod.CREDIT_OR_DEBIT_CARD == item.getPaymentMethod()) {
            activity.openCreditCardSelection(item.getPaymentMethod()!!)
          } else if (PaymentMethod.PAYMENT_BUTTON == item.getPaymentMethod()) {
            activity.openPaymentButtonSelection(item.getPaymentMethod()!!)
          }
        }
      } else {

        if (PaymentMethod.CREDIT_OR_DEBIT_CARD == item.getPaymentMethod()) {
          activity.openCreditCardSelection(item.getPaymentMethod()!!)
        } else if (PaymentMethod.PAYMENT_BUTTON == item.getPaymentMethod()) {
          activity.openPaymentButtonSelection(item.getPaymentMethod()!!)
        }
      }
    }

    /**
     * Builds a method row. A null image URL or text is stored as it is.
     */
    @JvmStatic
    fun createPaymentMethodItem(
      method: PaymentMethod,
      imageUrl: String?,
      text: String?
    ): PaymentMethodAdapterItem {
      val item = PaymentMethodAdapterItem()
      item.setType(AdapterItemType.ROW_VIEW)
      item.setPaymentMethod(method)
      item.setImageUrl(imageUrl)
      item.setTitle(text)
      return item
    }

    /**
     * A RESULT_OK with this request code returns a null method to the caller.
     */
    const val NO_REQUEST: Int = 0
    /**
     * Must differ from 0 and 13, because onActivityResult tells the results apart by request code
     * alone.
     */
    private const val PAYMENT_BUTTON_SELECTION_ACTIVITY_RQ = 1
  }
}
