/*
 * Wraps finishing a PromotionActivity as a no-argument function value for use as a callback.
 */
package com.raldelix.miclaro.ui.activities

class PromotionFinishAction(
    private val activity: PromotionActivity,
) : () -> Unit {
    override operator fun invoke(): Unit {
        activity.finish()
    }
}
