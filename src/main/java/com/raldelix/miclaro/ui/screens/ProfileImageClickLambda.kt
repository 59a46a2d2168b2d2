/*
 * Wraps onProfileImageClicked in its own no-argument function object, which calls it once per
 * invocation.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class ProfileImageClickLambda(
    private val onProfileImageClicked: Function0<Unit>,
) : Lambda<Unit>(0), Function0<Unit> {

    override operator fun invoke() {
        onProfileImageClicked()
    }
}
