/*
 * Supplies a screen body: a box that fills the screen and is inset by innerPadding, holding the
 * options list built from the current OptionsListState and the navigation controller. The typed
 * invoke first adds the padding's change status to the flags, then either skips or emits the box
 * node by hand. It calls optionsList inside the box before endNode closes it. The Function3 entry
 * casts its three untyped arguments and forwards them.
 */
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.presentation.viewmodels.OptionsListState
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding

class ScaffoldContentLambda2(
    private val navController: androidx.navigation.NavController,
    private val state: State<*>,
) : Lambda<Any?>(
    3
),
    Function3<Any?, Any?, Any?, Any?> {
    operator fun invoke(innerPadding: PaddingValues, composer: Composer?, p2: Int) {
        // changedFlags starts as p2 and gains 4 or 2 only when (p2 and 14) is 0; a p2 of 6, for
        // instance, is used unchanged.
        var changedFlags = p2
        // Marks whether the padding changed since the last composition
        if (p2 and 14 == 0) {
            changedFlags = p2 or if ((composer as androidx.compose.runtime.Composer).changed(innerPadding)) 4 else 2
        }
        // For p2 = 16, an unchanged padding gives flags of 18, and 18 and 91 = 18, which allows
        // skipping. A changed padding gives 20, and 20 and 91 = 16, so the box is drawn again.
        if (changedFlags and 91 == 18 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxSize(1.0f).padding(innerPadding)
            val measurePolicy = ComposeHelpers.boxMeasurePolicy(
                androidx.compose.ui.Alignment.Companion,
                false
            )
            // The composer is assumed to be a Composer here; any other implementation makes this cast
            // throw.
            val composerImpl = composer as androidx.compose.runtime.Composer
            val compoundKeyHash: Int = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = ComposeHelpers.withRememberedModifier(
                composer, modifier
            )
            val factory = androidx.compose.ui.node.t_2.a()
            // Emits the box layout node
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(
                    factory
                )
            } else {
                composerImpl.useNode()
            }
            val setKeyHash = androidx.compose.material3.b_2.K(composer, measurePolicy, composer, localMap)
            // The hash update runs on the inserting branch, or when rememberedValue() differs from
            // the hash read before the node was emitted.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(
                    compoundKeyHash,
                    composerImpl,
                    compoundKeyHash,
                    setKeyHash
                )
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, materialized, androidx.compose.ui.node.t_2.d())
            // Reading state.value during composition subscribes this content to that State, so a
            // new value recomposes it. The cast throws if the value is not an OptionsListState.
            com.bumptech.glide.e.optionsList(state.value as OptionsListState, navController, composer, 72)
            // Closes the box node opened by startReusableNode above; the optionsList call must
            // stay between the two so that its content is emitted inside the box.
            composerImpl.endNode()
        }
    }

    /**
     * p1 must be a non-null PaddingValues and p3 a Number, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as PaddingValues, p2 as Composer?, (p3 as Number).toInt())
        return Unit
    }
}
