package com.raldelix.miclaro.controller

import com.raldelix.miclaro.adapters.ServiceSelectionAdapter

/*
 * Names under which the Kotlin screens of this package create the shared multi-purpose
 * listeners. Each stands for the class that holds the behaviour.
 */

/** A row click in an adapter, handled by [ActionListener] for its host screen. */
typealias AdapterItemClickListener = ActionListener

/** A click that acts on a screen (or a dialog) by kind, handled by [SwitchingClickListener]. */
typealias ActivityClickListener = SwitchingClickListener

/** Sets the listener told when a subscription row is chosen. */
fun ServiceSelectionAdapter.setOnItemClickListener(listener: ActionListener) =
    setOnItemClickListenerCallback(listener)
