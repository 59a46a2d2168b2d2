package com.raldelix.miclaro.controller

import android.view.View
import com.raldelix.miclaro.vewmodel.DisplayState
import com.raldelix.miclaro.vewmodel.LoadingState
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the ViewModel's state [StateFlow][kotlinx.coroutines.flow.StateFlow].
 * On [LoadingState] shows the loading indicator; on [DisplayState] hides it,
 * populates the views, and reveals the main container.
 */
internal suspend fun observeState(activity: QueryCambiazoPrepaid) {
    // collectLatest cancels an unfinished handler when a newer state arrives, but these branches
    // never suspend, so each one runs to completion.
    activity.viewModel.uiState.collectLatest { viewState ->
        when (viewState) {
            is LoadingState -> activity.loadingDialog.show()
            is DisplayState -> {
                // The indicator is dismissed first so it doesn't sit over the views while they are
                // filled.
                activity.loadingDialog.dismiss()
                QueryCambiazoPrepaid.bindCambiazoState(activity, viewState)
                // The container is shown only after binding, so it never appears half-filled.
                activity.binding.mainContainer.visibility = View.VISIBLE
            }

            else -> { }
        }
    }
}
