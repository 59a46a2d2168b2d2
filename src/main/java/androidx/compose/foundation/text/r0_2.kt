@file:Suppress("ClassName")

package androidx.compose.foundation.text

/**
 * The snapshotFlow block of CoreTextField's input-session effect: `{ writeable.value }`, whether the
 * field is enabled and not read-only right now.
 */
class r0_2(private val writeable: androidx.compose.runtime.State<Any?>) : () -> Boolean {
    override fun invoke(): Boolean = writeable.value as Boolean
}
