/*
 * Pushes the biometric manager's availability result into the profile view model.
 */
package com.raldelix.miclaro.ui.fragments

suspend fun BiometricAvailabilityCoroutine(fragment: MyProfileFragment) {
    fragment.viewModel.setBiometricAvailable(fragment.biometricManager.isBiometricAvailable())
}
