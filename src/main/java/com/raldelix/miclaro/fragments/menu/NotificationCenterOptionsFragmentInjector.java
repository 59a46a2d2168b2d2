/*
 * Performs static member injection for NotificationCenterOptionsFragment, assigning the push count
 * notifier directly to its pushNotificationsRepository field.
 */
package com.raldelix.miclaro.fragments.menu;

import injection.FieldInjector;

public abstract class NotificationCenterOptionsFragmentInjector implements FieldInjector {
  public static void injectPushNotificationsRepository(NotificationCenterOptionsFragment instance,
      com.raldelix.miclaro.controller.notifications.PushCountNotifier pushNotificationsRepository) {
    instance.pushNotificationsRepository = pushNotificationsRepository;
  }
}
