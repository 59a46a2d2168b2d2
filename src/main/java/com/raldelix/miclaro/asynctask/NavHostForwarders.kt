package com.raldelix.miclaro.asynctask

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.bumptech.glide.ComposeHelpers
import java.lang.ref.WeakReference
import java.util.UUID

/*
 * The navigation-compose pieces that the lowered lambdas of androidx.navigation.compose call by
 * hand (through AppUtils and LazyFactory), composed with the caller's composer.
 */

private typealias EnterFactory = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
private typealias ExitFactory = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition

/** A navigation host showing the given graph, with the given transitions. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun navHostForGraph(
    navController: NavHostController,
    graph: NavGraph,
    modifier: Modifier,
    contentAlignment: Alignment,
    enterTransition: Function1<*, *>,
    exitTransition: Function1<*, *>,
    popEnterTransition: Function1<*, *>,
    popExitTransition: Function1<*, *>,
    composer: Composer?,
    changed: Int
) {
    ComposeHelpers.invokeComposable(composer) {
        NavHost(
            navController, graph, modifier, contentAlignment,
            enterTransition as EnterFactory, exitTransition as ExitFactory,
            popEnterTransition as EnterFactory, popExitTransition as ExitFactory,
            sizeTransform = null
        )
    }
}

/** A navigation host starting at [startDestination], its graph built by [builder]. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun navHostForRoute(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier,
    contentAlignment: Alignment,
    enterTransition: Function1<*, *>,
    exitTransition: Function1<*, *>,
    popEnterTransition: Function1<*, *>,
    popExitTransition: Function1<*, *>,
    builder: Function1<NavGraphBuilder, Unit>,
    composer: Composer?,
    changed: Int
) {
    ComposeHelpers.invokeComposable(composer) {
        NavHost(
            navController, startDestination, modifier, contentAlignment, null,
            enterTransition as EnterFactory, exitTransition as ExitFactory,
            popEnterTransition as EnterFactory, popExitTransition as ExitFactory,
            sizeTransform = null, builder = builder
        )
    }
}

/**
 * Keeps the saved UI state of one back stack entry's content under a key of its own, which lives
 * as long as the entry's view model store; the state goes when the entry is cleared.
 */
internal class EntrySaveableStateKey(handle: SavedStateHandle) : ViewModel() {
    val id: UUID = handle.get<UUID>(KEY) ?: UUID.randomUUID().also { handle[KEY] = it }

    var holderRef: WeakReference<SaveableStateHolder>? = null

    override fun onCleared() {
        super.onCleared()
        holderRef?.get()?.removeState(id)
        holderRef?.clear()
    }

    private companion object {
        const val KEY = "SaveableStateHolder_BackStackEntryKey"
    }
}

/** Composes [content] with the saved state that [holder] keeps for the current back stack entry. */
@Composable
fun ProvideEntrySaveableState(holder: SaveableStateHolder, content: @Composable () -> Unit) {
    val key = viewModel { EntrySaveableStateKey(createSavedStateHandle()) }
    key.holderRef = WeakReference(holder)
    holder.SaveableStateProvider(key.id, content)
}

/** [ProvideEntrySaveableState] for lowered callers, composed with the caller's composer. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun provideSaveableState(
    holder: SaveableStateHolder,
    content: Function2<*, *, *>,
    composer: Composer?,
    changed: Int
) {
    ComposeHelpers.invokeComposable(composer) {
        ProvideEntrySaveableState(holder, content as @Composable () -> Unit)
    }
}
