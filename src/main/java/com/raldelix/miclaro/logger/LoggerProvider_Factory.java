/*
 * Dagger Factory whose get() builds a new LoggerProvider from the Logger its raw Provider yields.
 * Because the constructor also resets the static instance, each get() replaces the logger that
 * getInstance hands out.
 */
package com.raldelix.miclaro.logger;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "cast",
    "RedundantCast"
})
public final class LoggerProvider_Factory implements Factory<LoggerProvider> {
  private final Provider loggerProvider;

  public LoggerProvider_Factory(Provider provider) {
    this.loggerProvider = provider;
  }

  public static LoggerProvider_Factory create(Provider provider) {
    return new LoggerProvider_Factory(provider);
  }

  public static LoggerProvider newInstance(Logger logger) {
    return new LoggerProvider(logger);
  }

  @Override
  public LoggerProvider get() {
    return newInstance((Logger)this.loggerProvider.get());
  }
}
