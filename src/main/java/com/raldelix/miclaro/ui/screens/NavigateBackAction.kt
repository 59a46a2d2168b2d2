/*
 * Pops the back stack once per call and discards the Boolean result.
 */
package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavController

fun NavigateBackAction(navController: NavController): () -> Unit = { navController.popBackStack() }
