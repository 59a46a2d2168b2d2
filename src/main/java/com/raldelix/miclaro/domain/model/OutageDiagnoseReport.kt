/*
 * Outage diagnosis result with optional speed info, which is null when absent.
 */
package com.raldelix.miclaro.domain.model

data class OutageDiagnoseReport(
    val speedInfo: SpeedInfo?
)
