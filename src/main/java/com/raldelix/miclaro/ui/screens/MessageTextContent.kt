/*
 * Shows message as plain Text after parsing it with HtmlUtils.fromHtml and converting the result
 * back with toString.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.utilities.HtmlUtils

class MessageTextContent(
    private val message: String,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.runtime.Composer,
        p2: Int,
    ) {
        // With the 0xb bits equal to 2 and skipping allowed, the text is left as it is.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        androidx.compose.material3.Text(
            HtmlUtils.fromHtml(message).toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, p1, 0, 0, 131070,
        )
    }
}
