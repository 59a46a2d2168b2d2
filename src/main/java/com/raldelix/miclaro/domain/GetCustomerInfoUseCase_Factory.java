/*
 * Builds GetCustomerInfoUseCase for dependency injection. It takes the Context from the injected
 * provider on each get call, so each call yields a new instance.
 */
package com.raldelix.miclaro.domain;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class GetCustomerInfoUseCase_Factory implements Factory<GetCustomerInfoUseCase> {
  private final Provider contextProvider;

  public GetCustomerInfoUseCase_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCustomerInfoUseCase get() {
    // A non-Context value from the raw provider fails the cast with ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static GetCustomerInfoUseCase_Factory create(Provider contextProvider) {
    return new GetCustomerInfoUseCase_Factory(contextProvider);
  }

  public static GetCustomerInfoUseCase newInstance(Context context) {
    return new GetCustomerInfoUseCase(context);
  }
}
