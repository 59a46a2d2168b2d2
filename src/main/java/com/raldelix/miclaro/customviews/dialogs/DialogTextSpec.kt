/*
 * Pairs default title and subtitle string resources with lookup keys for a dialog's icon, title
 * and subtitle.
 */
package com.raldelix.miclaro.customviews.dialogs

import androidx.annotation.StringRes

class DialogTextSpec(
    @param:StringRes
    val defaultTitleResId: Int,
    @param:StringRes
    val defaultSubtitleResId: Int,
    val iconKey: String,
    val titleKey: String,
    val subtitleKey: String
)
