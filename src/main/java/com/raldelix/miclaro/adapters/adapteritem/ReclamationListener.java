/*
 * Empty marker type for the reclamation adapter's selection listener.
 */
package com.raldelix.miclaro.adapters.adapteritem;

/**
 * No methods, so the adapter casts its listener to PresenterCallbacks to reach the presenter.
 */
public interface ReclamationListener {
}
