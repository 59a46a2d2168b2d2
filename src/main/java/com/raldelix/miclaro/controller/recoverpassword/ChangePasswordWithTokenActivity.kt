/*
 * Shows the recover-account screen, and when launched by a VIEW intent that carries a URI, passes
 * that URI's token query parameter through o_2 to the password recovery task launcher, together
 * with a listener holding the token. Toolbar and system back are honoured only while the back
 * button is visible, and they end by finishing with a slide to the bottom. The back button's click
 * listener is set in onResume and removed in onPause, so it acts only while the screen is in the
 * foreground.
 */
package com.raldelix.miclaro.controller.recoverpassword

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.activity.enableEdgeToEdge
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.DispatchingClickListener
import com.raldelix.miclaro.asynctask.recoverpassword.PasswordRecoveryTaskLauncher
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.types.ToolbarType

class ChangePasswordWithTokenActivity  : BaseActivity() {
    companion object {
        @JvmStatic
        fun ChangePasswordWithTokenActivity.getBackImageButton() = back

        const val ZERO = 0
    }

    private lateinit var back: ImageButton

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    override fun getServiceNumber2(): String = getString(R.string.recover_account)

    override fun getToolbarType()  = ToolbarType.REGISTER_OR_RECOVER

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // While the back button is hidden, back does nothing at all; otherwise the default back
        // handling runs first, then the activity finishes with its own transition.
        if (back.visibility == View.VISIBLE) {
            super.onBackPressed()
            onDialogConfirmed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.change_password_with_token_activity_layout)
        back = findViewById(R.id.back)
        val intent = intent
        val data = intent.data
        if (Intent.ACTION_VIEW == intent.action && data != null) {
            // Null when the URI has no token parameter, and that null still reaches the task and
            // the listener.
            val token = data.getQueryParameter("token")
            val jsonObject = o_2.hashMapOf("token", token)
            val listener = TokenValidationTaskListener(this, token)
            PasswordRecoveryTaskLauncher(this, listener, o_2.toJson(jsonObject))
        }
        initToolbar()
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here means a click cannot reach the activity while it is paused;
        // onResume sets a new one.
        back.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        back.setOnClickListener(DispatchingClickListener(this, 7))
    }
}
