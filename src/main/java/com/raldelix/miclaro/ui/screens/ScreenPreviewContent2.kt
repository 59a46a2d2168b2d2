package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.ui.utils.TitleHolder
import components.DismissableDialog

object ScreenPreviewContent2 : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.runtime.Composer,
        p2: Int,
    ) {
        // When the 0xb bits equal 2 and skipping is true, skipToGroupEnd() runs and no title is
        // drawn.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // The title comes from TitleHolder on each run and is never captured.
        DismissableDialog.titleContent(TitleHolder.getTitleText(), p1, 0x0)
    }
}
