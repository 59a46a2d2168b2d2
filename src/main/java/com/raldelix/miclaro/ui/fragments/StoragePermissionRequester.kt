/*
 * Callable that asks the profile fragment to request storage access.
 */
package com.raldelix.miclaro.ui.fragments

internal class StoragePermissionRequester(
    private val fragment: MyProfileFragment
) : () -> Unit {

    override fun invoke() {
        fragment.requestStorageAccess()
    }
}
