/*
 * Screen content state; buildUiState fills exactly one of the apply and non-apply sections.
 */
package com.raldelix.miclaro.vewmodel

data class DisplayState(
    val mainSection: MainSectionData,
    val commonInfo: CommonInfoData,

    val applySection: ApplySectionData?,
    val nonApplySection: NonApplySectionData?,

    val isApply: Boolean
) : StatusState()
