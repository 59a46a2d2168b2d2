/*
 * Runs one load: resets the state to loading, requests CMS messages, then fetches the cambiazo
 * data.
 */
package com.raldelix.miclaro.vewmodel

import android.app.Activity
import com.raldelix.miclaro.entities.subscriptions.Subscriptions

internal suspend fun loadCambiazoCoroutine(
    viewModel: CambiazoPrepaidViewModel,
    activity: Activity,
    subscription: Subscriptions,
    cacheKey: String
) {

    viewModel.mutableUiState.value = LoadingState.INSTANCE
    val cmsLoaded = viewModel.loadCmsMessages(activity)
    // A failed CMS launch has already emitted an error, so the fetch is skipped.
    if (!cmsLoaded) return
    viewModel.fetchCambiazoPrepaid(subscription, cacheKey)
}
