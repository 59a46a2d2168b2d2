package com.raldelix.miclaro;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import di.AppComponent;

public abstract class Hilt_MiClaroApplication extends MultiDexApplication {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new AppComponent());

  public boolean injected = false;

  @Override
  public final void onCreate() {
    // Guard so component creation runs at most once per instance; super.onCreate below always
    // runs, after the component exists.
    if (!injected) {
      injected = true;
      ApplicationComponentManager manager = componentManager;
      // Crea el componente una sola vez aunque varios hilos lleguen a la vez
      // generatedComponent builds the component under the manager's lock on its first call.
      manager.generatedComponent();
      MiClaroApplication application = (MiClaroApplication) this;
      ((AppComponent) manager.generatedComponent()).injectMiClaroApplication(application);
    }
    super.onCreate();
  }
}
