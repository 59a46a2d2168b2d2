package g4

/** The string resource reader handed to HelpViewModel, under the name its factory uses. */
typealias SessionStore = resources.StringResourceHelper
