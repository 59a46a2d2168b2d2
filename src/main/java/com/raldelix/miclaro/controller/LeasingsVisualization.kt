/*
 * Lists leasings from the intent in a RecyclerView through a LeasingsAdapter, with an
 * ActionListener built from this activity and 9. Both the toolbar back button and system back end
 * in onDialogConfirmed, which closes the screen with a slide to the bottom.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.LeasingsAdapter
import com.raldelix.miclaro.entities.balance.planes.Leasings
import com.raldelix.miclaro.types.ToolbarType

/**
 * Lists every leasing from the "com.raldelix.miclaro.LEASINGS" extra. The cast throws if that extra
 * is missing.
 */
class LeasingsVisualization : BaseActivity() {

    companion object {
        const val DEFAULT_RESULT = Activity.RESULT_CANCELED
    }

    override fun onDialogConfirmed() {
        this.finish()
        this.overridePendingTransition(
            R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom
        )
    }

    override fun getServiceNumber2() = this.getString(R.string.leasing_alternate_description)

    override fun getToolbarType() = ToolbarType.NAVIGATION

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onOptionsButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        this.onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        this.setContentView(R.layout.leasings_visualization_layout)
        this.initToolbar()
        // The whole Leasings object goes to the adapter, which gets the ActionListener for item
        // actions.
        val leasings = this.intent.getSerializableExtra("com.raldelix.miclaro.LEASINGS") as Leasings
        val actionListener = ActionListener(this, 9)
        val recyclerView = this.findViewById<RecyclerView>(R.id.leasings_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = LeasingsAdapter(
            this, leasings, recyclerView,
            actionListener
        )
    }
}
