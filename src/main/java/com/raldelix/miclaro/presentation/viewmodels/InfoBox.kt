package com.raldelix.miclaro.presentation.viewmodels

import androidx.annotation.DrawableRes

/**
 * One row of the profile screen's information sections (identifier, username, email, password,
 * Claro TV service): an icon loaded from [url] with [imageResId] as placeholder, a title, an
 * optional content line and bottom text, and an optional edit action. Highlighted rows are drawn
 * as the section's header row.
 */
data class InfoBox(
    val url: String,
    @DrawableRes val imageResId: Int,
    val title: String?,
    val content: String? = null,
    val bottomText: String?,
    val action: InfoBoxAction?,
    val isHighlighted: Boolean
)
