/*
 * Holds the arguments for a promotion dialog. When called with a Composer, it shows
 * PromotionDialog with the stored promotion, CMS text map, dismiss callback and modifier. The
 * second argument is cast to a number and not otherwise read.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import cms.CmsKey
import com.raldelix.miclaro.domain.model.CampaignPromotion
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class CampaignPromotionPopupWrapper(
    private val promotion: CampaignPromotion,
    private val cmsMap: Map<CmsKey, String>,
    private val onDismiss: Function0<Unit>,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultBits: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val _bits = changed or 1
        // The dialog call runs within the Composer that was passed in.
        ComposeHelpers.invokeComposable(composer) {
        PromotionDialog(
            promotion = promotion,
            cmsMap = cmsMap,
            onDismiss = onDismiss,
            modifier = modifier,
        )
        }
        return Unit
    }
}
