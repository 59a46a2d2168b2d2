@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName")

package androidx.compose.ui.node

/** The shrunk build's name for ComposeUiNode.Companion: the layout-node factory and setters. */
object t_2 {
    /** ComposeUiNode.Constructor. */
    @JvmStatic
    fun a(): () -> Any = ComposeUiNode.Constructor

    /** ComposeUiNode.SetModifier. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun d(): Any?.(Any?) -> Unit = ComposeUiNode.SetModifier as Any?.(Any?) -> Unit
}
