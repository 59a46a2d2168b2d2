/*
 * Returns a producer that always yields the given help fragment itself.
 */
package com.raldelix.miclaro.ui.fragments

fun HelpFragmentOwnerProducer(
    fragment: HelpFragment,
): () -> Any = { fragment }
