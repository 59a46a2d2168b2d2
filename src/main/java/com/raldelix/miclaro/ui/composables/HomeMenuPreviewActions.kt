package com.raldelix.miclaro.ui.composables

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
 * The click handlers of the home menu's preview (HomeExpandableMenuLambda): a preview has no view
 * model to report to, so a tap on its Wi-Fi, status or subscriptions entry does nothing. Each is
 * one shared instance, like NoOpHandler.
 */

/** The Wi-Fi entry's handler in the preview. */
object EventMenuAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}

/** The status entry's handler in the preview. */
object StatusAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}

/** The subscriptions entry's handler in the preview. */
object SubscriptionsAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
