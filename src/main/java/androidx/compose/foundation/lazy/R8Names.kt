package androidx.compose.foundation.lazy

typealias d_2 = LazyItemScope
