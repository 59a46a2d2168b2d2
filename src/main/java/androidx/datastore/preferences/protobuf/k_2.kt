@file:Suppress("ClassName")

package androidx.datastore.preferences.protobuf

/**
 * ByteString of the protobuf-lite that datastore-preferences shades, under its shrunk name: an
 * immutable sequence of bytes. Only the members the app's code calls are kept.
 */
class k_2(bytes: ByteArray) {
    private val bytes: ByteArray = bytes.copyOf()

    /** The number of bytes. */
    fun size(): Int = bytes.size

    /** byteAt(index); throws IndexOutOfBoundsException outside 0 until size(). */
    fun a(index: Int): Byte = bytes[index]
}
