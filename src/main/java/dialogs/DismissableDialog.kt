package dialogs

/**
 * The secured-device "device saved" pieces under this package's name (StateTextLambda calls its
 * Title): the same merged object as app.ui.DismissableDialog.
 */
typealias DismissableDialog = app.ui.DismissableDialog
