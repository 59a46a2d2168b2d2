/*
 * Shows a promotion for the user id given in the intent. Without that extra the activity finishes
 * at once. Otherwise it starts the view model's load in viewModelScope and sets the Compose
 * content to PromotionScaffoldContent.
 */
package com.raldelix.miclaro.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.PromotionViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PromotionActivity : HiltPromotionActivityBase() {

    val viewModel: PromotionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here skips both the load and setContent.
        val userId = intent.getStringExtra(EXTRA_USER_ID) ?: run {
            finish()
            return
        }

        // Each onCreate, including after recreation, launches a new load.
        viewModel.viewModelScope.launch {
            viewModel.load(userId)
        }

        setContent {
            PromotionScaffoldContent(activity = this@PromotionActivity)
        }
    }

    companion object {
        private const val EXTRA_USER_ID = "user_id"
    }
}
