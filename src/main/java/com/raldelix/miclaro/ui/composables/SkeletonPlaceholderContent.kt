/*
 * Draws three stacked placeholder shapes in a full-size, horizontally centered column, each
 * modifier passed through skeletonBackground. Sizes and gaps mirror SubscriptionInfoContent: a
 * 40dp rounded square, then two bars.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import shapes.AppShapes
// Placeholder boxes laid out like the subscription info content.
val SkeletonPlaceholderContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes before size, so the 20dp top gap sits outside the 40dp square that clip
        // rounds.
        Box(
            modifier = com.bumptech.glide.h_2.skeletonBackground(
                Modifier
                    .padding(top = 20.dp)
                    .size(40.dp)
                    .clip(AppShapes.roundedShape)
            )
        )
        // fillMaxWidth(0.8f) takes 80% of the available width, so 288dp in a 360dp column, at 16dp
        // tall.
        Box(
            modifier = com.bumptech.glide.h_2.skeletonBackground(
                Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(fraction = 0.8f)
                    .height(16.dp)
            )
        )
        // A narrower, thinner bar 4dp below: 60% width, so 216dp of 360dp, and 10dp tall.
        Box(
            modifier = com.bumptech.glide.h_2.skeletonBackground(
                Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(fraction = 0.6f)
                    .height(10.dp)
            )
        )
    }
}
