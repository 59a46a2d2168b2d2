package navigation.screens

/**
 * Navigation target for a failed validation: the collectors open the error screen with the
 * state's message and then return to the validation route.
 */
object ErrorEvent : NavigationScreen() {
    override fun equals(other: Any?): Boolean = other is ErrorEvent

    override fun hashCode(): Int = "ErrorEvent".hashCode()

    override fun toString(): String = "ErrorEvent"
}
