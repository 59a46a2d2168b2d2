package com.raldelix.miclaro.domain

import android.app.Activity

class ListenOtpUseCaseImpl(
    private val smsReceiverRepository: SmsReceiverService,
    private val otpExtractor: OtpExtractor
) : ListenForOtpUseCase {

    /**
     * Every received message goes through the extractor. onOtpReceived runs only when a non-null
     * OTP comes out, so messages with no OTP are ignored.
     */
    override suspend fun execute(
        activity: Activity,
        onOtpReceived: (String) -> Unit
    ) {
        // Start listening via the repository (service)
        smsReceiverRepository.listenForSms(activity) { rawSmsContent ->
            // Logic to process the received content and extract OTP
            val otp = otpExtractor.extract(activity, rawSmsContent)

            // If an OTP was found, call the callback provided by the presentation logic
            otp?.let {
                onOtpReceived(it)
            }
        }
    }
}
