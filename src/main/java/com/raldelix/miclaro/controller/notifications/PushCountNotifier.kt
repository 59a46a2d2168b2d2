package com.raldelix.miclaro.controller.notifications

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.navigation.o_2

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable
import com.raldelix.miclaro.entities.users.Tokens

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Exposes the push notification count as a [StateFlow].
 *
 * The count is requested when the instance is created and on each call
 * to [refreshPushCount]; the result is delivered on the main thread.
 */
class PushCountNotifier(private val context: Context) {
    /**
     * Holds 0 until the first response arrives.
     */
    private val _pushCountFlow = MutableStateFlow(0)
    val pushCountFlow: StateFlow<Int> = _pushCountFlow.asStateFlow()

    /** The unread push count as it changes, starting with the last known value. */
    fun observePushCount(): StateFlow<Int> = pushCountFlow

    companion object {
        /** The writable count flow, for the listener that delivers each new count. */
        @JvmStatic
        fun getMutablePushCountFlow(notifier: PushCountNotifier): MutableStateFlow<Int> = notifier._pushCountFlow
    }

    init {
        refreshPushCount()
    }

    /**
     * With no user id, nothing is requested and the flow keeps its last value. The main-looper
     * handler delivers the listener's result on the main thread. Each call starts a new request on
     * the shared executor.
     */
    fun refreshPushCount() {
        val listener = NotificationCountListener(this)
        val context = this.context
        val handler = Handler(Looper.getMainLooper())
        val userId = o_2.m(context)
        val accessToken = Tokens.getAccessToken(context)
        if (userId == null) {
            return
        }
        AsyncTaskExecutionHelper.getExecutor().execute(
            NetworkRequestRunnable(context, accessToken, userId, handler, listener, 12)
        )
    }

}
