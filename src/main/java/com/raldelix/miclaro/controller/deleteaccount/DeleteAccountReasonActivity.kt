/*
 * Shows the delete-account reasons screen. On creation it shows a loading dialog, starts an FAQ
 * task whose callback gets both this activity and that dialog, sets up the toolbar and logs an
 * analytics event. Back navigation pops pushed fragments one at a time and closes the activity
 * with a slide-down transition only once the fragment back stack is empty.
 */
package com.raldelix.miclaro.controller.deleteaccount

import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.activity.enableEdgeToEdge

import analytics.AnalyticsLogger
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.asynctask.faq.FaqTaskLauncher
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.types.ToolbarType

class DeleteAccountReasonActivity : BaseActivity() {

    override fun onDialogConfirmed() {
        // finish runs before overridePendingTransition so that the exit animation applies to this
        // closing activity.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.delete_account)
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
        // Zero entries means no fragment sits above the first screen, so back leaves the activity
        // instead of popping; with two entries, two presses pop and a third closes.
        if (supportFragmentManager.backStackEntryCount == DEFAULT_VALUE) {
            onDialogConfirmed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContentView(R.layout.qualification_reason_activity)
        // The dialog is shown before the task starts and is handed to DeleteReasonsCallback; this
        // activity keeps no reference of its own with which to close it.
        val loadingDialog = LoadingDialog(this, R.string.please_wait, R.string.quering_information)
        loadingDialog.showDialog()
        FaqTaskLauncher(this, DeleteReasonsCallback(this, loadingDialog))
        initToolbar()
        AnalyticsLogger.logEvent2(this, AnalyticsTool.ALL, getString(R.string.delete_account_event_name), null)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
