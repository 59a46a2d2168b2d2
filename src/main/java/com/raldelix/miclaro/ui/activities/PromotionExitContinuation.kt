/*
 * Exits the promotion screen by finishing the activity, just as closePromotion does.
 */
package com.raldelix.miclaro.ui.activities

internal fun PromotionActivity.exitPromotion(): Unit = finish()
