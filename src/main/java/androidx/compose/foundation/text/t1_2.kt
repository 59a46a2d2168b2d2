@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.p

class t1_2(
    private val manager: androidx.compose.foundation.text.selection.u1_2
): () -> Any? {
    /**
     * Always returns true, whatever manager.p(true) did.
     */
    override fun invoke(): Any? {
        manager.p(true)
        return true
    }
}
