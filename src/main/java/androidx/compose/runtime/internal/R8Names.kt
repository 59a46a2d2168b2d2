@file:Suppress("ClassName")

package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import com.bumptech.glide.ComposeHelpers

/*
 * The composable-lambda calls of the shrunk build: the remembered lambda that lowered code builds
 * for a content parameter, and the lambda instance that the static singletons hold.
 */

/**
 * The lowered rememberComposableLambda call, by its own name: rememberComposableLambda(key,
 * tracked = true, block), typed as the content parameter that receives it (a ComposableLambda is
 * every composable function type).
 */
@Suppress("UNCHECKED_CAST")
fun <T> rememberComposableLambda(key: Int, block: Any, composer: Composer?): T =
    ComposeHelpers.invokeComposable(composer) { rememberComposableLambda(key, true, block) } as T

/** A composable lambda instance (composableLambdaInstance(key, tracked, block)). */
class f_2(key: Int, block: Any, tracked: Boolean) : ComposableLambda by composableLambdaInstance(key, tracked, block)
