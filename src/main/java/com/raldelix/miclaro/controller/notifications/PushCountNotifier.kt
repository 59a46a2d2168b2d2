package com.raldelix.miclaro.controller.notifications

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.navigation.o_2

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable
import com.raldelix.miclaro.entities.users.Tokens

import com.raldelix.miclaro.presentation.viewmodels.PushNotifications
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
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

    /**
     * The kinds of push message received while the app runs, as they arrive (a collector sees only
     * those that arrive after it starts; up to 8 wait for a slow one).
     */
    private val _messageTypes = MutableSharedFlow<PushNotifications.Type>(extraBufferCapacity = 8)

    fun messageTypes(): Flow<PushNotifications.Type> = _messageTypes.asSharedFlow()

    /** Passes a received push message of [type] to the collectors of [messageTypes]. */
    fun onPushMessage(type: PushNotifications.Type) {
        _messageTypes.tryEmit(type)
    }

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
        val userId = o_2.getUserId(context)
        val accessToken = Tokens.getAccessToken(context)
        if (userId == null) {
            return
        }
        AsyncTaskExecutionHelper.getExecutor().execute(
            NetworkRequestRunnable(context, accessToken, userId, handler, listener, 12)
        )
    }

}
