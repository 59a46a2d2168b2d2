/*
 * Fills fields of two messaging services from singleton providers. The Firebase service gets a
 * Logger and a PushCountNotifier through its injector class. The HMS service gets only the
 * PushCountNotifier, written straight into its field.
 */
package com.raldelix.miclaro;

import com.raldelix.miclaro.controller.notifications.PushCountNotifier;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.services.gms.McFirebaseMessagingService;
import com.raldelix.miclaro.services.gms.McFirebaseMessagingServiceEntryPoint;
import com.raldelix.miclaro.services.gms.McFirebaseMessagingServiceInjector;
import com.raldelix.miclaro.services.hms.McHmsMessagingService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Service-level component whose only work is member injection of the messaging services from
 * singleton providers.
 */
public final class ServiceComponentImpl implements McFirebaseMessagingServiceEntryPoint, ServiceComponent,
        GeneratedComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ServiceComponentImpl serviceCImpl = this;

    public ServiceComponentImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;

    }

    @Override
    public final void injectMcFirebaseMessagingService(McFirebaseMessagingService mcFirebaseMessagingService) {
        injectMcFirebaseMessagingService2(mcFirebaseMessagingService);
    }

    private McFirebaseMessagingService injectMcFirebaseMessagingService2(
            McFirebaseMessagingService instance) {
        // The two steps are independent, and each reads its own singleton provider at the moment
        // of injection.
        McFirebaseMessagingServiceInjector.injectLogger(
                instance, SingletonComponentImpl.getLoggerProvider(singletonCImpl).get());
        McFirebaseMessagingServiceInjector.injectPushNotificationsRepository(
                instance, SingletonComponentImpl.getPushNotificationRepositoryProvider(singletonCImpl).get());
        return instance;
    }

    public final void injectMcHmsMessagingService(McHmsMessagingService instance) {
        // No logger is injected on this path, unlike the Firebase path.
        instance.pushNotificationsRepository = SingletonComponentImpl.getPushNotificationRepositoryProvider(singletonCImpl).get();
    }
}
