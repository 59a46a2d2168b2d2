/*
 * Pairs an icon resource id and a title with a PlanType.
 */
package com.raldelix.miclaro.entities

import com.raldelix.miclaro.entities.balance.planes.PlanType

data class ImageButtonAdapterItem(
   val iconResId: Int,
   val title: String,
   val planType: PlanType
)
