/*
 * Lists the loan offers for one subscription and hands the chosen offer to payment confirmation.
 * onCreate takes the subscription from the service extra, asks GetCMSTextUseCase for the texts
 * used by two error dialogs, and calls loadAvailableLoans, which the refresh listener can call
 * again. GetAvailableClaroLoansTask reaches the activity through its ClaroLoanHolder contract,
 * fetches offers off the UI thread, then fills the RecyclerView or picks a dialog. A row click
 * leads to startPaymentConfirmation, and an OK result for request 14 closes this screen with
 * RESULT_OK.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.LoanOptionsAdapter
import com.raldelix.miclaro.adapters.adapteritem.LoanAdapterItem
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.domain.GetCMSTextUseCase
import com.raldelix.miclaro.domain.UseCaseExecuteCallback
import com.raldelix.miclaro.entities.balance.loanprepaid.Loan
import com.raldelix.miclaro.entities.balance.loanprepaid.LoanConfigurations
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.networking.NetworkConstants.UrlPlaceHolders
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.AppUtils
import com.google.gson.GsonBuilder
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays

class ClaroLoan : BaseActivity() {
    /**
     * Text for a 409 whose error code is 404; it starts null and is only filled through
     * setAvailableBalanceMessage, so a dialog shown before that receives null.
     */
    var availableBalanceMessage: String? = null
    var getAvailableClaroLoansTask: GetAvailableClaroLoansTask? = null
    /**
     * Text for a 409 whose error code is 400; null until setPendingLoanMessage runs.
     */
    var pendingLoanMessage: String? = null
    lateinit var subscription: Subscriptions
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.claro_loan)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.claro_loan_layout)
        swipeRefreshLayout = findViewById(R.id.claro_loans_list_container)
        swipeRefreshLayout.setOnRefreshListener(ClaroLoanRefreshListener(this))
        AppUtils.setupSwipeRefreshLayout(swipeRefreshLayout)
        // Gives the field a value before the first load; this instance holds no activity and no
        // contract, and loadAvailableLoans replaces it before any task is executed here.
        getAvailableClaroLoansTask = GetAvailableClaroLoansTask(null, null)
        // Only the first element is used; if the extra is absent or empty, subscription stays
        // uninitialized and any later read of it throws.
        val myLoans = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<*>?
        if (myLoans != null && myLoans.size > 0) subscription = myLoans[0] as Subscriptions
        initToolbar()
        val messages: List<String> = Arrays.asList(
            CmsMessageInformation.SERVICE_HAS_BALANCE_MESSAGE.value,
            CmsMessageInformation.SERVICE_HAS_A_PENDING_LOAN_MESSAGE.value
        )
        // Asks for the two texts that the 409 dialogs show; the callback receives them as a map of
        // strings.
        GetCMSTextUseCase(this, messages).execute(LoanStatusCallback(this) as UseCaseExecuteCallback<Map<String, String>>)
        loadAvailableLoans()
    }

    /**
     * Builds a new task on each call, since an AsyncTask can run only once; when
     * isNetworkAvailable is false no request is made and a non-cancelable dialog with a single
     * close button appears instead.
     */
    fun loadAvailableLoans() {
        if (com.bumptech.glide.f_2.isNetworkAvailable(this)) {
            val holder = ClaroLoanHolder(this)
            getAvailableClaroLoansTask = GetAvailableClaroLoansTask(this, holder)
            AsyncTaskExecutionHelper.executeTask(getAvailableClaroLoansTask!!, null)
        } else {
            val positiveButtonCallback = androidx.compose.animation.core.h0_2(22)
            val dialog = CustomDialogBuilder(this)
            dialog.setDialogTitle(getString(R.string.empty_title))
            dialog.setDialogMessage(getString(R.string.no_internet_connection))
            dialog.setCancelable(false)
            dialog.enablePositiveButton()
            dialog.setPositiveButtonText(getString(R.string.close_capitalized))
            dialog.setOnPositiveButtonClickCallback(positiveButtonCallback)
            dialog.build()
        }
    }

    /**
     * Holds the activity only weakly, so a running request does not keep it alive; all UI work
     * goes through the contract, which must be a ClaroLoanHolder or the casts throw.
     */
    class GetAvailableClaroLoansTask(context: Activity?, private val contract: LoanHolder?) : AsyncTask<Void, Void, ApiResponse>() {
        private val weakReferenceContext: WeakReference<Activity?>

        /**
         * Posting through the refresh container runs the runnable on the UI thread's queue after
         * the current message.
         */
        public override fun onPreExecute() {
            super.onPreExecute()
            (contract as ClaroLoanHolder).loan.swipeRefreshLayout.post(
                ActionRunnable(contract, 0)
            )
        }

        /**
         * Returns null when the activity has been collected, so no request is sent for a screen
         * that is gone.
         */
        public override fun doInBackground(vararg voids: Void): ApiResponse? {
            if (weakReferenceContext.get() != null) {
                val activity = weakReferenceContext.get()
                val domains = ApiEndpoints.DOMAINS
                // Appends the loans path and the NEW placeholder to the subscription format, then
                // fills it with the user id and the subscription's serviceId, in that order.
                val urlFormat = String.format(
                    ApiEndpoints.getSubscriptionByIdFormat() + "/loans/" + UrlPlaceHolders.NEW.value,
                    androidx.navigation.o_2.getActivityUserId(activity),
                    (contract as ClaroLoanHolder).loan.subscription.serviceId
                )
                return ApiClient.performHttpRequest2(ApiRequest(Tokens.getAccessToken(activity), urlFormat, null, activity))
            }
            return null
        }

        public override fun onPostExecute(apiResponse: ApiResponse) {
            (contract as ClaroLoanHolder).loan.swipeRefreshLayout.setRefreshing(false)
            // A 200 with no content only stops the spinner and leaves the list as it was.
            if (apiResponse.responseCode == 200) {
                val loan = contract.loan
                if (apiResponse.responseContent != null) {
                    val content = apiResponse.responseContent.toString()
                    val loanResponse = GsonBuilder().create().fromJson(content, Loan::class.java)
                    val items = ArrayList<LoanAdapterItem>()
                    // The header is added only when offers exist; two configurations give header,
                    // row, row, three items in all, while none gives an empty list that is still
                    // set on the adapter.
                    if (loanResponse.loanConfigurations != null && loanResponse.loanConfigurations.size > 0) {
                        items.add(LoanAdapterItem(AdapterItemType.HEADER_VIEW, "", "", 0))
                        val loanConfigurations: ArrayList<LoanConfigurations> = loanResponse.loanConfigurations
                        for (configurations in loanConfigurations) {
                            // Each row carries the amount and the payment amount as text, plus the
                            // configuration id of that offer.
                            items.add(
                                LoanAdapterItem(
                                    AdapterItemType.ROW_VIEW,
                                    configurations.amount.toString(),
                                    configurations.paymentAmount.toString(),
                                    configurations.loanConfigurationId
                                )
                            )
                        }
                    }
                    val itemClickListener = AdapterItemClickListener(loan, 4)
                    val loansList = loan.findViewById<RecyclerView>(R.id.claro_loans_list)
                    // Layout manager and adapter are set anew on each load, replacing the list of
                    // an earlier refresh.
                    loansList.layoutManager = LinearLayoutManager(loan)
                    loansList.adapter = LoanOptionsAdapter(loan, items, loansList, itemClickListener)
                }
            } else {
                val loan = contract.loan
                // Without a parsed error body, a generic processing error is shown whatever the
                // status code.
                if (apiResponse.apiError == null) {
                    loan.showErrorDialog(R.string.empty_title, loan.getString(R.string.error_processing_request))
                    return
                }
                // A missing or non-numeric code becomes null and matches neither 400 nor 404
                // below, so such a 409 shows no dialog; the code "404", for example, becomes 404.
                val errorCode = apiResponse.apiError.code?.toIntOrNull()
                if (apiResponse.responseCode != 409) {
                    loan.showMessageDialog(R.string.empty_title, loan.getString(R.string.unexpected_error_message), true)
                    return
                }
                // A 409 response tells through its error code why no loan can be offered
                if (errorCode == 400) {
                    loan.showMessageDialog(R.string.empty_title, loan.pendingLoanMessage, true)
                    return
                }
                if (errorCode == 404) {
                    loan.showMessageDialog(R.string.empty_title, loan.availableBalanceMessage, true)
                    return
                }
            }
        }

        init {
            weakReferenceContext = WeakReference(context)
        }
    }

    companion object {
        /** The task of the last load, for the refresh listener that must not start a second one. */
        @JvmStatic
        fun getAvailableClaroLoansTask(loan: ClaroLoan): GetAvailableClaroLoansTask? = loan.getAvailableClaroLoansTask

        /** The pull-to-refresh container around the list of loans. */
        @JvmStatic
        fun getRefreshListContainer(loan: ClaroLoan): SwipeRefreshLayout = loan.swipeRefreshLayout

        /** Sets the text of the dialog shown when the service still has balance. */
        @JvmStatic
        fun setAvailableBalanceMessage(loan: ClaroLoan, message: String?) {
            loan.availableBalanceMessage = message
        }

        /** Sets the text of the dialog shown when the service has a loan still pending. */
        @JvmStatic
        fun setPendingLoanMessage(loan: ClaroLoan, message: String?) {
            loan.pendingLoanMessage = message
        }

        /**
         * Writes the chosen amounts into the activity's subscription before it is wrapped into the
         * service extra, so the confirmation screen receives them; request code 14 is the one
         * onActivityResult checks.
         */
        @JvmStatic
        fun startPaymentConfirmation(loanContext: ClaroLoan, claroLoan: LoanAdapterItem) {
            val confirmationActivity = Intent(loanContext, PaymentConfirmationActivity::class.java)
            confirmationActivity.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.CLARO_LOAN.toString())
            loanContext.subscription.setLoanRequestedAmount(claroLoan.loanAmount)
            loanContext.subscription.setServiceDueAmount(claroLoan.paymentAmount)
            confirmationActivity.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(loanContext.subscription))
            confirmationActivity.putExtra("com.raldelix.miclaro.SELECTED_CLARO_LOAN", claroLoan)
            loanContext.startActivityForResult(confirmationActivity, 14)
            loanContext.overridePendingTransition(
                R.anim.activity_transition_from_right,
                R.anim.activity_transition_to_left
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the confirmation passes RESULT_OK back to this screen's caller
        // and closes it with the slide-down animation; any other result keeps the list open.
        if (resultCode == RESULT_OK && requestCode == 14) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(
                R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_to_bottom
            )
        }
    }

    /**
     * Runs the superclass back handling, then onDialogConfirmed, so leaving by back always calls
     * finish and uses the slide-to-right transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }
}
