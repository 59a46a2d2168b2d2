/*
 * Wraps onProfileImageClicked in a lambda that calls it once per invocation.
 */
package com.raldelix.miclaro.ui.screens

fun ProfileImageClickDelegate(onProfileImageClicked: () -> Unit): () -> Unit = { onProfileImageClicked() }
