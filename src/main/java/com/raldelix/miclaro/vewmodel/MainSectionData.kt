/*
 * Main section header: optional image URL, placeholder drawable resource and title.
 */
package com.raldelix.miclaro.vewmodel

data class MainSectionData(
    val imageUrl: String?,
    val placeholderRes: Int,
    val titleText: CharSequence
)
