/*
 * Shows one prepaid favorite number with its nickname, and lets the user rename it or go on to
 * replace it with another number. onCreate reads the subscription list from the launching intent,
 * fills the views and logs a visualization event. Click and editor listeners, attached only while
 * resumed, call back through the companion's static forms to enterEditMode, startNicknameUpdate
 * and openChangeSubscription. The isInEditMode flag decides the toolbar type, the title and what
 * back does. A rename runs in UpdateFavoriteNicknameAsyncTask, which changes the shared
 * prepaidFavoriteSubscription, saves it, logs an alias event and leaves edit mode.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscription
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.StringUtils
import app.subscriptions.storage.SubscriptionStorage
import java.util.ArrayList
import java.util.HashMap

class PrepaidFavoriteSubscriptionVisualization : BaseActivity() {

    private lateinit var favoriteSubscriptionNumberView: TextView
    private lateinit var favoriteSubscriptionNickNameView: EditText
    private lateinit var editFavoriteSubscriptionNicknameView: ImageView
    private lateinit var changeFavoriteSubscriptionView: ImageView
    private lateinit var doneEditingButton: Button

    private lateinit var fileManagement: SubscriptionStorage

    /**
     * Toggled only by enterEditMode and exitEditMode. getToolbarType, getServiceNumber2,
     * onBackPressed and onBackButtonClicked2 all branch on it.
     */
    private var isInEditMode = false

    private lateinit var prepaidFavoriteSubscriptionsType: PrepaidFavoriteSubscriptionsType
    private lateinit var prepaidFavoriteSubscription: PrepaidFavoriteSubscription
    private lateinit var subscriptionsList: ArrayList<Subscriptions>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.prepaid_favorite_subscription_visualization_layout)

        // The favorite subscription being shown is the second entry of the received list
        subscriptionsList = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>
        // The cast throws if the entry at index 1 is not a PrepaidFavoriteSubscription, and
        // indexing throws if the list has fewer than two entries.
        prepaidFavoriteSubscription = subscriptionsList[1] as PrepaidFavoriteSubscription
        prepaidFavoriteSubscriptionsType = prepaidFavoriteSubscription.prepaidFavoriteSubscriptionsType
        favoriteSubscriptionNumberView = findViewById(R.id.favorite_subscription_number_view)
        favoriteSubscriptionNickNameView = findViewById(R.id.favorite_subscription_nickname_view)
        editFavoriteSubscriptionNicknameView = findViewById(R.id.edit_favorite_subscription_nickname_view)
        changeFavoriteSubscriptionView = findViewById(R.id.change_favorite_subscription_view)
        doneEditingButton = findViewById(R.id.confirm_button)
        fileManagement = SubscriptionStorage(this)

        initToolbar()

        // SUPER and EXTRA share one icon. Any other type maps to resource 0.
        val favoriteTypeImageResource = when (prepaidFavoriteSubscriptionsType) {
            PrepaidFavoriteSubscriptionsType.SUPER, PrepaidFavoriteSubscriptionsType.EXTRA -> R.drawable.new_super_favorite_icon
            PrepaidFavoriteSubscriptionsType.NORMAL -> R.drawable.new_favorite_icon
            PrepaidFavoriteSubscriptionsType.SMS -> R.drawable.new_favorite_sms_icon
            else -> 0
        }
        findViewById<ImageView>(R.id.favorite_image_view).setImageResource(favoriteTypeImageResource)

        favoriteSubscriptionNumberView.text = prepaidFavoriteSubscription.msisdnFavorite

        // An empty nickname is passed as null, which leaves the field blank. exitEditMode repeats
        // the same rule when it restores the text.
        favoriteSubscriptionNickNameView.setText(
                if (TextUtils.isEmpty(prepaidFavoriteSubscription.serviceNickname)) null
                else prepaidFavoriteSubscription.serviceNickname
        )

        ReboundAnimations.animateViews(
                this, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                findViewById(R.id.favorite_image_view),
                findViewById(R.id.favorite_subscription_number_container),
                findViewById(R.id.favorite_subscription_nickname_container)
        )

        trackScreenEvent(true)
    }

    override fun onResume() {
        super.onResume()
        // Fresh listeners are attached on every resume and cleared in onPause, so no click or
        // editor action reaches this screen while it is paused.
        editFavoriteSubscriptionNicknameView.setOnClickListener(PrepaidFavoriteClickListener(this))
        doneEditingButton.setOnClickListener(PrepaidFavoriteClickListener(this))
        changeFavoriteSubscriptionView.setOnClickListener(PrepaidFavoriteClickListener(this))
        favoriteSubscriptionNickNameView.setOnEditorActionListener(PrepaidFavoriteSearchActionListener(this))
    }

    override fun onPause() {
        super.onPause()
        editFavoriteSubscriptionNicknameView.setOnClickListener(null)
        doneEditingButton.setOnClickListener(null)
        changeFavoriteSubscriptionView.setOnClickListener(null)
        favoriteSubscriptionNickNameView.setOnEditorActionListener(null)
    }

    override fun onBackPressed() {
        // In edit mode, back only cancels the edit. Otherwise the current nickname is returned
        // under EXTRA_SERVICE_NICKNAME, so the caller gets any rename made here.
        if (!isInEditMode) {
            val data = Intent()
            data.putExtra("com.raldelix.miclaro.EXTRA_SERVICE_NICKNAME", prepaidFavoriteSubscription.serviceNickname)
            setResult(RESULT_OK, data)

            finish()
            overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
            super.onBackPressed()
        } else
            exitEditMode()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 28 is the request code that openChangeSubscription starts with. A successful change
        // closes this screen too and reports RESULT_OK upward.
        if (resultCode == RESULT_OK && requestCode == 28) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
        }
    }

    /**
     * Gives the toolbar title: the edit label while editing, otherwise a label chosen by favorite
     * type, with SUPER and EXTRA sharing one. Any other type gives an empty string.
     */
    override fun getServiceNumber2(): String {
        if (isInEditMode) {
            return getString(R.string.edit)
        }
        return when (prepaidFavoriteSubscriptionsType) {
            PrepaidFavoriteSubscriptionsType.SUPER, PrepaidFavoriteSubscriptionsType.EXTRA ->
                getString(R.string.super_favorite_voice)
            PrepaidFavoriteSubscriptionsType.SMS ->
                getString(R.string.super_favorites_SMS)
            PrepaidFavoriteSubscriptionsType.NORMAL ->
                resources.getString(R.string.product_exchange_benefit_favorites)
            else -> ""
        }
    }

    override fun getNavigationIcon(): Drawable? = null


    /**
     * Disables the field and resets its text to the stored nickname, so unsaved typing is
     * discarded. initToolbar runs after the flag is cleared, because getToolbarType and
     * getServiceNumber2 read it.
     */
    fun exitEditMode() {
        isInEditMode = false
        doneEditingButton.visibility = View.GONE
        favoriteSubscriptionNickNameView.isEnabled = false
        favoriteSubscriptionNickNameView
                .setText(if (TextUtils.isEmpty(prepaidFavoriteSubscription.serviceNickname)) null else prepaidFavoriteSubscription.serviceNickname)

        initToolbar()
    }

    override fun getActionIcon(): Drawable? = null

    override fun getToolbarType(): ToolbarType = if (isInEditMode) ToolbarType.EDIT else ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {
        if (isInEditMode)
            exitEditMode()
        else
            onBackPressed()
    }

    override fun onActionButtonClicked2() {}

    fun enterEditMode() {
        isInEditMode = true
        // The flag is set every time, but the field setup runs only on the first entry. A repeated
        // click therefore does not reselect the text or reopen the keyboard.
        if (!favoriteSubscriptionNickNameView.isEnabled) {
            favoriteSubscriptionNickNameView.isEnabled = true
            // Moves the cursor to the end and then selects all the text, so the first keystroke
            // replaces the whole nickname.
            favoriteSubscriptionNickNameView.setSelection(favoriteSubscriptionNickNameView.text.length)
            favoriteSubscriptionNickNameView.selectAll()
            AppUtils.setSoftKeyboardVisible(this, favoriteSubscriptionNickNameView, true)

            initToolbar()
            doneEditingButton.visibility = View.VISIBLE
        }
    }

    fun startNicknameUpdate() {
        // The nickname is trimmed before the task compares it, so "  Mom " and "Mom" count as
        // equal.
        UpdateFavoriteNicknameAsyncTask().execute(favoriteSubscriptionNickNameView.text.toString().trim())
    }

    fun openChangeSubscription() {
        // Does nothing if the intent carried no extras. Otherwise it forwards them all, replacing
        // EXTRA_SERVICE with a list built from the first entry and the shown favorite.
        val rec = intent.extras
        if (rec != null) {
            val intent = Intent(this, RequestServiceNumberActivity::class.java)
            intent.action = "com.raldelix.miclaro.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION"
            intent.putExtras(rec)
            intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE",
                    Subscriptions.getSubscriptionsList(subscriptionsList[0], prepaidFavoriteSubscription))

            startActivityForResult(intent, 28)
            overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible)
        }
    }

    /**
     * A failed save is shown to the user as a long toast with the exception message. It is not
     * rethrown.
     */
    private fun saveSubscription(subscription: PrepaidFavoriteSubscription) {
        try {
            fileManagement.saveSubscriptionNickname(subscription)
        } catch (ex: Exception) {
            Toast.makeText(this, ex.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * true logs the visualization event and false logs the alias-updated event. Both carry the
     * favorite type's toString under the type parameter.
     */
    fun trackScreenEvent(isSubscriptionVisualizationEvent: Boolean) {
        val argumentsMap = HashMap<String, String>()
        val eventName: String
        if (isSubscriptionVisualizationEvent) {
            eventName = getString(R.string.prepaid_favorite_subscription_visualization_event_name)
        } else
            eventName = getString(R.string.prepaid_favorite_subscription_alias_updated_event_name)

        argumentsMap[getString(R.string.type_event_param)] = prepaidFavoriteSubscriptionsType.toString()
        AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL, eventName, argumentsMap)
    }

    companion object {
        /* Static forms of the screen's members, for its Java callbacks and listeners. */
        @JvmStatic
        fun isInEditMode(activity: PrepaidFavoriteSubscriptionVisualization): Boolean = activity.isInEditMode

        @JvmStatic
        fun getSubscriptionsList(activity: PrepaidFavoriteSubscriptionVisualization): ArrayList<Subscriptions> = activity.subscriptionsList

        @JvmStatic
        fun openChangeSubscription(activity: PrepaidFavoriteSubscriptionVisualization) = activity.openChangeSubscription()

        @JvmStatic
        fun startNicknameUpdate(activity: PrepaidFavoriteSubscriptionVisualization) = activity.startNicknameUpdate()

        @JvmStatic
        fun enterEditMode(activity: PrepaidFavoriteSubscriptionVisualization) = activity.enterEditMode()

        @JvmStatic
        fun getPrepaidFavoriteSubscriptionsType2(activity: PrepaidFavoriteSubscriptionVisualization): PrepaidFavoriteSubscriptionsType =
            activity.prepaidFavoriteSubscriptionsType

        const val DEFAULT_VALUE = 0
    }

    inner class UpdateFavoriteNicknameAsyncTask : AsyncTask<String, Void, String>() {
        /**
         * Suffix used to build the log tag when a nickname-file deletion fails.
         */
        private val innerClassName = "." + UpdateFavoriteNicknameAsyncTask::class.java.simpleName

        /**
         * Returns one of three results. It returns "" if the trimmed text equals the current
         * nickname, or the new nickname if it is non-empty and different. If the text is empty, it
         * returns the service number, after clearing the nickname and trying to delete its file.
         * Example: current "Mom", typed "" gives the service number, so onPostExecute skips the
         * save.
         */
        override fun doInBackground(vararg nickname: String?): String? {
            val nicknameToSave = nickname[0]
            if (nicknameToSave != prepaidFavoriteSubscription.serviceNickname) {
                return if (!nicknameToSave!!.isEmpty()) {
                    prepaidFavoriteSubscription.serviceNickname = nicknameToSave
                    nicknameToSave
                } else {
                    val number = prepaidFavoriteSubscription.serviceNumber
                    prepaidFavoriteSubscription.serviceNickname = ""
                    try {
                        fileManagement.deleteNicknameFile2(prepaidFavoriteSubscription.serviceNumber)
                    } catch (ex: Exception) {
                        // A deletion failure is only logged. The nickname stays cleared in memory.
                        AppUtils.log(Log.ERROR, this@PrepaidFavoriteSubscriptionVisualization::class.java.name + innerClassName
                                + ".doInBackground() - ex.getMessage()", ex.message)
                    }
                    number
                }
            } else
                return ""
        }

        override fun onPostExecute(nickname: String?) {
            super.onPostExecute(nickname)
            // Saves only when the task returned a new, non-empty nickname. The "" (unchanged)
            // result and the service-number (cleared) result both skip the save. The event and the
            // exit from edit mode follow every time.
            if (!StringUtils.isEmpty(nickname) && nickname != prepaidFavoriteSubscription.serviceNumber)
                saveSubscription(prepaidFavoriteSubscription)

            trackScreenEvent(false)
            exitEditMode()
        }
    }
}
