/*
 * Hosts a HelpFragment and serves as its ToolbarHost, routing the back button and the title text
 * of a hand-built title bar. onCreate inflates help_activity_layout and looks up main_container
 * and title_bar. If either view is missing it throws NullPointerException with that view's
 * resource name. It then adds the fragment with a BOTTOM_TO_TOP rebound argument. Leaving plays a
 * slide to the bottom.
 */
package com.raldelix.miclaro.controller

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.ui.activities.ToolbarHost
import com.raldelix.miclaro.ui.fragments.HelpFragment
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.AppUtilities
import app.ui.binding.MainLayoutBinding
import app.ui.binding.TitleBarBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpActivity : HiltHelpActivityBase(), ToolbarHost {

    /**
     * Assigned in onCreate. Any ToolbarHost call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainLayoutBinding

    override fun resetToolbar() {}

    override fun setNavigationListener(listener: View.OnClickListener) {
        binding.titleBar.back.setOnClickListener(listener)
    }

    /**
     * The mode argument is ignored: every call tints the back icon red and resets the title to the
     * help string.
     */
    override fun setToolbarMode(toolbarMode: ToolbarFactoryMode) {
        binding.titleBar.back.setColorFilter(ContextCompat.getColor(this, R.color.red))
        binding.titleBar.title.text = getString(R.string.help)
    }

    override fun setTitle(title: String) {
        binding.titleBar.title.text = title
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val inflatedView = layoutInflater.inflate(R.layout.help_activity_layout, null /* root view */,
            false /* attach to root */)
        (AppUtilities.findChildViewById(R.id.main_container, inflatedView) as FrameLayout?)?.let { mainContainer ->
            val rootView = inflatedView as RelativeLayout
            AppUtilities.findChildViewById<View>(R.id.title_bar, inflatedView)?.let {
                binding = MainLayoutBinding(rootView, mainContainer, rootView,
                    TitleBarBinding.bind(it))
                setContentView(binding.getRoot())
            } ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.title_bar)
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.main_container)
        )
        // Tells HelpFragment which rebound direction to use, matching the bottom exit in
        // onBackPressed.
        val arguments = Bundle().apply {
            putSerializable(
                Extras.REBOUND_ANIMATOR_TYPE.toString(),
                ReboundAnimatorType.BOTTOM_TO_TOP
            )
        }
        val helpFragment = HelpFragment().apply { setArguments(arguments) }
        val supportFragmentManager = supportFragmentManager
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the fragment it already held, and adding another would stack a duplicate in
        // main_container.
        if (savedInstanceState == null) androidx.compose.material3.b_2.z(supportFragmentManager, supportFragmentManager).apply {
            add(binding.mainContainer.id, helpFragment, null)
            commit()
        }
    }
}
