/*
 * Dagger Factory for Logger. get() reads a Boolean from its provider and unboxes it, so a null
 * value throws NullPointerException. It then calls provideLogger, which delegates to
 * LoggerModule.INSTANCE and passes the result through g_2.checkNotNullFromProvides before
 * returning it.
 */
package com.raldelix.miclaro.logger.di;

import javax.inject.Provider;

import com.bumptech.glide.g_2;
import com.raldelix.miclaro.logger.Logger;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class LoggerModule_ProvideLoggerFactory implements Factory<Logger> {
  private final Provider isDebugModeProvider;

  public LoggerModule_ProvideLoggerFactory(Provider provider) {
    this.isDebugModeProvider = provider;
  }

  public static LoggerModule_ProvideLoggerFactory create(Provider provider) {
    return new LoggerModule_ProvideLoggerFactory(provider);
  }

  public static Logger provideLogger(boolean isDebugMode) {
    Logger logger = LoggerModule.INSTANCE.provideLogger(isDebugMode);
    g_2.checkNotNullFromProvides(logger);
    return logger;
  }

  @Override
  public Logger get() {
    return provideLogger(((Boolean) this.isDebugModeProvider.get()).booleanValue());
  }
}
