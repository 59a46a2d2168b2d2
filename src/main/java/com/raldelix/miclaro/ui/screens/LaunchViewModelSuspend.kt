/*
 * Coroutine body, written as a SuspendLambda, that calls loadScreenData on a
 * SecuredDeviceServiceTypesViewModel with an Activity when launched. invoke first builds a fresh
 * instance through create, so each launch has its own state. It then starts that instance with a
 * successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceServiceTypesViewModel
import com.raldelix.miclaro.utilities.AppUtilities
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class LaunchViewModelSuspend(
    private val viewModel: SecuredDeviceServiceTypesViewModel,
    private val activity: Activity,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Resume state of the body; it stays 0 because the body has no suspension point.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LaunchViewModelSuspend(viewModel, activity, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (create(scope, continuation) as LaunchViewModelSuspend).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // A failed result is rethrown before any work is done. On success the load runs
                // and Unit returns at once, while any other label throws IllegalStateException.
                result.getOrThrow()
                viewModel.loadScreenData(activity)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
