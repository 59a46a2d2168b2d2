package androidx.compose.foundation.interaction

typealias l_2 = MutableInteractionSource
