/*
 * Casts the producer's result to ViewModelStoreOwner, and any other object makes the cast throw.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

fun ViewModelOwnerLambda(
    ownerProducer: () -> Any,
): () -> ViewModelStoreOwner = { ownerProducer() as ViewModelStoreOwner }
