/*
 * Shows reclamation details. On creation it sets the title and starts a TaskLauncher with two CMS
 * message keys and a ReclamationDetailsTaskListener that holds this activity. The back button's
 * listener is attached in onResume and removed in onPause, so back clicks are dispatched only
 * while the screen is resumed. Every back path ends in onDialogConfirmed, which finishes with a
 * right-side transition.
 */
package com.raldelix.miclaro.controller.inquiry

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.enableEdgeToEdge

import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.DispatchingClickListener
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.types.ToolbarType

class ReclamationDetailsActivity : BaseActivity() {

    /**
     * Both views stay nullable because findViewById returns null when the layout has no such id;
     * every use checks for null first.
     */
    private var navBarTitle: TextView? = null
    private var backButton: ImageButton? = null

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_from_right)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.reclamation_details)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {
    }

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {
    }

    override fun onBackPressed() {
        // onDialogConfirmed runs after the default back handling so its finish and transition pair
        // replace the default exit animation.
        super.onBackPressed()
        onDialogConfirmed()
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContentView(R.layout.reclamation_details_layout)
        navBarTitle = findViewById<TextView?>(R.id.title)
        backButton = findViewById<ImageButton?>(R.id.back)

        if (navBarTitle != null) {
            navBarTitle!!.text = getString(R.string.reclamation_details)
        }

        // The keys are the string values of two CmsMessageInformation entries, listed in this
        // order for the task to request.
        val cmsKeys: ArrayList<String> = ArrayList()
        cmsKeys.add(CmsMessageInformation.GREEN_CIRCLE_CHECK.value)
        cmsKeys.add(CmsMessageInformation.CREDIT_APPLIED_DISCLAIMER.value)

        val taskCallback = ReclamationDetailsTaskListener(this)
        TaskLauncher(this, cmsKeys, taskCallback, true)
    }

    public override fun onPause() {
        super.onPause()
        if (backButton != null){
            // Clearing the listener while paused keeps a click from dispatching to an activity
            // that is leaving the foreground.
            backButton!!.setOnClickListener(null)
        }
    }

    public override fun onResume() {
        super.onResume()
        if (backButton != null) {
            // A new listener is created on each resume because onPause cleared the previous one.
            backButton!!.setOnClickListener(DispatchingClickListener(this, 6))
        }
    }
}
