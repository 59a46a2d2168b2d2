package com.raldelix.miclaro.ui.fragments

import com.raldelix.miclaro.presentation.viewmodels.CreditCardViewModel
import com.raldelix.miclaro.presentation.viewmodels.HelpViewModel
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel

/*
 * The view models' flows under the getter names and short names that the fragments' collectors
 * use (they read the Kotlin properties as Java getters).
 */

fun CreditCardViewModel.getNavigationEvents() = navigationEvents

fun CreditCardViewModel.getNavigateToRegisterEvent() = navigateToRegisterEvent

fun ProfileViewModel.getNavigationEvents() = navigationEvents

fun MyProfileViewModel.getSideEffects() = sideEffects

/**
 * Whether this device can authenticate with biometrics: the profile loads with the biometric row's
 * toggle set from it.
 */
fun MyProfileViewModel.setBiometricAvailable(isAvailable: Boolean) = setBiometricEnable(isAvailable)

/** The card's status as the Java-shaped handlers read it. */
fun com.raldelix.miclaro.entities.payments.creditcard.CreditCard.getCardStatus() = cardStatus

/** Records the chosen card on the selection activity's view model. */
fun com.raldelix.miclaro.presentation.viewmodels.CreditCardSelectionViewModel.selectCard(
    card: com.raldelix.miclaro.entities.payments.creditcard.CreditCard
) = selectCreditCard(card)
