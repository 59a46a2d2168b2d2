package com.raldelix.miclaro.presentation.viewmodels

/** One-off effects that the home view model asks its screen to carry out. */
sealed interface HomeSideEffects {
    /** Load the announcements again: an announcement push has arrived. */
    data object RefreshAnnouncements : HomeSideEffects
}

/** The kinds of push message that the home screen reacts to while it is open. */
object PushNotifications {
    enum class Type {
        /** A balance changed: the secured line's balance is requested again. */
        BALANCE,

        /** A new announcement: the announcements are reloaded. */
        ANNOUNCEMENT
    }
}

/** An option of the home screen, saved under [key], with the [name] it stands for. */
data class HomeOption(val key: String, val name: String)

/** Where the home screen finds the secured line (the customer's own mobile line). */
object SecuredLineRepository {
    /** The key of the secured line's home option. */
    const val OPTION_KEY = "home.option.secured_line"
}
