/*
 * Gives the final-section activity's process unique id intent extra, or null when there are no
 * extras.
 */
package com.raldelix.miclaro.controller.outagereports

class ProcessUniqueIdProvider(private val activity: OutageReportFinalSectionActivity) : () -> String? {
    override fun invoke(): String? = activity.intent.extras?.getString("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID")
}
