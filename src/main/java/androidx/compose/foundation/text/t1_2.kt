/*
 * Wraps a copy through the selection manager, with true as its argument, as a no-argument lambda
 * whose type returns Any?.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.foundation.text

class t1_2(
    private val manager: androidx.compose.foundation.text.selection.TextFieldSelectionManager
): () -> Any? {
    /**
     * Always returns true, whatever manager.copy(true) did.
     */
    override fun invoke(): Any? {
        manager.copy(true)
        return true
    }
}
