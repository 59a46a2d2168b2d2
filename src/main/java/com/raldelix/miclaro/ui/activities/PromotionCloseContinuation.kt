/*
 * Closes the promotion screen by finishing the activity.
 */
package com.raldelix.miclaro.ui.activities

internal fun PromotionActivity.closePromotion(): Unit = finish()
