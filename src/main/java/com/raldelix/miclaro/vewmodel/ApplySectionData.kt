/*
 * Pairs a styled discount text with its plain formatted discount string.
 */
package com.raldelix.miclaro.vewmodel

import android.text.SpannableString

data class ApplySectionData(
    val discountText: SpannableString,
    val formattedDiscount: String
)
