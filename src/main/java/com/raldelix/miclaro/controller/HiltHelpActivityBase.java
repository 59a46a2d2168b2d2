/*
 * Gives HelpActivity a Hilt activity component manager that is created lazily, resolves the
 * component once after the context is available, routes default view-model creation through Hilt's
 * factories and manages a saved-state holder between onCreate and onDestroy. The constructor
 * registers HelpActivityContextListener, which calls inject() when the context arrives, and
 * componentManager() builds the manager on first use. The constructor casts this to HelpActivity,
 * so any other subclass fails at construction.
 */
package com.raldelix.miclaro.controller;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltHelpActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile combined with the lock below gives double-checked locking: a reader sees either null
   * or a fully constructed manager, and at most one manager is ever created.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set on the first inject() call so that later calls do nothing.
   */
  private boolean injected = false;

  public HiltHelpActivityBase() {
    addOnContextAvailableListener(new HelpActivityContextListener((HelpActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // Resolving the component is all that is done; nothing is injected into the activity.
      HelpEntryPoint helpEntryPoint = 
          (HelpEntryPoint) generatedComponent();
      HelpActivity activity = 
          (HelpActivity) UnsafeCasts.unsafeCast(this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Application application = getApplication();
    // The saved-state holder is used only when the application itself is a Hilt component holder;
    // otherwise it stays null and onDestroy skips clearing it.
    boolean isHiltApplication = application instanceof GeneratedComponentManager;
    if (isHiltApplication) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
