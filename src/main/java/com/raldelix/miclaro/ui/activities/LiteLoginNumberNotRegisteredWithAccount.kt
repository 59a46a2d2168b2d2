package com.raldelix.miclaro.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.raldelix.miclaro.R
import com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Shown to a lite user whose number has no full account: a prompt to register now or to leave.
 * Register opens RegisterActivity (request code 11); a successful registration is passed back to
 * the screen that opened this one, which then finishes.
 */
@AndroidEntryPoint
class LiteLoginNumberNotRegisteredWithAccount : HiltLiteLoginNumberBase() {

    val viewModel: CmsContentViewModel2 by ViewModelLazy(
        CmsContentViewModel2::class,
        AccountViewModelStoreProvider(this),
        AccountViewModelFactoryProvider(this),
        AccountCreationExtrasProvider(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Commands from the view model are collected while the screen is started.
        lifecycleScope.launch(block = AccountStateCollector(this))

        setContent {
            LiteLoginNotRegisteredThemeContent(this)()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a completed registration (request code 11) closes this screen, handing the result
        // on to the caller.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
            overridePendingTransition(
                R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_fade_out_animation
            )
        }
    }

    /**
     * Back does nothing: the prompt is left through its own buttons.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
    }
}
