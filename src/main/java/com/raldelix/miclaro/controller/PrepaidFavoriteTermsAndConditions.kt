/*
 * Shows the prepaid favorite terms and conditions, fetched by one content code. The code read from
 * resources goes both to PrepaidTermsCallback and to TaskLauncher, and an analytics event is
 * logged on open. The toolbar is plain navigation with an empty title, and back leaves with a
 * left-to-right slide.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.types.ToolbarType

class PrepaidFavoriteTermsAndConditions : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.prepaid_favorite_terms_and_conditions)

        initToolbar()

        // The same code is passed to both the callback and the launcher, so the callback can find
        // its text in the result.
        val termsCode = getString(R.string.cms_mobile_prepaid_favorite_terms)
        val termsCallback = PrepaidTermsCallback(this, termsCode)

        TaskLauncher(this, termsCode, termsCallback, true)

        AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.prepaid_favorite_subscriptions_terms_and_conditions_event_name), null)
    }

    override fun getServiceNumber2(): String = ""

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() = onBackPressed()

    override fun onActionButtonClicked2() {}

    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
