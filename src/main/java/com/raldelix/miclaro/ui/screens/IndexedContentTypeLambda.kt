/*
 * Maps a list index to the content type of the item at that index.
 */
package com.raldelix.miclaro.ui.screens

class IndexedContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        val intValue = (index as Number).toInt()
        return contentType.invoke(items[intValue])
    }
}
