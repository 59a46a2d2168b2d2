package com.raldelix.miclaro.ui.fragments

import com.raldelix.miclaro.presentation.viewmodels.HelpViewModel

/*
 * The help view model's flows under the names that HelpFragment's collectors use (kept apart from
 * ViewModelFlowNames.kt so the help screen does not wait on the other view models).
 */

/** The help screen's navigation directions. */
fun HelpViewModel.getNavigationEvents() = navEvents

/** The help screen's one-shot screen events (dialogs). */
val HelpViewModel.events get() = sideEffects
