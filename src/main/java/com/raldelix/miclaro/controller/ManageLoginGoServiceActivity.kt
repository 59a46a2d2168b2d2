/*
 * Hosts a ManageLoginGoServiceFragment under a navigation toolbar. The fragment gets a copy of the
 * intent extras as arguments, plus an ActionListener built from this activity and 12. The toolbar
 * back button and the system back key both go through onDialogConfirmed, which runs the default
 * back handling and then plays a slide-down exit animation.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.fragments.ManageLoginGoServiceFragment
import com.raldelix.miclaro.types.ToolbarType

class ManageLoginGoServiceActivity : BaseActivity() {
	override fun getNavigationIcon(): Drawable? {
		return null
	}

	override fun getActionIcon(): Drawable? {
		return null
	}

	override fun onOptionsButtonClicked2() {
	}

	override fun getServiceNumber2(): String {
		return getString(R.string.account_manage_service)
	}

	override fun onBackButtonClicked2() {
		onDialogConfirmed()
	}

	override fun onActionButtonClicked2() {}
	override fun getToolbarType(): ToolbarType {
		return ToolbarType.NAVIGATION
	}

	@Deprecated("Deprecated in Java")
	override fun onBackPressed() {
		onDialogConfirmed()
	}

	public override fun onDialogConfirmed() {
		// Calls the superclass back handling rather than this class's override, which would call
		// onDialogConfirmed again.
		super.onBackPressed()
		overridePendingTransition(
			R.anim.activity_transition_stay_visible,
			R.anim.activity_transition_to_bottom
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		setContentView(R.layout.manage_login_go_service_activity_layout)
		initToolbar()

		// The extras are copied into a new Bundle, so the fragment gets its own arguments object.
		val args = Bundle()
		args.putAll(intent.extras)
		val manageLoginGoServiceFragment = ManageLoginGoServiceFragment()
		manageLoginGoServiceFragment.arguments = args
		manageLoginGoServiceFragment.setOnLoginGoSubscriptionUpdatedListener(
			ActionListener(
				this,
				12
			)
		)

		replaceFragment(R.id.fragment_container, manageLoginGoServiceFragment, false)
	}
}
