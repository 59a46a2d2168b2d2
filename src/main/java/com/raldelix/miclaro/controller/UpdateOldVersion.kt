/*
 * Shows an app-update prompt whose texts come from three CMS codes that a TaskLauncher fetches in
 * onCreate. showUpdateMessage reads the ApplicationInformation extra and the response map, which
 * is keyed by those codes. It picks one of two modes. Forced mode shows only the update-now text
 * and the update button. Suggestion mode also shows the remaining days and the ignore button, and
 * stores the next warning date encrypted in preferences. Button listeners are set on resume and
 * cleared on pause, and back acts only when the ignore button is visible.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.entities.application.ApplicationInformation
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.HtmlUtils
import org.joda.time.DateTime
import com.raldelix.miclaro.utilities.AppUtils

open class UpdateOldVersion : BaseActivity() {
    private lateinit var mUpdateButton: Button
    private lateinit var mIgnoreButton: Button
    /**
     * These three codes are resource strings read in onCreate. They are both the codes fetched and
     * the keys looked up in showUpdateMessage, so that call needs onCreate to have run.
     */
    private lateinit var CMS_CODE_UPDATE_SUGGESTION: String
    private lateinit var CMS_CODE_UPDATE_DAYS_LEFT: String
    private lateinit var CMS_CODE_UPDATE_NOW: String
    private lateinit var mTitleText: TextView
    private lateinit var mDayLeftText: TextView

    final override fun getActionIcon(): Drawable? {
        return null
    }

    final override fun getNavigationIcon(): Drawable? {
        return null
    }

    final override fun getServiceNumber2(): String {
        return ""
    }

    final override fun getToolbarType(): ToolbarType {
        return ToolbarType.TRANSACTION_PERFORMED
    }

    final override fun onActionButtonClicked2() {
    }

    final override fun onBackButtonClicked2() {
    }

    final override fun onOptionsButtonClicked2() {
    }

    final override fun onBackPressed() {
        // Back never calls super: it behaves as the ignore button when that button is shown and
        // does nothing in forced mode, so back cannot dismiss a forced prompt.
        if (mIgnoreButton.visibility == View.VISIBLE) {
            mIgnoreButton.performClick()
        }
    }

    final override fun onDialogConfirmed() {
        // Confirming a dialog closes the prompt with the slide-down exit transition.
        this.finish()
        this.overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.update_old_version_layout)

        mUpdateButton = findViewById(R.id.update_button)
        mIgnoreButton = findViewById(R.id.ignore_button)
        mTitleText = findViewById(R.id.informative_message)
        mDayLeftText = findViewById(R.id.informative_message_days_left)

        CMS_CODE_UPDATE_SUGGESTION = getString(R.string.cms_mobile_forced_update_suggestion)
        CMS_CODE_UPDATE_DAYS_LEFT = getString(R.string.cms_mobile_forced_update_days_left)
        CMS_CODE_UPDATE_NOW = getString(R.string.cms_mobile_forced_update_now)

        this.initToolbar()

        // The three codes are passed in the order update-now, days-left, suggestion.
        val codesToLaunch = ArrayList<String>()

        codesToLaunch.add(CMS_CODE_UPDATE_NOW)
        codesToLaunch.add(CMS_CODE_UPDATE_DAYS_LEFT)
        codesToLaunch.add(CMS_CODE_UPDATE_SUGGESTION)

        val callback = UpdateOldVersionCallback(this)

        // The callback holds this activity and receives the launcher's result.
        TaskLauncher(this, codesToLaunch, callback, true)
    }

    final override fun onPause() {
        super.onPause()
        mUpdateButton.setOnClickListener(null)
        mIgnoreButton.setOnClickListener(null)
    }

    final override fun onResume() {
        super.onResume()
        // Both buttons share one listener class and are told apart by the second argument, 0 for
        // update and 1 for ignore. The listeners are recreated on every resume.
        mUpdateButton.setOnClickListener(
            UpdateOldVersionClickListener(
                this,
                0
            )
        )
        mIgnoreButton.setOnClickListener(
            UpdateOldVersionClickListener(
                this,
                1
            )
        )
    }

    companion object {
        /** The neutral value that the screen's Java listeners start from. */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showUpdateMessage(activity: UpdateOldVersion, response: HashMap<String, String>) {
            val applicationInformation: ApplicationInformation? =
                activity.intent.getParcelableExtra("com.raldelix.miclaro.APPLICATION_INFORMATION")
            // A code missing from the response becomes empty text instead of failing.
            val updateWarning = response[activity.CMS_CODE_UPDATE_NOW] ?: ""
            val daysLeft = response[activity.CMS_CODE_UPDATE_DAYS_LEFT] ?: ""
            val forcedUpdate = response[activity.CMS_CODE_UPDATE_SUGGESTION] ?: ""

            // Without the ApplicationInformation extra nothing is changed, so the views keep their
            // layout values.
            if (applicationInformation != null) {
                // Forced mode covers a blacklisted version or zero or negative remaining days. For
                // example, remainingDays 0 lands here even when the version is not blacklisted,
                // and hides the ignore button and days text.
                if (applicationInformation.isBlacklisted || applicationInformation.remainingDays <= 0) {
                    activity.mIgnoreButton.visibility = View.GONE
                    activity.mDayLeftText.visibility = View.GONE
                    activity.mTitleText.text = HtmlUtils.fromHtml(updateWarning)
                    val saltaux = activity.getString(R.string.up_salt)
                    val lastUpdate =
                        AppUtils.readEncryptedPref(
                            "com.raldelix.miclaro.UPDATE_APPLICATION_VERSION_PREFERENCES",
                            "com.raldelix.miclaro.UPDATE_APPLICATION_VERSION",
                            saltaux,
                            activity
                        )
                    if (lastUpdate != null) {
                        AppUtils.storeEncryptedString(
                            "com.raldelix.miclaro.UPDATE_APPLICATION_VERSION_PREFERENCES",
                            "com.raldelix.miclaro.UPDATE_APPLICATION_VERSION",
                            saltaux,
                            activity
                        )
                    }
                } else {
                    activity.mIgnoreButton.visibility = View.VISIBLE
                    val remainingDaysString = applicationInformation.remainingDays.toString()
                    // "{@XX}" is the placeholder for the remaining days in the CMS text
                    val daysLeftString =
                        if (!TextUtils.isEmpty(daysLeft)) daysLeft.replace(
                            "{@XX}",
                            remainingDaysString
                        ) else daysLeft
                    activity.mDayLeftText.text = HtmlUtils.fromHtml(daysLeftString)
                    // In suggestion mode the title shows the text fetched for the suggestion code.
                    activity.mTitleText.text = HtmlUtils.fromHtml(forcedUpdate)
                    val updateCycleDays = applicationInformation.updateWarnCycle
                    // The next warning date is the start of the day updateWarnCycle days from now.
                    // For example, a cycle of 3 read at any hour on a Monday gives Thursday at
                    // 00:00 in the default time zone.
                    val updateDate =
                        DateTime.now().plusDays(updateCycleDays.toInt()).withTimeAtStartOfDay()
                    val saltString = activity.getString(R.string.up_salt)
                    // Stored encrypted with the up_salt string under the same preference file and
                    // key that the forced branch reads.
                    AppUtils.storeEncryptedEntry(
                        activity,
                        "com.raldelix.miclaro.UPDATE_APPLICATION_VERSION_PREFERENCES",
                        "com.raldelix.miclaro.UPDATE_APPLICATION_VERSION",
                        updateDate.toString(),
                        saltString
                    )
                }
            }
        }
    }
}
