/*
 * Converts a TroubleshootingSteps tree into a matching OutageTroubleshootPageConfig tree,
 * recursing into troubleshootingSteps so the result has the same shape. Null text fields become
 * empty strings, and imagePlaceHolder keeps its default.
 */
package com.raldelix.miclaro.fragments.outage.common

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType
import com.raldelix.miclaro.entities.subscriptions.outagereports.TroubleshootingSteps

object OutageTroubleshootPageMapper {

    @JvmStatic
    fun toPageConfig ( step : TroubleshootingSteps) : OutageTroubleshootPageConfig {
        return OutageTroubleshootPageConfig(
            imageUrl = step.cdnResourceUrl ?: "",
            textContent = step.stepLegend ?: "",
            titleContent = step.stepTitle ?: "",
            isLastStep = step.lastStep,
            stepType = runCatching {
                // A null or unrecognised type name makes valueOf throw, and runCatching turns that
                // into UNKNOWN; the action identifier below is handled the same way.
                OutageStepType.valueOf(step.troubleshootingType ?: "")
            }.getOrDefault(OutageStepType.UNKNOWN),
            timer = step.stepTimer,
            nextSteps = step.troubleshootingSteps.map { toPageConfig(it) },
            stepFunctionalDescription = step.stepFunctionalDescription ?: "",
            stepName = step.stepName ?: "",
            actionIdentifier = runCatching {
                ActionIdentifier.valueOf(step.stepActionIdentifier ?: "")
            }.getOrDefault(ActionIdentifier.UNKNOWN)
        )
    }

}
