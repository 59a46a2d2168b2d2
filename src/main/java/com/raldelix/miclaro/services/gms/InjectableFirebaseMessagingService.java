/*
 * Hilt base for the Firebase messaging service. It builds one ServiceComponentManager for the
 * service on first use. In onCreate it injects the McFirebaseMessagingService fields through the
 * generated component, before Firebase's own setup runs. The manager is shared state guarded by
 * double-checked locking, and the injected flag limits injection to a single pass.
 */
package com.raldelix.miclaro.services.gms;

import com.raldelix.miclaro.ServiceComponentImpl;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {

  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;



  @Override public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two threads that both saw null from each creating
        // a manager; volatile makes the stored manager visible to the other threads.
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override public final void onCreate() {
    if(!injected) { // inject only once
      injected = true;
      McFirebaseMessagingServiceEntryPoint injector =
              (McFirebaseMessagingServiceEntryPoint) generatedComponent();
      McFirebaseMessagingService usages = UnsafeCasts.unsafeCast(this);
      ((ServiceComponentImpl) injector).injectMcFirebaseMessagingService(usages);
    }
    super.onCreate();
  }
}
