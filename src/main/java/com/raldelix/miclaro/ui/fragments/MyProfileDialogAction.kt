/*
 * Callback that runs the lite-to-full transition and passes MyProfileStepAction, which requests
 * storage access.
 */
package com.raldelix.miclaro.ui.fragments

/** Kotlin type: `kotlin.jvm.functions.Function0<kotlin.Unit>` */
class MyProfileDialogAction(private val fragment: MyProfileFragment): Function0<Unit> {
    override fun invoke() {
        MyProfileFragment.runLiteToFullTransition(fragment, MyProfileStepAction(fragment))
    }
}
