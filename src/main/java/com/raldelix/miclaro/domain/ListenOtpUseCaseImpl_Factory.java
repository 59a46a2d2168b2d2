package com.raldelix.miclaro.domain;

import a5.a_2;

import dagger.internal.Factory;

/**
 * Dagger factory for ListenOtpUseCaseImpl; each get() builds a new instance from both providers.
 */
public final class ListenOtpUseCaseImpl_Factory implements Factory<ListenOtpUseCaseImpl> {
  private final a_2 smsReceiverRepositoryProvider;

  private final a_2 otpExtractorProvider;

  public ListenOtpUseCaseImpl_Factory(a_2 smsReceiverRepositoryProvider,
      a_2 otpExtractorProvider) {
    this.smsReceiverRepositoryProvider = smsReceiverRepositoryProvider;
    this.otpExtractorProvider = otpExtractorProvider;
  }

  @Override
  public ListenOtpUseCaseImpl get() {
    // Provider values are cast: the first must be a SmsReceiverService and the second an
    // OtpExtractor, or this throws.
    return newInstance((SmsReceiverService) smsReceiverRepositoryProvider.get(),
        (OtpExtractor) otpExtractorProvider.get());
  }

  public static ListenOtpUseCaseImpl_Factory create(
      a_2 smsReceiverRepositoryProvider,
      a_2 otpExtractorProvider) {
    return new ListenOtpUseCaseImpl_Factory(smsReceiverRepositoryProvider, otpExtractorProvider);
  }

  public static ListenOtpUseCaseImpl newInstance(SmsReceiverService smsReceiverRepository,
      OtpExtractor otpExtractor) {
    return new ListenOtpUseCaseImpl(smsReceiverRepository, otpExtractor);
  }
}
