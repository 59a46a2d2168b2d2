package com.raldelix.miclaro.presentation.viewmodels

/** The help screen's alert events, as the alerts themselves name their base type. */
typealias UiEvent = ProfileScreenEvent

/** The help screen's side effects under the grouping name that its emitting pieces use. */
object HelpEffect {
    fun SimpleAlert(title: String, message: String): ProfileScreenEvent =
        com.raldelix.miclaro.presentation.viewmodels.SimpleAlert(title, message)

    fun ChangeUrlAlert(urls: List<CharSequence>): ProfileScreenEvent =
        com.raldelix.miclaro.presentation.viewmodels.ChangeUrlAlert(urls)
}
