@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package androidx.compose.ui.graphics.painter

typealias d_2 = Painter
