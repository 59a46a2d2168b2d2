/*
 * Sets the package-private logger field of a StringFormatter from a Provider, so the injection
 * framework supplies the logger that format() uses to report unparseable dates. Each injectMembers
 * call takes a logger from the provider.
 */
package com.raldelix.miclaro.formatters;

import com.raldelix.miclaro.logger.Logger;

import inject.Injector;
import javax.inject.Provider;

public final class StringFormatter_MembersInjector implements Injector {
  private final Provider loggerProvider;

  public StringFormatter_MembersInjector(Provider loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static Injector create(Provider loggerProvider) {
    return new StringFormatter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((StringFormatter) instance);
  }

  public void injectMembers(StringFormatter instance) {
    injectLogger(instance, (Logger) loggerProvider.get());
  }

  public static void injectLogger(StringFormatter instance, Logger logger) {
    instance.logger = logger;
  }
}
