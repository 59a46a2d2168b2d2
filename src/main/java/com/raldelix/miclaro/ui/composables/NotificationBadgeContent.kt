/*
 * Captures a badge's display settings and click handler so they can be passed, together with the
 * current composer, to r0_2.e each time invoke runs. changedFlags is sent with bit 0 set, so 8
 * becomes 9, while defaultFlags goes through unchanged.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class NotificationBadgeContent(
    private val modifier:Modifier?,
    private val notificationCount:Int,
    private val onClick: () -> Unit,
    private val badgeSize:Float,
    private val badgeColor:Long,
    private val iconResourceId:Int,
    private val contentDescription:String,
    private val changedFlags:Int,
    private val defaultFlags:Int,
):(Composer, Int)->Unit {
    override fun invoke(p1: Composer, p2: Int) {
        kotlin.collections.r0_2.e(
            modifier,
            notificationCount,
            onClick,
            badgeSize,
            badgeColor,
            iconResourceId,
            contentDescription,
            p1,
            g3_2.a(changedFlags or 1),
            defaultFlags,
        )
    }
}
