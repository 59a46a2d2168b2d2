/*
 * One rule row: optional image URL, placeholder resource and title text.
 */
package com.raldelix.miclaro.vewmodel

data class RuleData(
    val imageUrl: String?,
    val placeholderRes: Int,
    val title: CharSequence
)
