/*
 * Callback that runs the lite-to-full transition and passes MyProfileRetryAction, which requests
 * camera access.
 */
package com.raldelix.miclaro.ui.fragments

/** Kotlin type: `kotlin.jvm.functions.Function0<kotlin.Unit>` */
class MyProfileNavigationAction(private val fragment: MyProfileFragment): Function0<Unit> {
    override fun invoke() {
        MyProfileFragment.runLiteToFullTransition(fragment, MyProfileRetryAction(fragment))
    }
}
