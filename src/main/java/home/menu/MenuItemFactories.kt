package home.menu

/*
 * The menu entries as the home menu's preview builds them: only the click handler is given, and
 * the texts stay blank, so the entry shows its bundled title and description. The handler is a
 * Kotlin function, or a lambda object written against kotlin.jvm.functions.Function0 (NoOpHandler
 * and the like), which the entry runs through a Kotlin function.
 */

/** A Wi-Fi management entry that runs [onClick] when tapped. */
fun WifiMenuItem(onClick: Function0<Unit>): WifiMenuItem = WifiMenuItem(customOnClick = onClick)

@JvmName("WifiMenuItemOfLambda")
fun WifiMenuItem(onClick: kotlin.jvm.functions.Function0<Unit>): WifiMenuItem =
    WifiMenuItem(customOnClick = { onClick.invoke() })

/** A service status entry that runs [onClick] when tapped. */
fun StatusMenuItem(onClick: Function0<Unit>): StatusMenuItem = StatusMenuItem(customOnClick = onClick)

@JvmName("StatusMenuItemOfLambda")
fun StatusMenuItem(onClick: kotlin.jvm.functions.Function0<Unit>): StatusMenuItem =
    StatusMenuItem(customOnClick = { onClick.invoke() })

/** A subscriptions entry that runs [onClick] when tapped. */
fun SubscriptionsMenuItem(onClick: Function0<Unit>): SubscriptionsMenuItem =
    SubscriptionsMenuItem(customOnClick = onClick)

@JvmName("SubscriptionsMenuItemOfLambda")
fun SubscriptionsMenuItem(onClick: kotlin.jvm.functions.Function0<Unit>): SubscriptionsMenuItem =
    SubscriptionsMenuItem(customOnClick = { onClick.invoke() })

/** A help entry that runs [onClick] when tapped. */
fun HelpMenuItem2(onClick: Function0<Unit>): HelpMenuItem2 = HelpMenuItem2(customOnClick = onClick)

@JvmName("HelpMenuItem2OfLambda")
fun HelpMenuItem2(onClick: kotlin.jvm.functions.Function0<Unit>): HelpMenuItem2 =
    HelpMenuItem2(customOnClick = { onClick.invoke() })
