package com.raldelix.miclaro.services.gms;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the service component; onCreate casts the generated component to this
 * type.
 */
@OriginatingElement(
    topLevelClass = McFirebaseMessagingService.class
)
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface McFirebaseMessagingServiceEntryPoint {
    /** Sets the service's injected fields (logger, push notifications repository). */
    void injectMcFirebaseMessagingService(McFirebaseMessagingService mcFirebaseMessagingService);
}
