package com.raldelix.miclaro.presentation.viewmodels

/** The action as Java spells its getter; the lowered click lambdas fetch it at click time. */
fun InfoBoxAction.getAction(): () -> Unit = action

/** Runs the info box's action; a box without an action does nothing when clicked. */
fun InfoBoxAction?.onClick() {
    this?.action?.invoke()
}
