package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import shapes.AppShapes
// Placeholder row: a square box next to two bars of different widths.
val DividerSectionContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Column(
                modifier = Modifier
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Box(
                        modifier = com.bumptech.glide.h_2.skeletonBackground(
                            Modifier
                                .padding(16.dp)
                                .size(48.dp)
                                .clip(AppShapes.roundedShape)
                        )
                    )
                }
            )
            Column(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .wrapContentHeight()
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                content = {
                    Box(
                        modifier = com.bumptech.glide.h_2.skeletonBackground(
                            Modifier
                                .fillMaxWidth(0.5f)
                                .height(18.dp)
                        )
                    )
                    Box(
                        modifier = com.bumptech.glide.h_2.skeletonBackground(
                            Modifier
                                .padding(top = 2.dp)
                                .fillMaxWidth(0.7f)
                                .height(20.dp)
                        )
                    )
                }
            )
        }
    )
}
