package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract

// Member-style forms of the static step helpers, as StepActionDispatcher calls them inside
// `with(target as ...)` blocks.

internal fun OutageInformationRequestFragment.proceed() = OutageInformationRequestFragment.proceed(this)

/** The speed step whose map result this callback delivers. */
internal val FacilitiesMapCallback.dependedView: OutageInternetSpeedStepFragment
    get() = fragment

internal fun OutageInternetSpeedStepFragment.getContract(): OutageStepContract =
    OutageInternetSpeedStepFragment.getContract(this)

internal fun OutageActionStepFragment.onErrorDialogDismissed(dialog: CustomAlertDialog?) =
    OutageActionStepFragment.onErrorDialogDismissed(this, dialog)

internal fun OutageChoicesListStepFragment.onDialogDismissed(dialog: CustomAlertDialog?) =
    OutageChoicesListStepFragment.onDialogDismissed(this, dialog)

// The same for OutageStepClickListener's modes 1 to 5.

internal fun OutageInformationRequestFragment.submitChannel() =
    OutageInformationRequestFragment.submitChannel(this)

internal fun ChoiceStepFragment.submitSelectedChoice() = ChoiceStepFragment.submitSelectedChoice(this)

internal fun TimerStepFragment.onActionButtonClick() = TimerStepFragment.onActionButtonClick(this)

internal fun PinStepScreenFragment.proceedToNextStep() = PinStepScreenFragment.proceedToNextStep(this)

internal fun OutageWebViewStepFragment.proceed() = OutageWebViewStepFragment.proceed(this)
