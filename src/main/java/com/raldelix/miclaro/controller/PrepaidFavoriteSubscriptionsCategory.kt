/*
 * Lists the three favorite categories (SUPER, SMS and NORMAL, in that order) for the user to pick
 * from, and logs a category-query event on open. Each row gets the same ActionListener, built with
 * this screen and 17. The toolbar's info button opens PrepaidFavoriteSubscriptionsInformation, and
 * a successful result for request 43 is passed back to this screen's caller.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.PrepaidFavoriteSubscriptionsAdapter
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType
import com.raldelix.miclaro.types.ToolbarType
import java.util.ArrayList

class PrepaidFavoriteSubscriptionsCategory : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.prepaid_favorite_subscriptions_category)

        initToolbar()

        val clickListener = ActionListener(this, 17)

        val recyclerView = findViewById<RecyclerView>(R.id.favorite_subscription_recycler_view).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PrepaidFavoriteSubscriptionsCategory)
        }

        // EXTRA is not offered here, although the visualization screen handles it.
        val prepaidFavoriteSubscriptionsTypeList = ArrayList<PrepaidFavoriteSubscriptionsItem>().apply {
            // Each item gets an icon, a display label and the type it stands for.
            add(PrepaidFavoriteSubscriptionsItem(this@PrepaidFavoriteSubscriptionsCategory,
                    R.drawable.new_super_favorite_icon_32dp, resources.getString(R.string.super_favorite_voice_upper_camel_case),
                    PrepaidFavoriteSubscriptionsType.SUPER))
            add(PrepaidFavoriteSubscriptionsItem(this@PrepaidFavoriteSubscriptionsCategory,
                    R.drawable.new_sms_favorite_icon_32dp, resources.getString(R.string.super_favorites_SMS_upper_camel_case),
                    PrepaidFavoriteSubscriptionsType.SMS))
            add(PrepaidFavoriteSubscriptionsItem(this@PrepaidFavoriteSubscriptionsCategory,
                    R.drawable.new_favorite_number_icon_32dp, resources.getString(R.string.product_exchange_benefit_favorites),
                    PrepaidFavoriteSubscriptionsType.NORMAL))
        }


        recyclerView.adapter = PrepaidFavoriteSubscriptionsAdapter(this, prepaidFavoriteSubscriptionsTypeList, recyclerView, clickListener)

        AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL,
                getString(R.string.prepaid_favorite_subscriptions_query_categories_event_name), null)
    }

    override fun getServiceNumber2(): String = getString(R.string.product_exchange_benefit_favorites)

    override fun getNavigationIcon(): Drawable? = com.bumptech.glide.h_2.getDrawable(this, R.drawable.info_icon)

    override fun getActionIcon(): Drawable? = null

    override fun getToolbarType(): ToolbarType = ToolbarType.INFO

    override fun onOptionsButtonClicked2() {
        startActivity(Intent(this, PrepaidFavoriteSubscriptionsInformation::class.java))
        overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible)
    }

    override fun onBackButtonClicked2() = onBackPressed()

    override fun onActionButtonClicked2() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is set before super runs and before this screen finishes. A successful
        // request 43 is then reported as RESULT_OK to whoever opened this screen, while other
        // results leave the result unset.
        if (resultCode == RESULT_OK && requestCode == 43)
            setResult(Activity.RESULT_OK)

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Closes with a slide-down transition, matching the bottom-up entry used when the information
     * screen is opened from here.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
