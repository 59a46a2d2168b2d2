package com.raldelix.miclaro.ui.fragments

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.raldelix.miclaro.utilities.LiteTransitionUtils

/**
 * Starts the lite-to-full transition from the profile tab; the result comes back to launcher and
 * no other tab is opened afterwards.
 */
fun Activity.launchLiteToFullTransition(launcher: ActivityResultLauncher<Intent>) =
    LiteTransitionUtils.launchLiteToFullTransition(this, launcher, null)
