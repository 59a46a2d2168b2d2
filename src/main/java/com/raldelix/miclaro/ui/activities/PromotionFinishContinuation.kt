/*
 * Finishes the PromotionActivity, with the same effect as closePromotion and exitPromotion.
 */
package com.raldelix.miclaro.ui.activities

internal fun PromotionActivity.finishPromotion(): Unit = finish()
