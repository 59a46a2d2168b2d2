package com.raldelix.miclaro.presentation.viewmodels

import rowdata.ServiceTypeItem

/**
 * The texts may be null; rowDataItems is never null but may be empty.
 */
data class ValidationUiState(
    val headerTitle:String?,
    val selectValidationTypeText:String?,
    val confirmYourIdentity: String?,
    val rowDataItems: List<ServiceTypeItem>,
    val isLoading: Boolean,
    val isError: Boolean,
    val errorMessage: String?,
    val showDialog:Boolean
    // Whether the error lets the user try the load again; cleared with the error.
    , val canRetry: Boolean = false
)
