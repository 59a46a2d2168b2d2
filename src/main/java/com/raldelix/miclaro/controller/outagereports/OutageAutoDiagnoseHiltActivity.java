/*
 * Base activity that wires dependency injection and saved state for the auto-diagnose screen. The
 * constructor registers a listener that calls injectIfNeeded once a context exists, and that
 * method runs its body at most once per instance. The component manager behind generatedComponent
 * is created lazily on first use and shared after that. onCreate takes a saved-state holder from
 * that manager only when the application is a generated component manager, and onDestroy clears
 * the holder if one was taken.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raldelix.miclaro.controller.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The purpose of this class is to allow injection
 * in the AutoDiagnose activity.
 */
public abstract class OutageAutoDiagnoseHiltActivity extends BaseActivity implements GeneratedComponentManagerHolder {
	private final Object componentManagerLock = new Object();
	/**
	 * Volatile so a thread that sees a non-null value from the unlocked check also sees a fully
	 * built manager.
	 */
	private volatile ActivityComponentManager componentManager;
	private SavedStateHandleHolder savedStateHandleHolder;
	/**
	 * Guards injectIfNeeded so later context-available callbacks do nothing.
	 */
	private boolean injected = false;
	public OutageAutoDiagnoseHiltActivity() {
		// The cast means construction throws ClassCastException for any subclass that is not an
		// OutageAutoDiagnoseActivity.
		addOnContextAvailableListener(new AutoDiagnoseContextListener((OutageAutoDiagnoseActivity) this));
	}
	@Override
	public final ActivityComponentManager componentManager() {
		// Double-checked locking: the first check skips the lock once the manager exists, and the
		// second stops two threads that both saw null from each building one.
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager;
	}
	public final void injectIfNeeded() {
		if (!injected) {
			// Set before the component lookup, so the body is not repeated even if that lookup
			// throws.
			injected = true;
			final OutageAutoDiagnoseEntryPoint entryPoint = (OutageAutoDiagnoseEntryPoint) this.generatedComponent();
			final OutageAutoDiagnoseActivity activity = UnsafeCasts.unsafeCast(this);
			entryPoint.getClass();
		}
	}
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
	@Override
	public final ViewModelProvider.Factory
	getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skips the holder when the application does not provide generated components;
		// savedStateHandleHolder then stays null.
		if (getApplication() instanceof GeneratedComponentManager) {
			savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
			final SavedStateHandleHolder holder = savedStateHandleHolder;
			// Extras are filled only while the holder has none valid, so a holder that already
			// carries extras keeps them.
			if (holder.isInvalid()) {
				holder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		final SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
		// Null when onCreate skipped the holder, so there is nothing to clear.
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}
}
