/*
 * Provides GetClaroTvSubscriptionsListUseCase for dependency injection, building a fresh instance
 * from a Context on every get call.
 */
package com.raldelix.miclaro.domain;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class GetClaroTvSubscriptionsListUseCase_Factory implements Factory<GetClaroTvSubscriptionsListUseCase> {
  private final Provider contextProvider;

  public GetClaroTvSubscriptionsListUseCase_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetClaroTvSubscriptionsListUseCase get() {
    // Casts the raw provider's value to Context; a value of any other type throws
    // ClassCastException at this point.
    return newInstance((Context) contextProvider.get());
  }

  public static GetClaroTvSubscriptionsListUseCase_Factory create(
      Provider contextProvider) {
    return new GetClaroTvSubscriptionsListUseCase_Factory(contextProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a Context.
   */
  public static GetClaroTvSubscriptionsListUseCase newInstance(Context context) {
    return new GetClaroTvSubscriptionsListUseCase(context);
  }
}
