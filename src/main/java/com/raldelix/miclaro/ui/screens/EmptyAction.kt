/*
 * No-op callback for places that require a zero-argument action but should do nothing when it
 * fires.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

object EmptyAction : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
  }
}
