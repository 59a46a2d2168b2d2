package com.raldelix.miclaro.presentation.viewmodels

/**
 * The profile screen's one-shot actions ([ProfileAction] singletons) under the grouping names that
 * the view model's pieces use.
 */
object MyProfileSideEffects {
    val OnBiometricPrompt: ProfileAction get() = com.raldelix.miclaro.presentation.viewmodels.OnBiometricPrompt.INSTANCE
    val OnLogout: ProfileAction get() = com.raldelix.miclaro.presentation.viewmodels.OnLogout.INSTANCE
    val OnPasswordUpdatedSuccess: ProfileAction get() = com.raldelix.miclaro.presentation.viewmodels.OnPasswordUpdatedSuccess.INSTANCE
    val OpenPhotoPicker: ProfileAction get() = com.raldelix.miclaro.presentation.viewmodels.OpenPhotoPicker.INSTANCE
}

typealias MyProfileSideEffect = MyProfileSideEffects

typealias MyProfileEffects = MyProfileSideEffects
