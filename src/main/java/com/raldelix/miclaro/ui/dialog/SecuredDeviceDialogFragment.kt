/*
 * Hosts a Compose dialog inside a dialog fragment and marks the device as secured when the user
 * confirms. The view model's uiState drives the dialog content. Its uiEvent flow is collected once
 * and handed to a navigation collector bound to this fragment.
 */
package com.raldelix.miclaro.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.g_2
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import requests.SecuredDeviceLogRequest
import com.raldelix.miclaro.presentation.viewmodels.MarkDeviceAsSecuredViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class SecuredDeviceDialogFragment : InjectableDialogFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val markDeviceAsSecuredViewModel: MarkDeviceAsSecuredViewModel = hiltViewModel()
                val markDeviceAsSecuredState by markDeviceAsSecuredViewModel.uiState.collectAsState()

                // Keyed on Unit, so collection starts once and ends only when the content leaves
                // composition. New state does not restart it.
                LaunchedEffect(key1 = Unit) {
                    markDeviceAsSecuredViewModel
                        .uiEvent
                        .collect(SecuredDeviceNavigationCollector(this@SecuredDeviceDialogFragment))
                }

                // Receives the current state, a dismiss callback kept stable by remember, and a
                // confirm callback rebuilt on each recomposition.
                g_2.secureDeviceDialog(
                    markDeviceAsSecuredState,
                    remember(this@SecuredDeviceDialogFragment) {
                        { dismiss() }
                    },
                    {
                        val activity = requireActivity()
                        // The arguments must hold a SecuredDeviceLogRequest under this key, or the
                        // cast throws on confirm.
                        val securedDeviceLogRequest = arguments?.getSerializable(
                            SECURED_DEVICE_LOG_REQUEST_BODY
                        ) as SecuredDeviceLogRequest
                        val request = SecuredDeviceRequest(activity = activity, securedDeviceLogRequest)
                        // Runs in the view model's scope, so the call is not cancelled when the
                        // composition changes.
                        markDeviceAsSecuredViewModel.viewModelScope.launch {
                            markDeviceAsSecuredViewModel.markDeviceAsSecured(
                                request = request
                            )
                        }
                    }
                )
            }
        }
    }

    companion object {
        private const val SECURED_DEVICE_LOG_REQUEST_BODY = "log_request"
    }
}
