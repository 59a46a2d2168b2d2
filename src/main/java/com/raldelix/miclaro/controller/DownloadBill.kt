/*
 * Lists a subscription's bill history and lets the user download one bill as a PDF and open it in
 * an external viewer. onCreate picks the subscription from the launching intent, swapping in the
 * registered copy when the screen is opened from a bill-review push. It then shows cached bill
 * details or starts GetBillDetailsAsyncTask, whose response goes through showBillDetails into a
 * header-plus-rows list. startBillPdfDownload stores mSelectedBill and runs GetBillPDFAsyncTask,
 * which posts buildBillRequestBody and hands a 200 response to saveAndOpenBillPdf.
 * enableQualtricsSurvey, also reachable through the companion's onResultReceived, sets a flag that
 * onResume consumes once.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.BillDownloadAdapter
import com.raldelix.miclaro.adapters.adapteritem.BillAdapterItem
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.qualtrics.QualtricsSurveyLauncher
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.bill.BillDetails
import com.raldelix.miclaro.entities.notifications.McPushNotificationAction
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import analytics.AnalyticsLogger
import app.subscriptions.storage.SubscriptionStorage
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection

@AndroidEntryPoint
class DownloadBill : InjectableActivity() {

    /**
     * The activity itself, assigned in onCreate; the async tasks, loading dialog and alerts use it
     * as their Context.
     */
    private lateinit var mContext: Activity
    /**
     * Set from the intent extra in onCreate and possibly replaced by the matching registered
     * subscription; its serviceId builds both the cache key and the bill-history URL, and its
     * serviceNumber goes into the PDF file name.
     */
    private lateinit var mSubscription: Subscriptions
    private lateinit var mFileManagement: SubscriptionStorage
    /**
     * Per-service cache key for the bill list; stays null when the subscription has no serviceId.
     */
    private var mCacheKey: String? = null
    /**
     * Bill whose PDF is requested; buildBillRequestBody and saveAndOpenBillPdf read it with !!, so
     * startBillPdfDownload must set it before the PDF task runs. It survives recreation through
     * onSaveInstanceState and onCreate.
     */
    private var mSelectedBill: BillDetails? = null
    /**
     * Set by enableQualtricsSurvey and cleared by onResume right after it launches the survey, so
     * each set shows the survey at most once.
     */
    private var shouldShowQualtricsSurvey: Boolean = false
    private val SELECTED_BILL_KEY = "SELECTED_BILL"

    /**
     * Registered as a field initializer because the result API requires registration before the
     * activity is started; saveAndOpenBillPdf launches the PDF viewer through it, so the viewer's
     * result goes to DownloadBillListener.
     */
    private val downloadBillLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DownloadBillListener(this))

    /**
     * Marks the Qualtrics survey to be shown on the next resume.
     */

    fun enableQualtricsSurvey() {
        shouldShowQualtricsSurvey = true
    }

    /**
     * Records the bill first because the background task builds its request body from
     * mSelectedBill; the task runs asynchronously, so the analytics event is logged without
     * waiting for the download.
     */
    fun startBillPdfDownload(bill: BillDetails) {
        this.mSelectedBill = bill
        AsyncTaskExecutionHelper.executeTask(GetBillPDFAsyncTask())
        AnalyticsLogger.logEvent(
            mContext,
            AnalyticsTool.ALL, getString(R.string.download_bill_pdf_event_name),
            null
        )
    }

    /**
     * Closes the screen with the stay-visible and slide-to-bottom transition pair; back navigation
     * also ends here.
     */
    override fun onDialogConfirmed() {
        this@DownloadBill.finish()
        this@DownloadBill.overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun getServiceNumber2(): String {
        return getString(R.string.download_bill)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {
        // NOT USED
    }

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {
        // NOT USED
    }

    /**
     * Caches and renders the raw bill-history JSON, or shows the empty view when it yields no
     * bills. Callers hide the progress view before a non-empty response arrives here; only the
     * empty branch hides it itself.
     */
    fun showBillDetails(response: String?) {
        val result = androidx.navigation.o_2.fromJson(
            Array<BillDetails>::class.java,
            response
        )
        // Only a non-null, non-empty result is cached, so otherwise the next visit fetches again.
        // The cache lifetime comes from the sv_cache_twelve_hours integer resource.
        if (result != null && result.isNotEmpty()) {
            CacheFacade.putCachedWithExpiration(
                mCacheKey,
                response,
                mContext.resources.getInteger(R.integer.sv_cache_twelve_hours).toLong()
            )
            // Item 0 is always the header with no bill, and bill i sits at position i + 1; for
            // example three bills give four items, with rows at 1, 2 and 3.
            val itemList = java.util.ArrayList<BillAdapterItem>()
            // Header View
            itemList.add(
                BillAdapterItem(
                    AdapterItemType.HEADER_VIEW,
                    null
                )
            )
            // Elements View
            for (i in result.indices) {
                itemList.add(
                    BillAdapterItem(
                        AdapterItemType.ROW_VIEW,
                        result[i]
                    )
                )
            }
            // The adapter gets its own DownloadBillListener plus the RecyclerView it is attached
            // to.
            findViewById<RecyclerView>(R.id.download_bill_list).apply {
                layoutManager = LinearLayoutManager(this@DownloadBill)
                adapter =
                    BillDownloadAdapter(
                        this@DownloadBill, itemList,
                        DownloadBillListener(this@DownloadBill),
                        this
                    )
            }
        } else {
            findViewById<View>(R.id.progress_view).visibility = View.GONE
            // The empty layout is reused: its image and text children are filled in here, then it
            // is made visible and slid in from the right.
            val emptyView = findViewById<View>(R.id.empty_view_credit_card_layout)
            // Set Image for Empty View
            (emptyView.findViewById<View>(R.id.image) as ImageView)
                .setImageResource(R.drawable.info_outline_blue_50dp)
            // Set Text for Empty View
            (emptyView.findViewById<View>(R.id.text) as TextView)
                .text = getString(R.string.download_bills_empty_view_message)
            emptyView.visibility = View.VISIBLE
            ReboundAnimations.startAnimation(
                this@DownloadBill,
                ReboundAnimatorType.RIGHT_TO_LEFT, null, emptyView
            )
        }
    }

    /**
     * Default back handling runs first, then onDialogConfirmed finishes with the bottom-slide
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the bill chosen before recreation so buildBillRequestBody still has it after
        // the activity is rebuilt.
        if (savedInstanceState != null) {
            mSelectedBill = savedInstanceState.getSerializable(SELECTED_BILL_KEY) as BillDetails?
        }

        enableEdgeToEdge()
        setContentView(R.layout.download_bill_layout)

        mContext = this@DownloadBill
        // The caller must supply this extra; a missing one makes the non-null cast throw.
        mSubscription =
            intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions
        // -1 is the sentinel for a launch that did not come from a push notification.
        val notificationId = intent.getIntExtra(
            ActivityConstants.NotificationsExtras.ID_EXTRA.toString(), -1
        )
        if (notificationId != -1) {
            //The life cycle of this activity was triggered by a
            // push notification
            intent.removeExtra(ActivityConstants.NotificationsExtras.ID_EXTRA.toString())
            if (notificationId != -1) {
                // Hide The Notification From Android Drawer
                val notificationManager = NotificationManagerCompat.from(this)
                notificationManager.cancel(notificationId)
            }
            val notificationAction = intent.getSerializableExtra(
                ActivityConstants.NotificationsExtras.ACTION_EXTRA.
                toString()
            ) as McPushNotificationAction?
            if (McPushNotificationAction.BILL_REVIEW == notificationAction) {
                // Replace the subscription with the registered one that has the
                // same service number
                // The home's cache of the services, or once it has expired, the session's own.
                val subscriptionsJson = CacheFacade.getCached(
                    CacheKeys.KEY_REGISTERED_SERVICES
                ) ?: AppUtils.readEncryptedPref("com.raldelix.miclaro.USER_DATA_PREFERENCES",
                    "com.raldelix.miclaro.USER_DATA_PREFERENCES_VALUE", getString(R.string.up_salt), this)
                // The loop adopts the first registered subscription whose rawServiceNumber equals
                // mSubscription.serviceNumber. It also stops, leaving mSubscription unchanged, at
                // the first null entry or entry without a rawServiceNumber, so entries after those
                // are not checked.
                if (!TextUtils.isEmpty(subscriptionsJson)) {
                    val registeredSubscriptions = Subscriptions.fromJson(this, subscriptionsJson)
                    for (persistedSubscription in registeredSubscriptions) {
                        if (persistedSubscription != null) {
                            if (persistedSubscription.rawServiceNumber != null) {
                                if (persistedSubscription.rawServiceNumber?.equals(
                                        mSubscription.serviceNumber
                                    ) == true
                                ) {
                                    //Found a match
                                    mSubscription = persistedSubscription
                                    break
                                }
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                    }
                }
            }
        }
        // Appending the serviceId keeps each service's bill list under its own cache entry.
        if (mSubscription.serviceId != null) {
            mCacheKey = "${CacheKeys.KEY_BILL_DETAILS}_${mSubscription.serviceId}"
        }
        mFileManagement =
            SubscriptionStorage(
                this@DownloadBill
            )
        initToolbar()
        // Branch order matters: a cached list is shown with no request; otherwise, when the check
        // in the second branch passes, the list is fetched in the background; if neither applies,
        // a no-connection alert is shown.
        when {
            CacheFacade.isCached(mCacheKey) -> {
                // Hidden before showBillDetails because its non-empty path does not hide the
                // progress view.
                findViewById<View>(R.id.progress_view).visibility = View.GONE
                showBillDetails(CacheFacade.getCached(mCacheKey))
            }

            com.bumptech.glide.f_2.isNetworkAvailable(this) -> AsyncTaskExecutionHelper.executeTask(
                GetBillDetailsAsyncTask(),
                null
            )

            else -> AppUtils.showAlertDialog(
                this@DownloadBill, R.string.empty_title,
                R.string.no_internet_connection, R.string.close_capitalized
            )
        }
        AnalyticsLogger.logEvent(
            this@DownloadBill, AnalyticsTool.ALL,
            getString(R.string.query_bills_event_name), null
        )

        SecuredDeviceHelper.checkSecuredDevice(this, supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        if (shouldShowQualtricsSurvey) {
            // Show the Qualtrics survey for the performed transaction
            QualtricsSurveyLauncher(
                this,
                this.mSubscription.rawServiceNumber, TransactionType.DOWNLOAD_BILL_PDF,
                null, null
            )
            shouldShowQualtricsSurvey = false
        }
    }

    /**
     * mSelectedBill may be null here; onCreate restores whatever was stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(SELECTED_BILL_KEY, mSelectedBill)
        super.onSaveInstanceState(outState)
    }

    /**
     * Class to handle the download of the bill pdf.
     */
    private inner class GetBillPDFAsyncTask : android.os.AsyncTask<Void, Void, ApiResponse>() {

        /**
         * Created in onPreExecute on the main thread and dismissed in onPostExecute; AsyncTask's
         * call order guarantees it is initialised before the dismissal.
         */
        private lateinit var mCustomLoadingDialog: LoadingDialog

        override fun onPreExecute() {
            super.onPreExecute()
            mCustomLoadingDialog = LoadingDialog(
                mContext,
                R.string.please_wait, R.string.downloading_bill
            )
            mCustomLoadingDialog.showDialog()
        }

        override fun doInBackground(vararg params: Void?): ApiResponse? {
            val userData =
                UserData.getInstance(mContext)
            // Same bill-history URL as GetBillDetailsAsyncTask, filled with the user id and
            // serviceId; this task differs by posting the selected bill as JSON and asking for a
            // PDF body.
            val url = String.format(
                ApiEndpoints.getSubscriptionByIdFormat() + "/billHistory",
                userData.customer.userId, mSubscription.serviceId
            )
            val accessToken = Tokens.getAccessToken(mContext)
            // buildBillRequestBody runs here on the background thread and reads mSelectedBill,
            // which startBillPdfDownload set before starting the task.
            return ApiClient.performHttpRequest2(
                ApiRequest(
                    mContext, accessToken,
                    url,
                    "POST", buildBillRequestBody(), null, "application/pdf; charset=utf-8", false
                )
            )
        }

        override fun onPostExecute(response: ApiResponse?) {
            super.onPostExecute(response)
            mCustomLoadingDialog.dismissDialog()
            // A 200 response passes its body on to be written to disk, a 403 ends the session, and
            // every other code shows the generic error alert.
            when (response!!.responseCode) {
                HttpURLConnection.HTTP_OK -> saveAndOpenBillPdf(response)
                HttpURLConnection.HTTP_FORBIDDEN -> SessionInvalidator.logout(mContext)
                else -> AppUtils.showAlertDialog(
                    this@DownloadBill, R.string.empty_title,
                    R.string.error_processing_request, R.string.close_capitalized
                )
            }
        }
    }// End Of Class - Action To Get Bill PDF

    /**
     * Class to handle the asynchronous operation of getting the
     * bills to show in the download section.
     */
    private inner class GetBillDetailsAsyncTask : AsyncTask<Void, Void, ApiResponse>() {

        /**
         * Requests the same bill-history URL as the PDF task but through the shorter ApiRequest
         * constructor, with a null third argument and none of the PDF task's method, body or
         * content-type arguments.
         */
        override fun doInBackground(vararg voids: Void): ApiResponse? {
            val userData =
                UserData.getInstance(mContext)
            val url = String.format(
                ApiEndpoints.getSubscriptionByIdFormat() + "/billHistory",
                userData.customer.userId,
                mSubscription.serviceId
            )
            val accessToken = Tokens.getAccessToken(mContext)
            return ApiClient.performHttpRequest2(
                ApiRequest(
                    accessToken,
                    url,
                    null,
                    mContext
                )
            )
        }

        override fun onPostExecute(response: ApiResponse?) {
            super.onPostExecute(response)
            // Hidden before branching, so it is gone on success, error and exception alike.
            findViewById<View>(R.id.progress_view).visibility = View.GONE
            // The try also covers response!! and the String cast, so a null response or non-string
            // content reaches the catch and shows the same generic alert.
            try {
                when (response!!.responseCode) {
                    HttpURLConnection.HTTP_OK -> showBillDetails(response.responseContent as String?)
                    HttpURLConnection.HTTP_FORBIDDEN -> SessionInvalidator.logout(mContext)
                    else -> {
                        AppUtils.showAlertDialog(
                            this@DownloadBill,
                            R.string.empty_title, R.string.error_processing_request,
                            R.string.close_capitalized
                        )
                        // Logs only when the response carries an error object; the alert is shown
                        // either way.
                        if (response.messageError != null) {
                            AppUtils.logMessage(
                                Log.ERROR,
                                "DownloadBill.GetBillDetailsAsyncTask.onPostExecute(...) - Error",
                                response.messageError?.message
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.showAlertDialog(
                    this@DownloadBill,
                    R.string.empty_title, R.string.error_processing_request, R.string.close_capitalized
                )
                AppUtils.logMessage(
                    Log.ERROR,
                    "DownloadBill.GetBillDetailsAsyncTask.onPostExecute(...) - Exception",
                    e.message
                )
            }
        }
    }

    /**
     * Method that generates the body that will be used in the request to
     * obtain the bill pdf
     *
     * @return the body.
     */
    fun buildBillRequestBody(): String {
        // Serialised by Gson as a flat JSON object with the keys ban, year, month and cycle, taken
        // from mSelectedBill.
        val billItem = HashMap<String, String?>()
        billItem["ban"] = this.mSelectedBill!!.ban
        billItem["year"] = mSelectedBill!!.year
        billItem["month"] = mSelectedBill!!.month
        billItem["cycle"] = mSelectedBill!!.cycle
        return Gson().toJson(billItem)
    }

    fun saveAndOpenBillPdf(response: ApiResponse) {
        // For a 200 PDF response the content is used as a stream; it is read once here and closed
        // in the finally block.
        val billResponseContent = response.responseContent as InputStream
        val directoryPath = getString(R.string.document_bills_folder_path)
        val serviceNumberHandler = StringFormatter(
            this, mSubscription.serviceNumber,
            StringFormatter.FormatType.PLAIN_PHONE_NUMBER
        )
        // The name is prefix_phone_month_year plus the extension. Month "3" parses to 3 and
        // indexes entry 2 of long_month_name_list, giving the third month name. The month must
        // parse to a value from 1 to the array size, or parseInt or the indexing throws before the
        // try.
        var fileName = getString(R.string.document_bill_file_name_prefix)
            .concat("_").concat(serviceNumberHandler.format())
            .concat(
                "_"
            )
        fileName = fileName.concat(
            this@DownloadBill.resources.getStringArray(R.array.long_month_name_list)[Integer.
                parseInt(
                    mSelectedBill!!.month
                ) - 1]
        ).concat("_")
            .concat(mSelectedBill!!.year).concat(getString(R.string.document_bill_file_extension))
        var downloadedFile: File?
        try {
            downloadedFile = File(mFileManagement.getOrCreateDirectory(directoryPath), fileName)
            // Copy the response content into the file in 1 KB chunks
            FileOutputStream(downloadedFile, false).use { outputStream ->
                val buffer = ByteArray(1024)
                while (true) {
                    val read = billResponseContent.read(buffer)
                    // read returns -1 at end of stream. Each write uses read as the length, so a
                    // short last chunk is copied exactly; for example, a 2,500-byte PDF is written
                    // as 1024 + 1024 + 452 bytes.
                    if (read <= 0) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
            }
        } catch (e: Exception) {
            AppUtils.logMessage(
                Log.ERROR,
                AppUtils.buildLogTag(
                    SubscriptionStorage::class.java, "writeFile(...)",
                    "Exception"
                ),
                e.message
            )
            // A null file sends the flow to the error_saving_pdf_file alert below instead of
            // opening a viewer.
            downloadedFile = null
        } finally {
            // Closes the stream whether writing succeeded or not, and runCatching drops any
            // failure from close itself.
            runCatching { billResponseContent.close() }
        }
        if (downloadedFile != null) {
            try {
                val requestFileUri =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider
                        .getUriForFile(
                            mContext,
                            mContext.packageName.
                            plus(".fileprovider"), downloadedFile
                        ) else Uri.fromFile(
                        downloadedFile
                    )
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(
                    requestFileUri,
                    "application/pdf"
                )
                // NEW_TASK starts the viewer in its own task, and GRANT_READ_URI_PERMISSION lets
                // the viewer read the content URI.
                var intentFlags = 0
                intentFlags = intentFlags or Intent.FLAG_ACTIVITY_NEW_TASK
                intentFlags = intentFlags or Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.flags = intentFlags
                downloadBillLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                //This triggered because the user doesn't have a pdf viewer
                AppUtils.logMessage(
                    Log.ERROR,
                    AppUtils.buildLogTag(
                        this@DownloadBill::class.java, "openFile",
                        "Exception"
                    ),
                    e.message
                )
                // This branch runs when no installed app handles application/pdf. A non-cancelable
                // dialog then offers an install button, whose click goes to DownloadBillListener,
                // and a cancel button whose callback does nothing else.
                val listener =
                    DownloadBillListener(this@DownloadBill)
                with(CustomDialogBuilder(this)) {
                    setDialogTitle(this@DownloadBill.getString(R.string.empty_title))
                    setDialogMessage(
                        this@DownloadBill.getString(
                            R.string.no_application_can_handle_pdf
                        )
                    )
                    setCancelable(false)
                    enablePositiveButton()
                    setPositiveButtonText(this@DownloadBill.getString(R.string.install))
                    setOnPositiveButtonClickCallback(listener)
                    setAddNegativeButton(true)
                    setNegativeButtonText(this@DownloadBill.getString(R.string.cancel))
                    setOnNegativeButtonClickCallback { }
                    build()
                }
            }
        } else {
            AppUtils.showAlertDialog(
                this@DownloadBill,
                R.string.empty_title, R.string.error_saving_pdf_file,
                R.string.close_capitalized
            )
        }
    }

    companion object {
        /** Back from the document viewer: the survey is shown on the next resume. */
        @JvmStatic
        fun onResultReceived(activity: DownloadBill) = activity.enableQualtricsSurvey()
    }
}
