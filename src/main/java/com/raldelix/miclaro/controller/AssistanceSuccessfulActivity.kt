/*
 * A confirmation screen shown after an assistance action. The intent action chooses the button
 * label, the toolbar title, the message and the result that is returned. For the five known
 * actions, onCreate fetches a CMS message with an AssistanceCmsCallback. Any other action sets a
 * local text through updateMessage and returns early. Both paths animate the message and the
 * button. onDialogConfirmed returns RESULT_OK, and for outage reports it adds the raw service
 * number.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.entities.faq.FeedbackResult
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageElement
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.HtmlUtils

class AssistanceSuccessfulActivity : BaseActivity() {

    lateinit var animationView: ImageView
    lateinit var mMessage: TextView
    lateinit var mMessageDeleteAccount: TextView
    lateinit var relativeLayout: RelativeLayout
    private lateinit var mActionButton: Button
    /**
     * Null when the feedback extra is absent. It chooses the FAQ message key and the text in
     * updateMessage.
     */
    private var mFeedbackResult: FeedbackResult? = null

    /**
     * Assigned only when the service extra is present. onDialogConfirmed reads it for the outage
     * action, so that action needs the extra.
     */
    private lateinit var subscription: Subscriptions

    /**
     * Fills the template with the case ID first and the due date, formatted as a long date,
     * second, then renders the result as HTML. For example, a template of "Case %s, solved by %s"
     * yields the case ID and the formatted date in that order. Without an outage element in the
     * intent, the message is left as it was.
     */
    fun showOutageMessage(messageTemplate: String) {
        val outageElement = intent.getParcelableExtra<OutageElement>("com.raldelix.miclaro.OUTAGE_ELEMENT")
        if (outageElement != null) {
            val resolutionDate = StringFormatter.formatString(this, outageElement.dueDate, StringFormatter.FormatType.LONG_DATE_FORMAT)
            val message = String.format(messageTemplate, outageElement.caseID, resolutionDate)
            mMessage.text = HtmlUtils.fromHtml(message)
        }
    }

    /**
     * Read from intent.action in onCreate. The !! throws if the intent has no action.
     */
    lateinit var excecutedAction: String

    /**
     * For outage reports, the result intent carries the same action and the raw service number.
     * Every other action returns RESULT_OK with no data.
     */
    override fun onDialogConfirmed() {
        if (excecutedAction == "com.raldelix.miclaro.CREATE_OUTAGE_REPORT") {
            val intent = Intent()
            intent.action = excecutedAction
            intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscription.rawServiceNumber)
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    /**
     * Only the failure-report and account-deletion actions get a title. All others get an empty
     * string.
     */
    override fun getServiceNumber2(): String {
        return when (excecutedAction) {
            "com.raldelix.miclaro.REPORT_FAILURE_HELP_OPTION" -> getString(R.string.report_failures_title)
            "com.raldelix.miclaro.FAQ_FEEDBACK_DELETE" -> getString(R.string.confirmation)
            else -> ""
        }
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.TRANSACTION_PERFORMED
    }

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    /**
     * Both feedback results show the same thanks text. Without a result, the text depends on
     * whether the action is an outage report.
     */
    fun updateMessage() {
        when (mFeedbackResult) {
            FeedbackResult.POSITIVE -> {
                mMessage.text = getString(R.string.thanks_for_you_comment)
            }

            FeedbackResult.NEGATIVE -> {
                mMessage.text = getString(R.string.thanks_for_you_comment)
            }

            else -> {
                if ("com.raldelix.miclaro.CREATE_OUTAGE_REPORT" == excecutedAction) {
                    mMessage.text = getString(R.string.default_request_successful_message)
                } else {
                    mMessage.setText(R.string.thanks_send_message_successful)
                }
            }
        }
    }

    /**
     * Back does nothing, so the screen closes only through code such as onDialogConfirmed.
     */
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.assistance_successful_layout)

        excecutedAction = intent.action!!
        mMessage = findViewById(R.id.comment)
        mMessageDeleteAccount = findViewById(R.id.comment_delete_account)
        mActionButton = findViewById(R.id.continue_button)
        animationView = findViewById(R.id.animation_view)
        relativeLayout = findViewById(R.id.container)
        // The failure report shows "finish", account deletion shows "continue", and every other
        // action shows "accept".
        if (excecutedAction == "com.raldelix.miclaro.REPORT_FAILURE_HELP_OPTION") {
            mActionButton.text = getString(R.string.finish)
        } else if (excecutedAction == "com.raldelix.miclaro.FAQ_FEEDBACK_DELETE") {
            mActionButton.text = getString(R.string.continue_text)
        } else {
            mActionButton.text = getString(R.string.accept)
        }
        mFeedbackResult = intent.getSerializableExtra(ActivityConstants.Extras.FAQ_FEEDBACK_RESULT.toString()) as FeedbackResult?
        if (intent != null && intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null) {
            subscription = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions
        }

        initToolbar()

        // Each known action maps to a CMS message key. FAQ_FEEDBACK without a recognised result
        // leaves the key empty.
        var messagekey = ""
        when (excecutedAction) {
            "com.raldelix.miclaro.REPORT_FAILURE_HELP_OPTION" -> {
                messagekey = CmsMessageInformation.SUCCESSFUL_REPORT_FAILURE_FROM_HELP_OPTION.value
            }

            "com.raldelix.miclaro.FAQ_FEEDBACK" -> {
                messagekey = when {
                    mFeedbackResult == FeedbackResult.POSITIVE -> CmsMessageInformation.FAQ_HELPFUL_MESSAGE.value
                    mFeedbackResult == FeedbackResult.NEGATIVE -> CmsMessageInformation.FAQ_NOT_HELPFUL_MESSAGE.value
                    else -> ""
                }
            }

            "com.raldelix.miclaro.CHANGE_PASSWORD_WITH_TOKEN" -> {
                messagekey = CmsMessageInformation.SUCCESSFUL_CHANGE_PASSWORD_WITH_TOKEN.value
            }

            "com.raldelix.miclaro.CREATE_OUTAGE_REPORT" -> {
                messagekey = CmsMessageInformation.SUCCESSFUL_CREATE_OUTAGE_REPORT.value
            }

            "com.raldelix.miclaro.FAQ_FEEDBACK_DELETE" -> {
                messagekey = CmsMessageInformation.SUCCESS_DELETING_ACCOUNT.value
            }

            else -> {
                // Unknown actions use the local text and skip the CMS task by returning here.
                updateMessage()
                ReboundAnimations.animate(this, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, mMessage, mActionButton)
                return
            }
        }

        // The callback keeps the key so it can find its message in the task result.
        val cmsMessageCallback = AssistanceCmsCallback(this, messagekey)
        TaskLauncher(this, messagekey, cmsMessageCallback, true)
        ReboundAnimations.animate(this, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, mMessage, mActionButton)
    }

    /**
     * The continue listener is attached only while the screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        mActionButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        mActionButton.setOnClickListener(AssistanceSuccessfulContinueListener(this))
    }

    companion object {
        /* Static forms of the screen's views and state, for the Java callbacks that fill it. */
        @JvmStatic
        fun getAnimationView(activity: AssistanceSuccessfulActivity): ImageView = activity.animationView

        @JvmStatic
        fun getMessageView(activity: AssistanceSuccessfulActivity): TextView = activity.mMessage

        @JvmStatic
        fun getSecondaryMessageView(activity: AssistanceSuccessfulActivity): TextView = activity.mMessageDeleteAccount

        /** The screen's container, whose children are laid out again for some actions. */
        @JvmStatic
        fun getAssistanceComplete(activity: AssistanceSuccessfulActivity): RelativeLayout = activity.relativeLayout

        /** The intent action the screen was opened with, or null before onCreate has read it. */
        @JvmStatic
        fun getExecutedAction(activity: AssistanceSuccessfulActivity): String? =
            if (activity::excecutedAction.isInitialized) activity.excecutedAction else null

        /**
         * Same as getExecutedAction, under the field's own spelling.
         */
        @JvmStatic
        fun getExcecutedAction(activity: AssistanceSuccessfulActivity): String? = getExecutedAction(activity)

        /**
         * Static form of showOutageMessage, for the callbacks that supply the template.
         */
        @JvmStatic
        fun showOutageMessage(activity: AssistanceSuccessfulActivity, messageTemplate: String) =
            activity.showOutageMessage(messageTemplate)
    }
}
