/*
 * Shows the list of frequently asked questions and sends user feedback on a single question. On
 * creation it reads the list from the cache under KEY_FAQS and shows it. If the cache is empty and
 * a connection is available, it shows a loading dialog and hands a FaqsLoadCallback to
 * FaqTaskLauncher. Feedback goes out as a Gson-serialised FaqRegisterFeedback.
 * AssistanceSuccessfulActivity is opened for a result, and an OK result clears the whole fragment
 * back stack.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.FaqAdapter
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.asynctask.faq.FaqTaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.faq.Faq
import com.raldelix.miclaro.entities.faq.FaqFeedback
import com.raldelix.miclaro.entities.faq.FaqRegisterFeedback
import com.raldelix.miclaro.entities.faq.Faqs
import com.raldelix.miclaro.entities.faq.FeedbackResult
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.google.gson.Gson

class FrequentlyAskedQuestionsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_RESULT = Activity.RESULT_CANCELED
    }

    /**
     * Request code for AssistanceSuccessfulActivity, checked again in onActivityResult to tell its
     * result apart from others.
     */
    private val ASSISTANCE_SUCCESSFUL_ACTIVITY_RQ = 0

    /**
     * If the network check fails, this returns without sending and without telling the user. A
     * null comment or null feedback leaves that field unset on the request.
     */
    fun sendFaqFeedback(faq: Faq, feedbackResult: FeedbackResult, comment: String?, feedback: FaqFeedback?) {
        if (!com.bumptech.glide.f_2.isNetworkAvailable(this)) return
        val registerFeedback = FaqRegisterFeedback().apply {
            setFaqId(faq.getId())
            setFeedbackResult(feedbackResult)
            comment?.let { setFeedbackComment(it) }
            feedback?.let { setFeedback(it) }
        }
        // The whole request object becomes a JSON string, which is passed as the request body. The
        // outcome is delivered to FrequentlyAskedQuestionsFeedbackListener.
        val requestBody = Gson().toJson(registerFeedback)
        FaqTaskLauncher(
            this, requestBody,
            FrequentlyAskedQuestionsFeedbackListener(this)
        )
    }

    /**
     * Each call sets a new layout manager and a new adapter on the same RecyclerView, so a later
     * call replaces the list shown before.
     */
    fun showFaqs(faqs: Faqs) {
        val actionListener = DialogActionListener(this, faqs)
        val recyclerView = findViewById<RecyclerView>(R.id.frequently_asked_questions_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = FaqAdapter(
            this, recyclerView,
            faqs.getFaqs(), actionListener
        )
    }

    fun openFeedbackResultScreen(faqFeedbackResult: FeedbackResult) {
        val assistanceIntent = Intent(this, AssistanceSuccessfulActivity::class.java).apply {
            // The action string and the FAQ_FEEDBACK_RESULT extra are how
            // AssistanceSuccessfulActivity receives this feedback result.
            action = "com.raldelix.miclaro.FAQ_FEEDBACK"; putExtra(Extras.FAQ_FEEDBACK_RESULT.toString(), faqFeedbackResult)
        }
        startActivityForResult(assistanceIntent, ASSISTANCE_SUCCESSFUL_ACTIVITY_RQ)
        overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // popBackStackImmediate pops at once, so the count drops on each pass and the loop ends at
        // zero. A deferred pop would leave the count unchanged inside the loop.
        if (requestCode == ASSISTANCE_SUCCESSFUL_ACTIVITY_RQ && resultCode == Activity.RESULT_OK)
            while (supportFragmentManager.backStackEntryCount > 0)
                supportFragmentManager.popBackStackImmediate() // Primul back stack entry din stiva e 0 iar
    } //back button ar trebui apasat de un numar de ori = nr total al backStackEntries

    /**
     * With fragments on the back stack, back removes only the top one. The activity handles back
     * itself only when the count is zero.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) super.onBackPressed()
        else supportFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.frequently_asked_questions_layout)
        initToolbar()
        val jsonData = CacheFacade.getCached(CacheKeys.KEY_FAQS)
        // TextUtils.isEmpty treats null and "" alike, so either value falls through to a fetch.
        // With no cache and no connection, nothing is loaded and the list stays empty.
        if (!TextUtils.isEmpty(jsonData)) showFaqs(faqs = Faqs.fromJson(jsonData))
        else if (checkInternetConnection()) {
            val loadingDialog = LoadingDialog(
                this, R.string.please_wait,
                R.string.quering_information
            )
            loadingDialog.showDialog()
            val callback = FaqsLoadCallback(this, loadingDialog)
            FaqTaskLauncher(this, callback)
        }
        // Logged on every onCreate, including recreation after a configuration change.
        AnalyticsLogger.logEvent2(
            this, AnalyticsTool.ALL,
            getString(R.string.frequently_asked_questions_event_name), null
        )
    }

    override fun getServiceNumber2() = getString(R.string.frequently_asked_questions)

    /**
     * Closing plays the left-to-right slide.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun getToolbarType() = ToolbarType.NAVIGATION

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun onBackButtonClicked2() = onBackPressed()

    override fun onOptionsButtonClicked2() {}

    override fun onActionButtonClicked2() {}
}
