package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig

// Names under which OutageConfettiFragment's lazy initializers are referenced.

/** Inflates the confetti step's layout. */
typealias LottieButtonMsgFragmentBinder = SuccessLayoutBinder

/** The host activity as the step contract. */
typealias ConfettiContractInitializer = ActivityContractLookup

/** The page configuration from the arguments. */
typealias ConfettiConfigurationsInitializer = ConfigurationsArgumentReader

/** The following troubleshooting steps from the arguments. */
typealias ConfettiNextStepsInitializer = TroubleshootingStepsArgumentReader

/** A troubleshooting step as passed in the arguments: the page configuration of the step. */
typealias OutageTroubleShootInfo = OutageTroubleshootPageConfig

/** The text shown on a confetti page: the step's text content. */
internal val OutageTroubleshootPageConfig.message: String
    get() = textContent
