package com.raldelix.miclaro.presentation.viewmodels

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The coroutine bodies that the screen actions launch in a view model's scope, under the names the
 * actions call them by.
 */

/** The profile view model that keeps a pending image choice (see HandlePendingState). */
typealias PendingStateViewModel = MyProfileViewModel

/** Dismisses the register prompt: the screen is asked to close, as the prompt's "Ignore" does. */
suspend fun EmitDismissCoroutine(viewModel: CmsContentViewModel2) {
    viewModel.onIgnoreClick()
}

/**
 * The block that loads the register prompt's texts and image off the main thread, as the view
 * model does on creation. The continuation is the launching coroutine's, unused here.
 */
@Suppress("UNUSED_PARAMETER")
fun CmsContentLoadLambda(
    viewModel: CmsContentViewModel2,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO) {
        LoadRegisterDialogContinuation(viewModel)()
    }
}

/** Clears the cached profile photo and reloads the profile. */
suspend fun CacheRefreshCoroutine(viewModel: MyProfileViewModel) {
    viewModel.refreshPhotoCacheKey()
}
