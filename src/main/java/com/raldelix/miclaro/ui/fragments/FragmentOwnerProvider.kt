package com.raldelix.miclaro.ui.fragments

/**
 * Proveedor del owner para `by viewModels()`: devuelve el propio fragment,
 * de modo que el ViewModel se asocia al fragment y no a la activity.
 */
class FragmentOwnerProvider(
    private val fragment: MyProfileFragment
) : () -> Any {
    /**
     * Returns the same fragment instance on every call, so the ViewModel is stored in the
     * fragment's own store.
     */
    override fun invoke(): Any {
        return fragment
    }
}
