/*
 * Looks up remote message texts by index. Any index missing from the map last passed to
 * setRemoteMessages falls back to the local R.string.other string.
 */
package com.raldelix.miclaro.ui.utils

import android.content.Context
import com.raldelix.miclaro.R

class RemoteMessageProvider(
    private val context: Context
) {
    private var remoteMessages: Map<Int, String> = emptyMap()

    fun getRemoteMessage(index: Int): String {
        return remoteMessages[index] ?: context.getString(R.string.other)
    }

    fun setRemoteMessages(messages: Map<Int, String>) {
        // The whole map is replaced, not merged; an empty map makes every lookup return the
        // fallback.
        remoteMessages = messages
    }
}
