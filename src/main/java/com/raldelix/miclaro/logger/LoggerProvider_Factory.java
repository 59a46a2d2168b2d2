package com.raldelix.miclaro.logger;

import a5.a_2;

import dagger.internal.Factory;

/**
 * Dagger factory. Every get() builds a new LoggerProvider, and each construction overwrites
 * LoggerProvider's static instance.
 */
@SuppressWarnings({
    "unchecked",
    "cast",
    "RedundantCast"
})
public final class LoggerProvider_Factory implements Factory<LoggerProvider> {
  private final a_2 loggerProvider;

  public LoggerProvider_Factory(a_2 provider) {
    this.loggerProvider = provider;
  }

  public static LoggerProvider_Factory create(a_2 provider) {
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
