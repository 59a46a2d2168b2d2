/*
 * Composes the body of the invoice-amount screen inside a scaffold's padding: a full-size Box node
 * holding the amount form, plus a loading overlay while the state reports loading. Each pass reads
 * the payment-amount state for the form, for canContinue() and for isLoading. It wires the form's
 * callbacks to the invoice validation view model and the host activity. The Box node is opened and
 * closed by hand through the composer, so the start, create-or-use and end calls must stay paired
 * in the order shown.
 */
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel
import com.raldelix.miclaro.presentation.viewmodels.PaymentAmountUiState
import com.bumptech.glide.ComposeHelpers
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding

class LoginFormContent(
    private val onTextTyped: (String) -> Unit,
    private val stateDelegate: State<PaymentAmountUiState>,
    private val viewModel: InvoiceValidationViewModel,
    private val activity: Activity
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        // Bit 4 marks innerPadding as changed and bit 2 as unchanged; the check runs only when the
        // caller left the bits under mask 0xe at zero. Example: changed = 16 with an unchanged
        // padding gives dirty = 18, which may skip; changed = 0 gives 2 or 4, so the else branch
        // runs.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if (composer.changed(innerPadding)) 4 else 2)
        } else {
            changed
        }
        // Skipping happens only when the masked flags equal 18 and skipping allows it; any other
        // combination recomposes the box.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxSize(1.0f).padding(innerPadding)
            // Box layout holding the form and, while loading, the progress overlay
            val measurePolicy = ComposeHelpers.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion, false)
            val composerImpl = composer
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = composer.materialize(modifier)
            val factory = androidx.compose.ui.node.t_2.a()
            // A missing applier is handed to ComposeHelpers.invalidApplier before any node is
            // started.
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            // While inserting, a new node is created from factory; otherwise the node already in
            // the slot table is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setCompositeKeyHash = androidx.compose.material3.b_2.K(composer, measurePolicy, composer, localMap)
            // The key hash is reapplied when inserting or when rememberedValue() differs from the
            // captured hash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, materializedModifier, androidx.compose.ui.node.t_2.d())
            // The form gets the current state and canContinue() computed from it; its three
            // callbacks are new wrappers around viewModel and activity on every pass.
            val state = stateDelegate.value
            val canContinue = stateDelegate.value.canContinue()
            com.bumptech.glide.h_2.invoiceAmountForm(
                state,
                onTextTyped,
                ActivityViewModelAction(viewModel, activity),
                ValidationViewModelAction(viewModel),
                ValidationViewModelEvent(viewModel),
                canContinue,
                composer,
                0
            )
            // The replace group keeps the slot table consistent whether or not the overlay is
            // emitted; it must close before endNode.
            composerImpl.startReplaceGroup(1880425996)
            if (stateDelegate.value.isLoading) {
                com.bumptech.glide.h_2.loadingOverlay(composer, 0)
            }
            composerImpl.endReplaceGroup()
            // Closes the Box node opened by startReusableNode, so both the form and the overlay
            // become its children.
            composerImpl.endNode()
        }
    }
}
