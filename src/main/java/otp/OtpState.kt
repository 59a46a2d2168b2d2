package otp

/**
 * Entry state of a one-time code: one slot per digit (null while empty), the joined code, the
 * focused slot, whether the code is complete in form (isValidationSuccessful, also read as
 * isComplete), whether the server accepted it (isValid: null until checked) and whether a code was
 * requested. token, otpCode, otpDigits and focusIndex are the names other screens read the same
 * values by; copy() takes either name.
 */
class OtpState(
    val digits: List<Int?> = List(DEFAULT_LENGTH) { null },
    val code: String = "",
    val focusedIndex: Int? = 0,
    val isValidationSuccessful: Boolean? = null,
    val isValid: Boolean? = null,
    val isRequested: Boolean = false,
) {
    val otpDigits: List<Int?> get() = digits
    val otpCode: String get() = code
    val token: String get() = code
    val focusIndex: Int? get() = focusedIndex
    val isComplete: Boolean? get() = isValidationSuccessful

    fun copy(
        digits: List<Int?> = this.digits,
        code: String = this.code,
        otpCode: String = code,
        focusedIndex: Int? = this.focusedIndex,
        isValidationSuccessful: Boolean? = this.isValidationSuccessful,
        isComplete: Boolean? = isValidationSuccessful,
        isValid: Boolean? = this.isValid,
        isRequested: Boolean = this.isRequested,
    ): OtpState = OtpState(digits, otpCode, focusedIndex, isComplete, isValid, isRequested)

    override fun equals(other: Any?): Boolean =
        other is OtpState && digits == other.digits && code == other.code &&
            focusedIndex == other.focusedIndex && isValidationSuccessful == other.isValidationSuccessful &&
            isValid == other.isValid && isRequested == other.isRequested

    override fun hashCode(): Int =
        listOf(digits, code, focusedIndex, isValidationSuccessful, isValid, isRequested).hashCode()

    override fun toString(): String =
        "OtpState(digits=$digits, code=$code, focusedIndex=$focusedIndex, " +
            "isValidationSuccessful=$isValidationSuccessful, isValid=$isValid, isRequested=$isRequested)"

    companion object {
        /** Digits of a secured-device SMS code. */
        const val DEFAULT_LENGTH = 6
    }
}
