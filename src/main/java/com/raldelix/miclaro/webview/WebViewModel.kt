/*
 * Holds the web view screen's state in a StateFlow and starts its loading. startLoading installs
 * an exit handler on the URL interceptor, marks the state as loading and then runs
 * loadWebViewState in viewModelScope. createWebViewConfig builds a config that shares this model's
 * cookie manager and interceptor. fetchCustomer turns a use-case error into an exception, and a
 * static fetchCustomer drives the same fetch from a continuation.
 */
package com.raldelix.miclaro.webview

import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.GetCustomerInfoUseCase
import com.raldelix.miclaro.domain.UseCaseResult
import com.raldelix.miclaro.domain.repositories.LogRepository
import com.raldelix.miclaro.entities.users.Customer
import interceptor.UrlInterceptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import coroutines.ContinuationResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import webconfig.WebViewConfig

class WebViewModel(
    private val cookieManager: CookieManager,
    private val urlInterceptor: UrlInterceptor,
    private val getCustomerInfoUseCase: GetCustomerInfoUseCase,
    internal val logRepository: LogRepository,
    internal val context: Context,
    internal val cmsRepository: RepositoryContract,
) : ViewModel() {

    /**
     * Starts idle, with no error, no post parameters and a default WebViewConfig.
     */
    private val _uiState = MutableStateFlow(
        WebViewUiState(
            token = "",
            isLoading = false,
            isLiteUser = false,
            errorMessage = null,
            webViewConfig = WebViewConfig(),
            postParams = emptyMap()
        )
    )
    val uiState: StateFlow<WebViewUiState> = _uiState

    /** The writable state, for the loading steps in LoadWebViewState.kt. */
    internal val mutableUiState: MutableStateFlow<WebViewUiState> get() = _uiState


    /**
     * Success yields its customer, while Error throws IllegalStateException, so callers must catch
     * it, and the use case's error detail is not kept.
     */
    internal suspend fun fetchCustomer(): Customer {
        return when (val result = getCustomerInfoUseCase()) {
            is UseCaseResult.Success -> {
                result.data
            }
            is UseCaseResult.Error -> {
                throw IllegalStateException("No user data")
            }
        }
    }

    internal fun createWebViewConfig(): WebViewConfig {
        return WebViewConfig(
            cookieManager = cookieManager,
            urlInterceptor = urlInterceptor
        )
    }

    fun startLoading() {
        // Installed before loading begins, so any navigation that ConfigWebViewClient sends out
        // afterwards puts an error message naming that URL into the UI state.
        urlInterceptor.exitUrlHandler = { url ->
            _uiState.update { it.copy(errorMessage = "Saliendo de la aplicación hacia: $url") }
        }

        setLoading(true)
        // viewModelScope cancels this work when the ViewModel is cleared.
        viewModelScope.launch {
            this@WebViewModel.loadWebViewState()
        }
    }

    fun setLoading(loading: Boolean) {
        _uiState.update { it.copy(isLoading = loading) }
    }

    companion object {
        /**
         * The static entry of [fetchCustomer] that a hand-written continuation drives: a
         * [FetchCustomerContinuation] resumed here (sign bit of its label set) hands back what it
         * was resumed with; any other call starts the fetch, which reports to the given
         * continuation, and returns the customer or the suspension marker.
         */
        @JvmStatic
        fun fetchCustomer(viewModel: WebViewModel, continuation: Continuation<Any?>): Any? {
            // Example: a label of Int.MIN_VALUE or 2 has the sign bit set; subtracting
            // Int.MIN_VALUE clears it back to 2, and the stored result is returned instead of
            // starting a new fetch.
            if (continuation is FetchCustomerContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                return ContinuationResults.getOrThrow(continuation.result)
            }
            val start: suspend () -> Customer = { viewModel.fetchCustomer() }
            return start.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
