/*
 * Builds the whole auto-diagnose troubleshooting tree in memory from CMS texts and hands it to the
 * activity's navigator. The root entry screen has two link-step children, one for ADSL and one for
 * DTH. ADSL goes through a modem check and then an automatic diagnosis, which has three named
 * link-step children: an automatic fix, a need for technical assistance, and no errors found.
 * Every text and image URL comes from the map loaded once at the start, and falls back to an empty
 * string when its key is missing. The only activity state touched is its navigator, which is
 * replaced and then asked for its current step.
 */
package com.raldelix.miclaro.controller.outagereports

import app.outage.navigation.OutageNavigator
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.remote.cms.OutageCmsKeys
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig

/**
 * Suspends while the CMS texts load, so it must run inside a coroutine, and the activity gets no
 * new navigator until loading returns. Step names such as AUTO_DIAGNOSE_NO_ERRORS_FOUND are plain
 * literals, so any lookup of a link step by name must use exactly the same text. The answers under
 * the fixed question are the literal titles Si and No, not CMS texts. A worked path:
 * OUTAGE_V2_BEGIN, ADSL_V2_FLOW, the diagnosis step, AUTO_DIAGNOSE_TECHNICAL_ASSISTANCE_FLOW, the
 * three-button notice, and finally a link step carrying CREATE_OUTAGE_REPORT. The no-fix,
 * no-errors and DTH paths instead end in a link step carrying SHOW_SYMPTOMS.
 */
