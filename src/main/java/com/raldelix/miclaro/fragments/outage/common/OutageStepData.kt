package com.raldelix.miclaro.fragments.outage.common

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

/**
 * Data that the steps of one outage flow share through their host [OutageStepContract].
 * autoDiagnose is fixed by the host (true in the auto-diagnose flow); subscription is the service
 * that a step picked, for example the one the history step reports on.
 */
data class OutageStepData(
    val autoDiagnose: Boolean = false,
    var subscription: Subscriptions? = null
)
