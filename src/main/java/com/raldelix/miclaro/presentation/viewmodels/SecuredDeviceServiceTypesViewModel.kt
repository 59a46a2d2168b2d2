/*
 * Backs the screen that lists secured-device service types. It keeps one UI state flow, which
 * loadScreenData, clearError and the text loading job all write to. Loading starts two independent
 * coroutines: one loads the screen texts, and the other fetches the service types and turns them
 * into row items, each with an icon. When the fetch fails, the state gets error and retry flags,
 * and clearError lowers them again.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.secureddevice.GetSecuredDeviceServiceTypesUseCase
import rowdata.ServiceTypeItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SecuredDeviceServiceTypesViewModel(
    private val getSecuredDeviceServiceTypesUseCase: GetSecuredDeviceServiceTypesUseCase,
    internal val cmsRepository: RepositoryContract
) : ViewModel() {

    /**
     * This flow is internal so that helper jobs such as SecuredDeviceTextsLoadJob can update the
     * same state the screen observes.
     */
    internal val uiStateFlow = MutableStateFlow(
        ValidationUiState(null, null, null, emptyList(), false, false, null, false)
    )
    val uiState = uiStateFlow.asStateFlow()

    /**
     * This clears only the two flags; errorMessage and the loaded rows stay as they are.
     */
    fun clearError() {
        uiStateFlow.update { it.copy(isError = false, canRetry = false) }
    }

    fun loadScreenData(activity: Activity) {
        // The loading flag is raised before both coroutines start. Only the service-types
        // coroutine below lowers it, and it does so on success and on error alike.
        uiStateFlow.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            SecuredDeviceTextsLoadJob(this@SecuredDeviceServiceTypesViewModel).invoke()
        }
        // This runs at the same time as the text load, so the texts and the rows can arrive in
        // either order.
        viewModelScope.launch {
            when (val result = getSecuredDeviceServiceTypesUseCase(activity)) {
                is Result.Success -> {

                    // Each service type's icon code selects a drawable. For example, "ADSL_MODEM"
                    // gets internet_fijo_icon, while "COMBO" and any unknown code both fall back
                    // to multiplan_icon.
                    val items = result.data.map { type ->
                        val iconRes = when (type.icon) {
                            "MOBILE_PHONE"       -> R.drawable.mobile_red_icon
                            "SIF_DEVICE"                  -> R.drawable.sif_icon
                            "CLARO_TV_DEVICE"    -> R.drawable.tv_icon
                            "LAND_LINE_PHONE" -> R.drawable.residential_voice_icon
                            "ADSL_MODEM"                  -> R.drawable.internet_fijo_icon
                            "COMBO"              -> R.drawable.multiplan_icon
                            "BROAD_BAND_MODEM"         -> R.drawable.internet_mobile_icon
                            else                          -> R.drawable.multiplan_icon
                        }
                        ServiceTypeItem(
                            text = type.text,
                            iconRes = iconRes,
                            validationTypes = type.validationTypes,
                        )
                    }
                    uiStateFlow.update {
                        it.copy(isLoading = false, rowDataItems = items)
                    }
                }
                is Result.Error -> {
                    // On error the earlier rowDataItems are kept, and canRetry lets the screen
                    // offer to call loadScreenData again.
                    uiStateFlow.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            errorMessage = result.error.message,
                            canRetry = true
                        )
                    }
                }
            }
        }
    }

}
