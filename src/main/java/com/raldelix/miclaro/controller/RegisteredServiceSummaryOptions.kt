/*
 * Lists the actions available for one subscription and routes the chosen one either to its screen
 * or back to the caller as a result. onCreate builds the action list from boolean intent extras
 * and the subscription's type flags, sorts it, and hands it to ServiceSummaryOptionsAdapter.
 * onOptionSelected stores transactionType and, for lite users, may start the lite login flow
 * first. openSelectedOption then launches the matching activity and forwards the received extras.
 * onActivityResult turns child results into a reload result, a secured-device check, or a
 * lite-to-full transition result.
 */
package com.raldelix.miclaro.controller

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.adapteritem.TransactionTypeItem
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryOptionsAdapter
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.LiteLoginFlowHelper
import java.io.Serializable
import java.util.Collections

class RegisteredServiceSummaryOptions : BaseActivity() {

    companion object {
        /**
         * Lite users open the option directly only when LiteLoginFlowHelper reports the
         * transaction as available for lite. Otherwise the lite login coroutine starts instead,
         * while transactionType stays stored for the results built later.
         */
        @JvmStatic
        fun onOptionSelected(registeredServiceSummaryOptions: RegisteredServiceSummaryOptions, transactionTypeItem: TransactionTypeItem) {
            registeredServiceSummaryOptions.transactionType = transactionTypeItem.transactionType
            if (registeredServiceSummaryOptions.isLiteUser) {
                if (!LiteLoginFlowHelper.isTransactionAvailableForLite(null, true, registeredServiceSummaryOptions.transactionType!!)) {
                    LiteLoginFlowHelper.startLiteLoginCoroutine(registeredServiceSummaryOptions)
                } else registeredServiceSummaryOptions.openSelectedOption()
            } else registeredServiceSummaryOptions.openSelectedOption()
        }
    }

