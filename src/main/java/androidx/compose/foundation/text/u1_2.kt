@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.l

class u1_2(
    private val manager: androidx.compose.foundation.text.selection.u1_2
): () -> Any? {
    /**
     * Always returns true, whatever manager.l(true) did.
     */
    override fun invoke(): Any? {
        manager.l(true)
        return true
    }
}
