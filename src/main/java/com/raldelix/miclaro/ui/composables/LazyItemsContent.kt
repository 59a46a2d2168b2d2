package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Lazy list item: the first item gets a wider start padding than the others.
val LazyItemsContent: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    Column(
        modifier = Modifier
            .padding(start = if (index == 0) 24.dp else 12.dp),
    ) {
        // Called with a null modifier, zero changed flags and 1 last; ModifierOnlyLambda makes the
        // same call with captured values.
        com.bumptech.glide.e.serviceCardPlaceholder(null, currentComposer, 0, 1)
    }
}
