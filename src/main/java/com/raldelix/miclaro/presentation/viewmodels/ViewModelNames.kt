package com.raldelix.miclaro.presentation.viewmodels

/**
 * Names under which the screens' Kotlin code refers to view models and states that stand in the
 * tree under another name.
 */

/** The credit card list's view model, as the card selection screen names it. */
typealias CreditCardValidationViewModel = CreditCardViewModel

/** The SIM card validation screen's view model. */
typealias SimCardValidationViewModel = SimCardViewModel

/** The profile screen's state, as the profile composables name it. */
typealias UiState2 = MyProfileUiState

/** The card list screen's full state, as the credit card view model names it. */
typealias CreditCardUiState = CreditCardSelectionUiState2

/** The secured device success screen's view model, as its CMS loader names it. */
typealias LoadCmsViewModel = ValidationViewModel
