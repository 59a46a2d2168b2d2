/*
 * Inflates a fresh container binding with the auto-diagnose activity's layout inflater on each
 * invocation.
 */
package com.raldelix.miclaro.controller.outagereports

import app.ui.binding.BasicFragmentContainerBinding

class AutoDiagnoseBindingInflater(
    private val activity: OutageAutoDiagnoseActivity,
) : () -> BasicFragmentContainerBinding {
    override fun invoke() = BasicFragmentContainerBinding.inflate(this.activity.layoutInflater)
}
