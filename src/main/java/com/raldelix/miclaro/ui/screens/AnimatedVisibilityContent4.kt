/*
 * Builds the body of an AnimatedVisibility as a Scaffold with a white containerColor. Its first
 * lambda slot comes from StateTextLambda and its last from FinishContentLambda. Both slots read
 * the same stateDelegate, and the last one also gets onFinish. Each slot is wrapped in
 * rememberComposableLambda with a fixed key.
 */
package com.raldelix.miclaro.ui.screens


class AnimatedVisibilityContent4(
    private val stateDelegate: androidx.compose.runtime.MutableState<Any?>,
    private val onFinish: () -> Unit,
) : (androidx.compose.animation.AnimatedVisibilityScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.animation.AnimatedVisibilityScope,
        p2: androidx.compose.runtime.Composer,
        p3: Int,
    ) {
        // Despite its name, shape holds the system-bar insets read through p2, and it is passed
        // straight to Scaffold.
        val shape = androidx.compose.foundation.layout.systemBars(p2)
        val containerColor = androidx.compose.ui.graphics.Color.White
        // Both lambdas are remembered under constant keys, so those keys must stay stable for the
        // composer to reuse the slot lambdas across recompositions.
        androidx.compose.material3.Scaffold(
            null,
            androidx.compose.runtime.internal.rememberComposableLambda(
                -1819887603,
                StateTextLambda(
                    stateDelegate,
                ),
                p2,
            ),
            null,
            null,
            null,
            0,
            0L,
            containerColor,
            shape,
            androidx.compose.runtime.internal.rememberComposableLambda(
                326603170,
                FinishContentLambda(
                    onFinish,
                    stateDelegate,
                ),
                p2,
            ),
            p2,
            817889328,
            125,
        )
    }
}
