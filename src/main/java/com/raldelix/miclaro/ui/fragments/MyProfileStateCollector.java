package com.raldelix.miclaro.ui.fragments;

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel;
import com.raldelix.miclaro.presentation.viewmodels.ProfileAction;
import com.raldelix.miclaro.presentation.viewmodels.OnBiometricPrompt;
import com.raldelix.miclaro.presentation.viewmodels.OnLogout;
import com.raldelix.miclaro.presentation.viewmodels.OnPasswordUpdatedSuccess;
import com.raldelix.miclaro.presentation.viewmodels.OpenPhotoPicker;
import com.raldelix.miclaro.ui.utils.BiometricAuthenticator;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects profile UI actions and runs their side effects for the fragment. */
public final class MyProfileStateCollector implements FlowCollector {
    /** Parent fragment used to perform Activity-level operations. */
    final MyProfileFragment fragment;
    /** Callback used to toggle the biometric operation state. */
    final Function1 onBiometricPromptChange;
    /** Biometric manager responsible for launching authentication prompts. */
    final BiometricAuthenticator biometricManager;
    /** Profile view model passed to the biometric callbacks. */
    final MyProfileViewModel viewModel;

    /**
     * @param fragment host fragment
     * @param onBiometricPromptChange state update for biometric in-progress
     * @param biometricManager biometric prompt helper
     * @param viewModel profile view model
     */
    public MyProfileStateCollector(
        final MyProfileFragment fragment,
        final Function1 onBiometricPromptChange,
        final BiometricAuthenticator biometricManager,
        final MyProfileViewModel viewModel
    ) {
        this.fragment = fragment;
        this.onBiometricPromptChange = onBiometricPromptChange;
        this.biometricManager = biometricManager;
        this.viewModel = viewModel;
    }

    /**
     * Unmatched action types fall through with no effect, as OnPasswordUpdatedSuccess does.
     */
    @Override
    public final Object emit(final Object value, final Continuation continuation) {
        // Throws ClassCastException for any value that is not a ProfileAction.
        final ProfileAction action = (ProfileAction) value;
        if (action instanceof OnPasswordUpdatedSuccess) {
            // Nothing to do for this action.
        } else {
            if (action instanceof OpenPhotoPicker) {
                // The photo picker is reached through the lite-to-full transition, with a storage
                // permission request as its continuation.
                MyProfileFragment.runLiteToFullTransition(this.fragment, new StoragePermissionRequester(this.fragment));
            } else if (action instanceof OnLogout) {
                // requireContext() throws IllegalStateException if the fragment is detached.
                SessionInvalidator.logout(this.fragment.requireContext());
            } else if (action instanceof OnBiometricPrompt) {
                // Mark start of secure auth and launch biometric prompt.
                this.onBiometricPromptChange.invoke(true);
                // The in-progress flag is set true before the prompt opens. Both callbacks act on
                // the same view model.
                this.biometricManager.authenticate(
                    new ViewModelRefreshAction(this.viewModel),
                    new ViewModelDisableLambda(this.viewModel)
                );
            }
        }
        return Unit.INSTANCE;

    }
}
