package com.raldelix.miclaro.ui.screens

import androidx.navigation.z_2

/**
 * The controller is captured when the action is built, so every call acts on that instance.
 */
fun NavigateBackAction(navController: z_2): () -> Unit = { navController.t() }
