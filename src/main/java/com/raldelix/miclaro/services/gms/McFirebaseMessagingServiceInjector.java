/*
 * Static setters that assign the Hilt-provided Logger and PushCountNotifier to
 * McFirebaseMessagingService's package-private fields; the field access works only because both
 * classes share this package.
 */
package com.raldelix.miclaro.services.gms;

import com.raldelix.miclaro.controller.notifications.PushCountNotifier;
import com.raldelix.miclaro.logger.Logger;

public abstract class McFirebaseMessagingServiceInjector implements dagger.MembersInjector {

  public static void injectLogger(McFirebaseMessagingService instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPushNotificationsRepository(McFirebaseMessagingService instance,
      PushCountNotifier pushNotificationsRepository) {
    instance.pushNotificationsRepository = pushNotificationsRepository;
  }
}
