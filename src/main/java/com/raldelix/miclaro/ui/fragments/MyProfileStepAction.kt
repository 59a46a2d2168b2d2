/*
 * Callback that asks MyProfileFragment to request storage access for the captured fragment.
 */
package com.raldelix.miclaro.ui.fragments

/** Kotlin type: `kotlin.jvm.functions.Function0<kotlin.Unit>` */
class MyProfileStepAction(private val fragment: MyProfileFragment): Function0<Unit> {
    override fun invoke() {
        MyProfileFragment.requestStorageAccess(fragment)
    }
}
