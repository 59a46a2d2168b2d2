package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.OptionsListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

/** Helper class for lazyColumn items setup */
class LazyListBuilder(
    private val state: OptionsListState,
    private val navController: NavController
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        // Item count is the list size at build time; null entries are skipped inside
        // LazyItemsContentLambda.
        lazyColumn.items(
            state.optionsList.size,
            itemContent = composableContent<@Composable LazyItemScope.(Int) -> Unit>(androidx.compose.runtime.internal.f_2(
                111497926, LazyItemsContentLambda(state, navController), true
            ))
        )
    }
}

/**
 * The composable lambda as the content type of its parameter. A ComposableLambda is every
 * composable function type at once (Function2, Function3, Function4, ...), so Kotlin's checked cast
 * to one function type, which asks for its first arity (2), refuses it; this cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> composableContent(lambda: Any): T = lambda as T
