@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package z1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import coil3.ImageLoader
import coil3.compose.AsyncImageModelEqualityDelegate
import coil3.compose.AsyncImagePainter
import coil3.compose.internal.AsyncImageState
import coil3.compose.internal.requestOf
import coil3.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

/* Package z1 is coil3.compose.internal of the shrunk build. */

typealias a_2 = AsyncImageState

/** The image loader of the state (first argument of AsyncImagePainter.Input). */
fun AsyncImageState.a(): ImageLoader = imageLoader

/** The model the request is built from. */
fun AsyncImageState.b(): Any? = model

/** How two models are compared when the input changes. */
fun AsyncImageState.c(): AsyncImageModelEqualityDelegate = modelEqualityDelegate

/** The onState callback of rememberAsyncImagePainter. */
typealias c_2 = (AsyncImagePainter.State) -> Unit

/** Compose helpers of coil3.compose.internal (utils.kt). */
object d_2 {
    /** The coroutine scope the painter launches its image requests in. */
    @Composable
    @JvmStatic
    fun a(): CoroutineScope = rememberCoroutineScope()

    /** requestOf(model): the model itself when it is an ImageRequest, otherwise a request for it. */
    @Composable
    @JvmStatic
    fun b(model: Any?): ImageRequest = requestOf(model)
}
