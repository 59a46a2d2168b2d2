package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.R

/**
 * The caller suspends until sideEffectsFlow accepts the alert.
 */
suspend fun HelpViewModel.emitDebugGitBranch() {
    sideEffectsFlow.emit(
        HelpEffect.SimpleAlert(
            title = stringResourceHelper.getString(R.string.debug_query_compiled_git_branch),
            message = stringResourceHelper.getString(R.string.compiled_git_branch)
        )
    )
}

/** The coroutine body that shows the compiled git branch alert for viewModel. */
fun DebugGitBranchEmitter(viewModel: HelpViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { viewModel.emitDebugGitBranch() }