suspend fun autoDiagnoseFlow(activity: OutageAutoDiagnoseActivity) {

    // CMS texts used by the steps below
    val allRequiredKeys = activity.loadCmsTexts()


    // --- Top-level entry screen (OUTAGE_V2_BEGIN) ---

    val outageBeginStep = OutageTroubleshootPageConfig(
        imageUrl = allRequiredKeys[OutageCmsKeys.ADD_NEW_OUTAGE_REPORT_IMAGE_URL] ?: "",
        titleContent = allRequiredKeys[OutageCmsKeys.CREATE_OUTAGE_REPORT] ?: "",
        stepType = OutageStepType.OUTAGE_HISTORY,
        stepName = "OUTAGE_V2_BEGIN",
        nextSteps = listOf(

            // --- Service-type entry: ADSL ---
            OutageTroubleshootPageConfig(
                stepType = OutageStepType.LINK_STEP,
                stepName = "ADSL_V2_FLOW",
                nextSteps = listOf(

                    // Modem check shown before diagnosing.
                    OutageTroubleshootPageConfig(
                        imageUrl = allRequiredKeys[OutageCmsKeys.MODEM_IMAGE_URL] ?: "",
                        imagePlaceHolder = R.drawable.default_modem,
                        textContent = allRequiredKeys[OutageCmsKeys.CHECK_MODEM_IS_ONLINE_TEXT] ?: "",
                        stepType = OutageStepType.SCREEN_WITH_DOUBLE_BUTTON_ACTIONS,
                    ),

                    // --- Auto-diagnose step and its possible results ---
                    OutageTroubleshootPageConfig(
                        textContent      = allRequiredKeys[OutageCmsKeys.AUTO_DIAGNOSE_WAITING_TEXT] ?: "",
                        actionIdentifier = ActionIdentifier.AUTOMATIC_DIAGNOSE,
                        stepType         = OutageStepType.BACKEND_ACTION_WITH_LOTTIE,
                        nextSteps = listOf(

                            // --- AUTO_DIAGNOSE_AUTO_FIX_MADE ---
                            OutageTroubleshootPageConfig(
                                stepType = OutageStepType.LINK_STEP,
                                stepName = "AUTO_DIAGNOSE_AUTO_FIX_MADE",
                                nextSteps = listOf(

                                    // Service type selector.
                                    OutageTroubleshootPageConfig(
                                        titleContent     = allRequiredKeys[OutageCmsKeys.PICK_SERVICE_TO_CHECK_TEXT] ?: "",
                                        stepType         = OutageStepType.SCREEN_WITH_IMAGE_BUTTON_LIST,
                                        actionIdentifier = ActionIdentifier.SHOW_NOTICE_CARD,
                                    ),

                                    // Ask whether the issue is fixed.
                                    OutageTroubleshootPageConfig(
                                        titleContent = allRequiredKeys[OutageCmsKeys.OUTAGE_FIXED_QUESTION] ?: "",
                                        imageUrl     = allRequiredKeys[OutageCmsKeys.OUTAGE_FIXED_QUESTION_IMAGE_URL] ?: "",
                                        imagePlaceHolder = R.drawable.ic_broken_image,
                                        textContent  = allRequiredKeys[OutageCmsKeys.OUTAGE_FIXED_QUESTION_CONTEXT] ?: "",
                                        stepType     = OutageStepType.QUESTION,
                                        nextSteps = listOf(

                                            // "Yes" → show confirmation and end flow.
                                            OutageTroubleshootPageConfig(
                                                titleContent = "Si",
                                                stepType = OutageStepType.LINK_STEP_TRUE,
                                                nextSteps = listOf(
                                                    OutageTroubleshootPageConfig(
                                                        textContent    = allRequiredKeys[OutageCmsKeys.OUTAGE_FIXED_SUCCESSFUL_TEXT] ?: "",
                                                        stepType       = OutageStepType.SCREEN_WITH_BUTTON_AND_LOTTIE,
                                                        isLastStep     = true,
                                                    )
                                                ),
                                            ),

                                            // "No" → show the symptoms.
                                            OutageTroubleshootPageConfig(
                                                titleContent = "No",
                                                stepType     = OutageStepType.LINK_STEP_FALSE,
                                                isLastStep   = true,

                                                nextSteps = listOf(
                                                    OutageTroubleshootPageConfig(
                                                        actionIdentifier = ActionIdentifier.SHOW_SYMPTOMS,
                                                        stepType = OutageStepType.LINK_STEP,
                                                    ),
                                                ),
                                            ),
                                        ),
                                    ),
                                ),
                            ),

                            // --- AUTO_DIAGNOSE_TECHNICAL_ASSISTANCE_FLOW ---
                            OutageTroubleshootPageConfig(
                                stepType = OutageStepType.LINK_STEP,
                                stepName = "AUTO_DIAGNOSE_TECHNICAL_ASSISTANCE_FLOW",
                                nextSteps = listOf(

                                    // Service type selector.
                                    OutageTroubleshootPageConfig(
                                        titleContent = allRequiredKeys[OutageCmsKeys.PICK_SERVICE_TO_CHECK_TEXT] ?: "",
                                        stepType = OutageStepType.SCREEN_WITH_IMAGE_BUTTON_LIST,
                                    ),

                                    // Technician visit notice, then the final section.
                                    OutageTroubleshootPageConfig(
                                        imageUrl     = allRequiredKeys[OutageCmsKeys.TECHNICAL_ASSISTANCE_IMAGE_URL] ?: "",
                                        imagePlaceHolder = R.drawable.ic_technical_assistance,
                                        titleContent = allRequiredKeys[OutageCmsKeys.THE_REPORT_NEEDS_ASSISTANCE_TEXT] ?: "",
                                        textContent  = allRequiredKeys[OutageCmsKeys.VISIT_COORDINATION_TEXT] ?: "",
                                        stepType     = OutageStepType.SCREEN_WITH_TRIPLE_BUTTON_ACTIONS,
                                        nextSteps = listOf(
                                            OutageTroubleshootPageConfig(
                                                actionIdentifier = ActionIdentifier.CREATE_OUTAGE_REPORT,
                                                stepType = OutageStepType.LINK_STEP,
                                            ),
                                        ),
                                    ),
                                ),
                            ),

                            // --- AUTO_DIAGNOSE_NO_ERRORS_FOUND ---
                            OutageTroubleshootPageConfig(
                                stepType = OutageStepType.LINK_STEP,
                                stepName = "AUTO_DIAGNOSE_NO_ERRORS_FOUND",
                                nextSteps = listOf(

                                    // Service type selector.
                                    OutageTroubleshootPageConfig(
                                        titleContent     = allRequiredKeys[OutageCmsKeys.PICK_SERVICE_TO_CHECK_TEXT] ?: "",
                                        stepType         = OutageStepType.SCREEN_WITH_IMAGE_BUTTON_LIST,
                                        actionIdentifier = ActionIdentifier.SHOW_NOTICE_CARD,
                                        nextSteps = listOf(
                                            OutageTroubleshootPageConfig(
                                                actionIdentifier = ActionIdentifier.SHOW_SYMPTOMS,
                                                stepType = OutageStepType.LINK_STEP,
                                            ),
                                        ),
                                    ),
                                ),
                            ),
                        ),
                    ),
                ),
            ),

            // --- Service-type entry: DTH ---
            OutageTroubleshootPageConfig(
                stepType = OutageStepType.LINK_STEP,
                stepName = "DTH_V2_FLOW",
                nextSteps = listOf(

                    // Service type selector.
                    OutageTroubleshootPageConfig(
                        titleContent = allRequiredKeys[OutageCmsKeys.PICK_SERVICE_TO_CHECK_TEXT] ?: "",
                        isLastStep   = false,
                        stepType     = OutageStepType.SCREEN_WITH_IMAGE_BUTTON_LIST,
                        nextSteps = listOf(
                            OutageTroubleshootPageConfig(
                                actionIdentifier = ActionIdentifier.SHOW_SYMPTOMS,
                                stepType = OutageStepType.LINK_STEP,
                            ),
                        ),
                    ),
                ),
            ),
        ),
    )

    // Wraps the single root step in a one-element list and replaces whatever navigator the
    // activity held with one built over this freshly assembled tree. The assignment has to come
    // before the next line, because showStep is given the step that this new navigator reports as
    // current. If some CMS keys were absent, the tree is still complete, just with empty strings
    // in those screens.
    activity.stepTreeNavigationManager = OutageNavigator(listOf(outageBeginStep))
    // Displays the first step right away; every later move through the tree happens outside this
    // function, through the navigator assigned above.
    activity.showStep(activity.stepTreeNavigationManager.currentStep())
}
