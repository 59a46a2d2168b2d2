package com.raldelix.miclaro.ui.composables

/** The preview's subscription click: the no-op handler the subscriptions previews share. */
typealias PreviewSubscriptionClick = NoOpSubscriptionClick

/** The cancel button's label content, as the confirm dialogs' button row names it. */
internal fun CancelButtonContent(cancelButtonText: String) =
    com.raldelix.miclaro.ui.screens.CancelButtonContent(cancelButtonText)
