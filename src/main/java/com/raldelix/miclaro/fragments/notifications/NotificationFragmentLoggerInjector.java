/*
 * Injects the Logger into NotificationSettingsFragment by assigning the fragment's package-private
 * logger field directly.
 */
package com.raldelix.miclaro.fragments.notifications;

import com.raldelix.miclaro.logger.Logger;

public abstract class NotificationFragmentLoggerInjector implements dagger.MembersInjector {

    public static void injectLogger(NotificationSettingsFragment instance, Logger logger) {
        instance.logger = logger;
    }
}
