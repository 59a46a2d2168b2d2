package com.raldelix.miclaro.controller

/**
 * Java's String.concat for the Kotlin screens of this package that build file names with it:
 * appends [str] to this string.
 */
fun String.concat(str: String): String = this + str
