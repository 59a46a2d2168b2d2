/*
 * Wraps a call that puts the text field selection manager into selection mode, with true as its
 * argument, as a no-argument lambda typed to return Any?.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.foundation.text

class u1_2(
    private val manager: androidx.compose.foundation.text.selection.TextFieldSelectionManager
): () -> Any? {
    /**
     * Always returns true, whatever manager.enterSelectionMode(true) did.
     */
    override fun invoke(): Any? {
        manager.enterSelectionMode(true)
        return true
    }
}
