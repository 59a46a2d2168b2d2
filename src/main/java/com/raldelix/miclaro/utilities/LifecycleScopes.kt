package com.raldelix.miclaro.utilities

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * The owner's lifecycle-bound coroutine scope; work launched in it stops when the owner is
 * destroyed.
 */
fun LifecycleOwner.launchScope(): LifecycleCoroutineScope = lifecycleScope
