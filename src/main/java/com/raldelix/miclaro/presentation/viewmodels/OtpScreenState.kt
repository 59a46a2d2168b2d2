/*
 * Holds everything the OTP verification screen renders: the service number, the header, disclaimer
 * and button texts, the digit entry state, request errors, the loading flags and the resend
 * countdown. Most text fields are nullable. isOtpConfirmed is derived from the entry state rather
 * than stored.
 */
package com.raldelix.miclaro.presentation.viewmodels

import otp.OtpState

/**
 * countDownTimer and countDownFinished are separate fields and nothing here ties them together.
 * Any copy that changes one must keep the other consistent.
 */
data class OtpScreenState(
    val serviceNumber:String,
    val serviceValidationDisclaimer:String?,
    val resendCodeButtonText:String?,
    val counterInformativeMessage:String?,
    val otpState: OtpState,
    val errorMessage: String?,
    val requestErrorCode: Int?,
    val isLoading:Boolean,
    val isInitialLoading:Boolean,
    val countDownTimer:Int,
    val countDownFinished:Boolean,
    val codeExhaustedHeaderMessage:String?,
    val codeExhaustedDisclaimerMessage:String?,
    val codeExpiredHeaderMessage:String?,
    val codeExpiredDisclaimerMessage:String?,
    val sendNewCode:String?,
    val cancelButtonText:String?,
    val subHeaderText:String?,
    val continueButtonText:String?
){
    /**
     * True only when the entered code is complete (isValidationSuccessful, which the digit entry
     * sets) is exactly true. Both null and false count as not confirmed.
     */
    val isOtpConfirmed:Boolean get() = otpState.isValidationSuccessful != null && otpState.isValidationSuccessful == true

    /**
     * Overridden by hand and labelled UiState. It lists every constructor property in declaration
     * order but leaves out the derived isOtpConfirmed.
     */
    override fun toString(): String =
        "UiState(serviceNumber=$serviceNumber, serviceValidationDisclaimer=$serviceValidationDisclaimer, " +
            "resendCodeButtonText=$resendCodeButtonText, counterInformativeMessage=$counterInformativeMessage, " +
            "otpState=$otpState, errorMessage=$errorMessage, requestErrorCode=$requestErrorCode, " +
            "isLoading=$isLoading, isInitialLoading=$isInitialLoading, countDownTimer=$countDownTimer, " +
            "countDownFinished=$countDownFinished, codeExhaustedHeaderMessage=$codeExhaustedHeaderMessage, " +
            "codeExhaustedDisclaimerMessage=$codeExhaustedDisclaimerMessage, " +
            "codeExpiredHeaderMessage=$codeExpiredHeaderMessage, " +
            "codeExpiredDisclaimerMessage=$codeExpiredDisclaimerMessage, sendNewCode=$sendNewCode, " +
            "cancelButtonText=$cancelButtonText, subHeaderText=$subHeaderText, " +
            "continueButtonText=$continueButtonText)"
}
