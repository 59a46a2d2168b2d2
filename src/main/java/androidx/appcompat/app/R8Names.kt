package androidx.appcompat.app

/**
 * Obfuscated member names of androidx.appcompat.app classes used by Kotlin callers, forwarded to
 * the real API.
 */

/**
 * p(): the action bar set from a toolbar that carries its own title view stops drawing the
 * activity title, so only that view shows the text.
 */
fun ActionBar.p() {
    setDisplayShowTitleEnabled(false)
}