    /**
     * Request code for OptionalServices. The 0 branch in onActivityResult handles its result, and
     * acts only when the result's action is LITE_TO_FULL_TRANSITION.
     */
    private val OPTIONAL_SERVICES_REQUEST_CODE: Int = 0
    /**
     * Set by onOptionSelected or from the TRANSACTION_TYPE extra in onResume. openSelectedOption
     * reads it, and it is copied into the results sent back to the caller.
     */
    private var transactionType: TransactionType? = null
    private lateinit var optionsRecyclerView: RecyclerView
    /**
     * Extras of the launching intent, or an empty Bundle if there are none. They are forwarded to
     * each screen openSelectedOption launches, so a key removed here is no longer passed on.
     */
    private lateinit var intentExtras: Bundle
    /**
     * First entry of the EXTRA_SERVICE list. It stays null when the list is missing or empty, and
     * then no subscription-based options are offered. getServiceNumber2 and the roaming branch
     * dereference it with !!.
     */
    private var subscription: Subscriptions? = null
    private var isLiteUser: Boolean = false
    /**
     * Reset in onCreate and refreshed from SecuredDeviceHelper on every activity result, before
     * the result code is checked, so a cancelled result updates it too.
     */
    private var isVerifiedAlready = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.service_summary_options_layout)
        optionsRecyclerView = findViewById(R.id.service_summary_options_list)
        isLiteUser = UserData.getInstance(this).customer.isLiteUser
        intentExtras = intent.extras ?: Bundle()
        @Suppress("UNCHECKED_CAST")
        val subscriptionsArrayList = intentExtras.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>?
        if (subscriptionsArrayList != null)
            if (subscriptionsArrayList.size > 0)
                subscription = subscriptionsArrayList[0]
        isVerifiedAlready = false
        initToolbar()
        val serviceSummaryAdapterListener = ActionListener(this, 20)
        optionsRecyclerView.layoutManager = LinearLayoutManager(this)
        val transactionTypeArrayList = ArrayList<TransactionType>()
        transactionTypeArrayList.add(TransactionType.CONFIGURE_SERVICE)
        // Each feature flag defaults to false, so its option appears only when the caller sets the
        // extra to true.
        if (intent.getBooleanExtra("com.raldelix.miclaro.IS_SHARE_DATA_PACKET_OPTION_AVAILABLE_FOR_PLAN", false)) transactionTypeArrayList.add(TransactionType.SHARE_DATA_PACKET)
        if (intent.getBooleanExtra("com.raldelix.miclaro.IS_TRANSFER_BALANCE_OPTION_ENABLED_FOR_PLAN", false)) transactionTypeArrayList.add(TransactionType.TRANSFER_BALANCE)
        if (intent.getBooleanExtra("com.raldelix.miclaro.IS_CLARO_LOAN_OPTION_AVAILABLE_FOR_PLAN", false)) transactionTypeArrayList.add(TransactionType.CLARO_LOAN)
        if (intent.getBooleanExtra(ActivityConstants.Extras.IS_GIVE_DATA_PACKET_FEATURE_AVAILABLE_FOR_PLAN.toString(), false)) transactionTypeArrayList.add(TransactionType.GIVE_DATA_PACKET)
        // Example: a prepaid mobile subscription that is not SIF, not IM and not a landline, with
        // no flags set, gets CONFIGURE_SERVICE, ACTIVATE_ROAMING, OPTIONAL_SERVICES and
        // GRANEL_PREPAID_AND_CONTROL. A SIF subscription adds none of the three subscription-based
        // options.
        if (subscription != null) {
            if (!subscription!!.isSif)
                if (subscription!!.isMobile || subscription!!.isImPostpaid)
                    transactionTypeArrayList.add(TransactionType.ACTIVATE_ROAMING)
            if (!subscription!!.isIm)
                if (!subscription!!.isLandLine)
                    if (!subscription!!.isSif)
                        transactionTypeArrayList.add(TransactionType.OPTIONAL_SERVICES)
            if (!subscription!!.isSif)
                // && binds tighter than ||, so this means: (prepaid and not IM prepaid) or
                // (control and not IM control).
                if (subscription!!.isPrepaid && !subscription!!.isImPrepaid ||
                    subscription!!.isControl && !subscription!!.isImControl) transactionTypeArrayList.add(TransactionType.GRANEL_PREPAID_AND_CONTROL)
        }
        // CONFIGURE_SERVICE is always added, so the list is never empty. Sorting with
        // TransactionTypeTitleComparator runs only when it holds more than one entry.
        if (transactionTypeArrayList.size > 1) Collections.sort(transactionTypeArrayList, TransactionTypeTitleComparator(this))
        val transactionTypeItemArrayList = ArrayList<TransactionTypeItem>()
        for (transactionType in transactionTypeArrayList)
            transactionTypeItemArrayList.add(
                    TransactionTypeItem(
                            transactionType,
                            transactionType.imageResourceId,
                            transactionType.titleResourceId,
                            transactionType.descriptionResourceId))
        optionsRecyclerView.adapter = ServiceSummaryOptionsAdapter(this, transactionTypeItemArrayList, optionsRecyclerView, serviceSummaryAdapterListener)
    }

    override fun onResume() {
        super.onResume()
        // A TRANSACTION_TYPE extra opens that option directly on resume. The value is read from
        // the intent and must be a TransactionType name, or valueOf throws. Removing the key
        // afterwards stops later resumes from reopening the option and keeps it out of extras
        // forwarded by later launches.
        if (intentExtras.containsKey("com.raldelix.miclaro.TRANSACTION_TYPE")) {
            transactionType = TransactionType.valueOf(intent.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE")!!)
            openSelectedOption()
            intentExtras.remove("com.raldelix.miclaro.TRANSACTION_TYPE")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isVerifiedAlready = SecuredDeviceHelper.isSecuredDeviceValidated(this)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Code 27 comes from TRANSFER_BALANCE and GIVE_DATA_PACKET, and 34 from
                // CLARO_LOAN. Both ask the caller to reload the summary, passing the chosen
                // transaction type.
                27, 34 -> {
                    val reloadIntent = Intent()
                    reloadIntent.putExtra("com.raldelix.miclaro.RELOAD_SERVICE_SUMMARY", true)
                    reloadIntent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", transactionType as Serializable?)
                    setResult(RESULT_OK, reloadIntent)
                    onDialogConfirmed()
                }

                // If the device is neither marked secured nor already verified, the secured-device
                // flow starts and this screen stays open. Otherwise the transition result is
                // returned with no sub type.
                46 -> {
                    if (!UserData.getInstance(this).isSecuredDevice && !isVerifiedAlready)
                        SecuredDeviceHelper.startSecuredDeviceActivity(this)
                    else returnTransitionResult(transactionType, null)
                }

                // The transaction and sub types returned here come from the result data, held in a
                // local that shadows the field.
                0 -> {
                    if (data?.action == "com.raldelix.miclaro.LITE_TO_FULL_TRANSITION") {
                        val transactionType = data.getSerializableExtra("com.raldelix.miclaro.TRANSACTION_TYPE") as TransactionType?
                        val subTransactionType = data.getSerializableExtra("com.raldelix.miclaro.SUB_TRANSACTION_TYPE") as TransactionType?
                        if (!UserData.getInstance(this).isSecuredDevice && !isVerifiedAlready)
                            SecuredDeviceHelper.startSecuredDeviceActivity(this)
                        else returnTransitionResult(transactionType, subTransactionType)
                    }
                }
            }
        }
    }

    override fun getToolbarType(): ToolbarType =
            ToolbarType.NAVIGATION

    @Suppress("DEPRECATION")
    override fun getNavigationIcon(): Drawable? =
            null

    @Suppress("DEPRECATION")
    override fun getActionIcon(): Drawable? =
            null

    /**
     * Requires subscription to be set. With no EXTRA_SERVICE entry the !! throws.
     */
    override fun getServiceNumber2(): String =
            this.subscription!!.serviceNicknameIfAvailable

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onOptionsButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    /**
     * Does nothing when transactionType is null or not listed below. Only TRANSFER_BALANCE,
     * GIVE_DATA_PACKET, CLARO_LOAN and OPTIONAL_SERVICES use startActivityForResult, so only those
     * report back to onActivityResult.
     */
    fun openSelectedOption() {
        when (transactionType) {
            // No screen is launched here. The caller receives OPEN_CONFIGURE_SERVICE_DIALOG with
            // RESULT_OK, and this screen closes.
            TransactionType.CONFIGURE_SERVICE -> {
                val intent = Intent()
                intent.putExtra("com.raldelix.miclaro.OPEN_CONFIGURE_SERVICE_DIALOG", true)
                @Suppress("RedundantExplicitType")
                val resultOk: Int = RESULT_OK
                setResult(resultOk, intent)
                onDialogConfirmed()
            }

            TransactionType.TRANSFER_BALANCE -> {
                // Same target as GIVE_DATA_PACKET, told apart by the intent action. Both use
                // request code 27.
                val transferFundsIntent = Intent(this, SelectServiceActivity::class.java)
                transferFundsIntent.action = "com.raldelix.miclaro.TRANSFER_BALANCE"
                transferFundsIntent.putExtras(intentExtras)
                @Suppress("DEPRECATION")
                startActivityForResult(transferFundsIntent, 27)
                applyForwardTransition()
            }

            TransactionType.CLARO_LOAN -> {
                val transferFundsIntent = Intent(this, ClaroLoan::class.java)
                transferFundsIntent.putExtras(intentExtras)
                @Suppress("DEPRECATION")
                startActivityForResult(transferFundsIntent, 34)
                applyForwardTransition()
            }

            TransactionType.GIVE_DATA_PACKET -> {
                val giveDataPacketIntent = Intent(this, SelectServiceActivity::class.java)
                giveDataPacketIntent.action = "com.raldelix.miclaro.GIVE_DATA_PACKET"
                giveDataPacketIntent.putExtras(intentExtras)
                @Suppress("DEPRECATION")
                startActivityForResult(giveDataPacketIntent, 27)
                applyForwardTransition()
            }

            TransactionType.SHARE_DATA_PACKET -> {
                val shareDataPacket = Intent(this, ShareDataPacketActivity::class.java)
                shareDataPacket.putExtras(intentExtras)
                startActivity(shareDataPacket)
                applyForwardTransition()
            }

            TransactionType.ACTIVATE_ROAMING -> {
                // Prepaid subscriptions go to the prepaid roaming screen. Every other
                // subscription, such as postpaid mobile or IM postpaid, goes to postpaid roaming
                // management.
                val activateRoamingClass = if (subscription!!.isPrepaid)
                    ActivatePrepaidRoamingActivity::class.java
                else PostpaidRoamingManagementActivity::class.java
                val activateRoamingIntent = Intent(this, activateRoamingClass)
                activateRoamingIntent.putExtras(intentExtras)
                startActivity(activateRoamingIntent)
                applyForwardTransition()
            }

            TransactionType.OPTIONAL_SERVICES -> {
                val optionalServicesIntent = Intent(this, OptionalServices::class.java)
                optionalServicesIntent.putExtras(intentExtras)
                @Suppress("DEPRECATION")
                startActivityForResult(optionalServicesIntent, OPTIONAL_SERVICES_REQUEST_CODE)
                applyForwardTransition()
                // SUB_TRANSACTION_TYPE is dropped after the launch, so OptionalServices receives
                // it once and later screens do not.
                if (intentExtras.containsKey("com.raldelix.miclaro.SUB_TRANSACTION_TYPE"))
                    intentExtras.remove("com.raldelix.miclaro.SUB_TRANSACTION_TYPE")
            }

            TransactionType.GRANEL_PREPAID_AND_CONTROL -> {
                val activityClass = ActivateFreeNavigationForPrepaidAndControlActivity::class.java
                val intent = Intent(this, activityClass)
                intent.putExtras(intentExtras)
                startActivity(intent)
                applyForwardTransition()
            }

            else -> {}
        }
    }

    fun applyForwardTransition() {
        overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onDialogConfirmed() {
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(
                R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_to_bottom
        )
    }

    /**
     * Sends the caller a LITE_TO_FULL_TRANSITION intent with the subscription and the transaction
     * type. The sub type is added only when present. The screen then closes with the slide-down
     * transition.
     */
    fun returnTransitionResult(transactionType: TransactionType?, subTransactionType: TransactionType?) {
        val intent = Intent("com.raldelix.miclaro.LITE_TO_FULL_TRANSITION")
        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscription as Serializable?)
        intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", transactionType as Serializable?)
        if (subTransactionType != null) intent.putExtra("com.raldelix.miclaro.SUB_TRANSACTION_TYPE", subTransactionType as Serializable)
        @Suppress("RedundantExplicitType")
        val resultOk: Int = RESULT_OK
        setResult(resultOk, intent)
        onDialogConfirmed()
    }
}
