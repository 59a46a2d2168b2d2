/*
 * Builds ListenOtpUseCaseImpl for dependency injection from two providers, one for the SMS
 * receiver service and one for the OtpExtractor. Each get call fetches a value from both and
 * constructs a new instance.
 */
package com.raldelix.miclaro.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ListenOtpUseCaseImpl_Factory implements Factory<ListenOtpUseCaseImpl> {
  private final Provider smsReceiverRepositoryProvider;

  private final Provider otpExtractorProvider;

  public ListenOtpUseCaseImpl_Factory(Provider smsReceiverRepositoryProvider,
      Provider otpExtractorProvider) {
    this.smsReceiverRepositoryProvider = smsReceiverRepositoryProvider;
    this.otpExtractorProvider = otpExtractorProvider;
  }

  @Override
  public ListenOtpUseCaseImpl get() {
    // Each raw provider value is cast to its expected type, so smsReceiverRepositoryProvider must
    // yield a SmsReceiverService and otpExtractorProvider an OtpExtractor. Any other type throws
    // ClassCastException.
    return newInstance((SmsReceiverService) smsReceiverRepositoryProvider.get(),
        (OtpExtractor) otpExtractorProvider.get());
  }

  public static ListenOtpUseCaseImpl_Factory create(
      Provider smsReceiverRepositoryProvider,
      Provider otpExtractorProvider) {
    return new ListenOtpUseCaseImpl_Factory(smsReceiverRepositoryProvider, otpExtractorProvider);
  }

  public static ListenOtpUseCaseImpl newInstance(SmsReceiverService smsReceiverRepository,
      OtpExtractor otpExtractor) {
    return new ListenOtpUseCaseImpl(smsReceiverRepository, otpExtractor);
  }
}
