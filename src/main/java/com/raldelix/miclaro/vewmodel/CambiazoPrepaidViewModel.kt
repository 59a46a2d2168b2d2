/*
 * Drives the prepaid cambiazo screen: load resets the state to loading, starts a CMS message
 * request, then fetches the cambiazo result through the use case. The two inputs arrive on their
 * own paths: the CMS map through CmsResponseCallback, and the fetch result stored in
 * cambiazoResult. Each arrival calls buildUiState, which returns early until both are present, so
 * whichever comes second produces the DisplayState. Lasting screen content goes to uiState as a
 * StateFlow, while one-off errors and the forbidden case go to sideEffect. The companion object
 * exposes both suspend steps as static functions that take an explicit continuation.
 */
package com.raldelix.miclaro.vewmodel

import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import coroutines.ContinuationResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.domain.FetchCambiazoPrepaidUseCase
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.entities.CambiazoPrepaidResult
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.TypefaceSpan

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class CambiazoPrepaidViewModel(application: Application, private val fetchCambiazoPrepaidUseCase: FetchCambiazoPrepaidUseCase) : AndroidViewModel(application) {

    /**
     * Last successful fetch result. It stays null until a fetch succeeds with cambiazoPrepaid
     * present, and buildUiState does nothing while it is null.
     */
    private var cambiazoResult: CambiazoPrepaidResult? = null

    /**
     * Starts as loading, so collectors see the loading state before any data arrives.
     */
    private val _uiState = MutableStateFlow<StatusState>(LoadingState.INSTANCE)
    val uiState: StateFlow<StatusState> = _uiState

    /**
     * Created with no replay and no buffer, so an emit suspends until the current collectors take
     * it, and it is lost when nothing is collecting; errors are one-shot events rather than state.
     */
    private val _sideEffect = MutableSharedFlow<UiState>()
    val sideEffect: SharedFlow<UiState> = _sideEffect

    /**
     * Empty until CmsResponseCallback delivers the map through setCmsResponses.
     */
    private var cmsResponses: Map<String, String> = emptyMap()

    /**
     * Gives loadCambiazoCoroutine, which lives outside the class, the backing flow so it can reset
     * the state to loading.
     */
    internal val mutableUiState: MutableStateFlow<StatusState>
        get() = _uiState

    /**
     * Starts loading in the view model's scope: publishes LoadingState, launches the CMS request
     * and fetches the cambiazo data (see loadCambiazoCoroutine).
     */
    fun load(subscription: Subscriptions, cacheKey: String, activity: Activity) {
        // Each call launches a new coroutine without cancelling an earlier load; the work ends
        // when the view model scope is cleared.
        viewModelScope.launch { loadCambiazoCoroutine(this@CambiazoPrepaidViewModel, activity, subscription, cacheKey) }
    }

    /**
     * Replaces the whole map. The callback calls buildUiState right after, so setting the map
     * alone does not refresh the screen.
     */
    internal fun setCmsResponses(cmsResponses: HashMap<String, String>) {
        this.cmsResponses = cmsResponses
    }

    /**
     * Returns true once the request has been handed to TaskLauncher without throwing; the messages
     * themselves come later through the callback, not through this return value.
     */
    internal suspend fun loadCmsMessages(activity: Activity): Boolean {
        return try {
            val cmsListener = CmsResponseCallback(viewModel = this)
            // These are the keys buildUiState looks up. A key the response lacks makes that text
            // fall back to a local string resource, or leaves that image URL null.
            val cmsMessages = listOf(
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_TITLE.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_CARD_TITLE.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_CARD_MESSAGE.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_AVERAGE_MONTHLY_CONSUMPTION.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_MONTHS_LAST_CHANGE.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_REQUIREMENTS_APPLY_CAMBIAZO.value,

                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_NOT_CHANGE_AVAILABLE.value,

                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_ACTIVE_CELL_PHONE.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_MONTHLY_CONSUMPTIONS.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_TWELVE_MONTHS_ACTIVE_SERVICE.value,

                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_GREEN_CHECK_SVG.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_CAMBIAZO_SVG.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_CALENDAR_SVG.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_MOBILE_PHONE_SVG.value,
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_MONEY_SVG.value
            )

            // Results reach cmsListener, which stores the map and rebuilds the state.
            TaskLauncher(
                activity,
                cmsMessages,
                cmsListener,
                false
            )

            true
        } catch (e: Exception) {
            // Any exception while setting up the request becomes a generic error event and a false
            // result, and that result stops the load before the fetch.
            _sideEffect.emit(ErrorState(R.string.error_processing_request))
            false
        }
    }

    /**
     * Stores a usable result and tries to build the display; every other outcome emits exactly one
     * side effect and leaves uiState unchanged.
     */
    internal suspend fun fetchCambiazoPrepaid(
        subscription: Subscriptions,
        cacheKey: String
    ) {

        val result = fetchCambiazoPrepaidUseCase.execute(subscription, cacheKey)

        // A success without data (or without its cambiazoPrepaid) is handled as an error and goes
        // to the else branch.
        if (result.isSuccess && result.data?.cambiazoPrepaid != null) {

            // Stored before building so that CMS messages arriving later can still build the
            // display from it.
            cambiazoResult = result.data
            buildUiState()

        } else {

            when (result.errorTypes) {
                UseCaseErrorTypes.NO_INTERNET -> {
                    _sideEffect.emit(ErrorState(R.string.no_internet_connection))
                }

                UseCaseErrorTypes.SERVER_ERROR,
                UseCaseErrorTypes.NETWORK_FAILED,
                UseCaseErrorTypes.EXCEPTION -> {
                    _sideEffect.emit(ErrorState(R.string.error_processing_request))
                }

                UseCaseErrorTypes.FORBIDDEN -> {
                    // Forbidden gets its own event instead of an error message.
                    _sideEffect.emit(ForbiddenState.INSTANCE)
                }

                else -> {
                    // Any other error type value shows the generic message.
                    _sideEffect.emit(ErrorState(R.string.error_processing_request))
                }
            }
        }
    }

    /**
     * Combines cambiazoResult and cmsResponses into one DisplayState. It is called after both the
     * fetch and the CMS delivery, and it leaves uiState at loading until both exist.
     */
    fun buildUiState() {

        val cambiazoResult = this.cambiazoResult ?: return
        val cmsResponses = this.cmsResponses

        // An empty CMS map also counts as not ready, so a response with no entries leaves the
        // screen at loading.
        if (cmsResponses.isEmpty()) return

        // fetchCambiazoPrepaid stores no result without cambiazoPrepaid; it emits an error instead.
        val cambiazo = cambiazoResult.cambiazoPrepaid ?: return

        // One formatter is reused for both amounts; each format call uses the unformatted string
        // set just before it.
        val stringFormatter = StringFormatter(getApplication<Application>())
        stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION)

        stringFormatter.setUnFormattedString(cambiazo.discount.toString())
        val formattedDiscount = stringFormatter.format()

        stringFormatter.setUnFormattedString(cambiazo.amountAveraging.toString())
        val formattedAverage = stringFormatter.format()

        // CMS image URL for the top card: the green check when the user qualifies, the cambiazo
        // artwork otherwise. It is null when the key is missing.
        val globalImage =
            if (cambiazo.isApply) {
                cmsResponses[
                    CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_GREEN_CHECK_SVG.value
                ]
            } else {
                cmsResponses[
                    CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_CAMBIAZO_SVG.value
                ]
            }

        // Local drawable for the same card, chosen by the same isApply flag as the image.
        val globalIcon =
            if (cambiazo.isApply) {
                R.drawable.success_green_100dp
            } else {
                R.drawable.calendar_light_gray_100dp
            }

        // Qualifying and non-qualifying users get different CMS titles, each with its own string
        // resource fallback.
        val globalTitle =
            if (cambiazo.isApply) {
                cmsResponses[
                    CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_TITLE.value
                ]?.let { HtmlUtils.fromHtml(it) }
                    ?: getApplication<Application>().getString(R.string.apply_for_cambiazo_prepaid)
            } else {
                cmsResponses[
                    CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_NOT_CHANGE_AVAILABLE.value
                ]?.let { HtmlUtils.fromHtml(it) }
                    ?: getApplication<Application>().getString(R.string.dont_apply_for_cambiazo_prepaid)
            }

        val titleAverageMonthlyConsumption =
            cmsResponses[
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_AVERAGE_MONTHLY_CONSUMPTION.value
            ]?.let { HtmlUtils.fromHtml(it) }
                ?: getApplication<Application>().getString(R.string.average_monthly_consumption)


        val titleMonthsSinceLastCambiazo =
            cmsResponses[
                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_MONTHS_LAST_CHANGE.value
            ]?.let { HtmlUtils.fromHtml(it) }
                ?: getApplication<Application>().getString(R.string.months_since_last_cambiazo)

        // Built only when isApply is true. notApplySection below uses the opposite test, so
        // exactly one of the two sections is non-null.
        val applySection =
            if (cambiazo.isApply) {

                // Converted to a String so that replace and indexOf below work on plain text.
                val bodyText =
                    cmsResponses[
                        CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_CARD_MESSAGE.value
                    ]?.let { HtmlUtils.fromHtml(it).toString() }
                        ?: getApplication<Application>().getString(R.string.your_device_exchange_discount)

                val placeholder =
                    getApplication<Application>().getString(R.string.placeholder_amount_key)

                // Put the discount in place of the amount placeholder and set it in the medium font
                val content =
                    bodyText.replace(
                        placeholder,
                        formattedDiscount
                    )

                val spannable =
                    SpannableString(content)

                // indexOf finds the first occurrence, so if the body already held the same text
                // before the placeholder, that earlier text gets the font. Example: a 6-character
                // discount found at index 12 gives a span from 12 to 18, end exclusive.
                val start =
                    content.indexOf(
                        formattedDiscount
                    )

                val end =
                    start + formattedDiscount.length

                val typeface =
                    Typeface.create(
                        ResourcesCompat.getFont(
                            getApplication<Application>(),
                            R.font.amx_medium
                        ),
                        Typeface.NORMAL
                    )

                // start is -1 when the text contains neither the placeholder nor the discount. In
                // that case the text shows unstyled, since setSpan rejects a negative start.
                if (start >= 0) {
                    spannable.setSpan(
                        TypefaceSpan(typeface),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                ApplySectionData(
                    discountText = spannable,
                    formattedDiscount = formattedDiscount
                )

            } else null

        val notApplySection =
            if (!cambiazo.isApply) {

                val rulesTitle =
                    cmsResponses[
                        CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_REQUIREMENTS_APPLY_CAMBIAZO.value
                    ]?.let { HtmlUtils.fromHtml(it) }
                        ?: getApplication<Application>().getString(R.string.apply_for_cambiazo_prepaid_rules_title)

                // Each rule pairs a CMS title with a local drawable and a CMS image URL; the money
                // and calendar images are also reused in commonInfo below.
                NonApplySectionData(
                    rulesTitle = rulesTitle,
                    rule1 =
                        RuleData(
                            title =
                                cmsResponses[
                                    CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_ACTIVE_CELL_PHONE.value
                                ]?.let { HtmlUtils.fromHtml(it) }
                                    ?: getApplication<Application>().getString(R.string.cambiazo_rule_1),
                            placeholderRes =
                                R.drawable.check_circle_grey_45dp,
                            imageUrl =
                                cmsResponses[
                                    CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_MOBILE_PHONE_SVG.value
                                ]
                        ),
                    rule2 =
                        RuleData(
                            title =
                                cmsResponses[
                                    CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_MONTHLY_CONSUMPTIONS.value
                                ]?.let { HtmlUtils.fromHtml(it) }
                                    ?: getApplication<Application>().getString(R.string.cambiazo_rule_2),
                            placeholderRes =
                                R.drawable.money_circle_dark_grey_45dp,
                            imageUrl =
                                cmsResponses[
                                    CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_MONEY_SVG.value
                                ]
                        ),
                    rule3 =
                        RuleData(
                            title =
                                cmsResponses[
                                    CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_TWELVE_MONTHS_ACTIVE_SERVICE.value
                                ]?.let { HtmlUtils.fromHtml(it) }
                                    ?: getApplication<Application>().getString(R.string.cambiazo_rule_3),
                            placeholderRes =
                                R.drawable.schedule_dark_gray_45dp,
                            imageUrl =
                                cmsResponses[
                                    CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_CALENDAR_SVG.value
                                ]
                        )
                )

            } else null

        // Replaces the whole state, and StateFlow skips a value equal to the current one. Months
        // are shown as plain decimal text, for example 7 becomes "7".
        _uiState.value =
            DisplayState(
                mainSection = MainSectionData(
                    titleText = globalTitle,
                    placeholderRes = globalIcon,
                    imageUrl = globalImage
                ),
                commonInfo =
                    CommonInfoData(
                        avgConsumptionTitle = titleAverageMonthlyConsumption,
                        avgConsumptionImageUrl =
                            cmsResponses[
                                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_MONEY_SVG.value
                            ],
                        avgConsumptionValue = formattedAverage,
                        monthsSinceLastTitle = titleMonthsSinceLastCambiazo,
                        monthsSinceLastImageUrl =
                            cmsResponses[
                                CmsMessageInformation.MOBILE_CAMBIAZO_PREPAID_CALENDAR_SVG.value
                            ],
                        monthsSinceLastValue = cambiazo.months.toString()
                    ),
                applySection = applySection,
                nonApplySection = notApplySection,
                isApply = cambiazo.isApply
            )
    }

    companion object {
        /**
         * The static entry of [fetchCambiazoPrepaid] that a hand-written continuation drives: a
         * [FetchCambiazoPrepaidContinuation] resumed here (sign bit of its label set) hands back
         * what it was resumed with; any other call starts the fetch, which reports to the given
         * continuation, and returns its result or the suspension marker.
         */
        @JvmStatic
        fun fetchCambiazoPrepaid(
            viewModel: CambiazoPrepaidViewModel,
            subscription: Subscriptions?,
            cacheKey: String?,
            continuation: Continuation<Any?>
        ): Any? {
            if (continuation is FetchCambiazoPrepaidContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                // Subtracting Int.MIN_VALUE clears the sign bit: a label of Int.MIN_VALUE + 1
                // becomes 1.
                continuation.label -= Int.MIN_VALUE
                return ContinuationResults.getOrThrow(continuation.result)
            }
            // The !! throws NullPointerException when subscription or cacheKey is null, because
            // the instance method takes non-null values.
            val start: suspend () -> Unit = { viewModel.fetchCambiazoPrepaid(subscription!!, cacheKey!!) }
            // Runs the block on the caller's thread with no dispatcher. It returns
            // COROUTINE_SUSPENDED if the fetch suspends, and otherwise the block's Unit result.
            return start.startCoroutineUninterceptedOrReturn(continuation)
        }

        /** The same entry for [loadCmsMessages], driven by a [LoadCmsMessagesContinuation]. */
        @JvmStatic
        fun loadCmsMessages(
            viewModel: CambiazoPrepaidViewModel,
            activity: Activity?,
            continuation: Continuation<Any?>
        ): Any? {
            // Same sign-bit handling as in fetchCambiazoPrepaid above.
            if (continuation is LoadCmsMessagesContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                return ContinuationResults.getOrThrow(continuation.result)
            }
            // A null activity throws NullPointerException here for the same reason.
            val start: suspend () -> Boolean = { viewModel.loadCmsMessages(activity!!) }
            return start.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
