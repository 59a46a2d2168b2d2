/*
 * Supplies FetchCambiazoPrepaidUseCase instances for dependency injection. Each get call pulls a
 * Context from the stored provider and builds a new use case with it.
 */
package com.raldelix.miclaro.domain;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class FetchCambiazoPrepaidUseCase_Factory implements Factory<FetchCambiazoPrepaidUseCase> {
  private final Provider contextProvider;

  public FetchCambiazoPrepaidUseCase_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FetchCambiazoPrepaidUseCase get() {
    // The raw Provider value is cast to Context, so a provider yielding any other type fails here
    // with ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static FetchCambiazoPrepaidUseCase_Factory create(Provider contextProvider) {
    return new FetchCambiazoPrepaidUseCase_Factory(contextProvider);
  }

  public static FetchCambiazoPrepaidUseCase newInstance(Context context) {
    return new FetchCambiazoPrepaidUseCase(context);
  }
}
