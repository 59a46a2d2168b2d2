/*
 * Holds two info tiles, average consumption and months since last; each has an optional image URL,
 * a placeholder drawable with a default, a title and a value.
 */
package com.raldelix.miclaro.vewmodel

import com.raldelix.miclaro.R

data class CommonInfoData(
    val avgConsumptionImageUrl: String?,
    val avgConsumptionPlaceholder: Int = R.drawable.money_circle_dark_grey_45dp,
    val avgConsumptionTitle: CharSequence,
    val avgConsumptionValue: String,
    val monthsSinceLastImageUrl: String?,
    val monthsSinceLastPlaceholder: Int = R.drawable.schedule_dark_gray_45dp,
    val monthsSinceLastTitle: CharSequence,
    val monthsSinceLastValue: String
)
