/*
 * Dagger Factory that builds a new CrashTestUtil on each get() from the Logger its raw Provider
 * yields, cast to Logger; newInstance builds one directly from a given Logger.
 */
package com.raldelix.miclaro.logger;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class CrashTestUtil_Factory implements Factory<CrashTestUtil> {
  private final Provider loggerProvider;

  public CrashTestUtil_Factory(Provider provider) {
    this.loggerProvider = provider;
  }

  public static CrashTestUtil_Factory create(Provider provider) {
    return new CrashTestUtil_Factory(provider);
  }

  public static CrashTestUtil newInstance(Logger logger) {
    return new CrashTestUtil(logger);
  }

  @Override
  public CrashTestUtil get() {
    return newInstance((Logger) this.loggerProvider.get());
  }
}
