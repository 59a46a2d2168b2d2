package com.raldelix.miclaro.ui.screens

/*
 * The names under which the payment amount form passes the invoice validation view model's
 * dialog callbacks: the action opens the dialog (setLoading), the event closes it (clearState).
 */

/** Opens the dialog through [ViewModelLoadAction]. */
internal typealias ValidationViewModelAction = ViewModelLoadAction

/** Closes the dialog through [ViewModelTriggerAction]. */
typealias ValidationViewModelEvent = ViewModelTriggerAction
