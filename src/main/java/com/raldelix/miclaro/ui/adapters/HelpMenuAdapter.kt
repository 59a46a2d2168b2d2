/*
 * Each row is built in code rather than from a layout: a padded vertical LinearLayout holding a
 * title TextView and a description TextView. The view holder keeps both views, so binding only
 * sets text, visibility, the click listener and the entry animators. The companion's getCallback
 * hands out the private onItemPressed to code outside the class.
 */
package com.raldelix.miclaro.ui.adapters

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.adapters.ForwardingClickListener
import com.raldelix.miclaro.animations.AnimatorViewHelper
import com.raldelix.miclaro.animations.ReboundAnimatorManager
import com.raldelix.miclaro.entities.HelpMenuItem
import com.raldelix.miclaro.entities.HelpMenuItemType

/**
 * The options of the help screen: each row shows the option's title and, when it has one, its
 * description. A tap reports the option's type to onItemPressed (through ForwardingClickListener
 * kind 20). Rows slide in with the rebound animators the first time they are shown.
 */
class HelpMenuAdapter(
    private val animatorManager: ReboundAnimatorManager,
    private val animatorHelper: AnimatorViewHelper,
    private val listData: List<HelpMenuItem>,
    private val onItemPressed: (HelpMenuItemType) -> Unit,
) : RecyclerView.Adapter<HelpMenuAdapter.HelpMenuViewHolder>() {

    /**
     * Holds the two text views created with the row, so onBindViewHolder fills them without
     * looking them up; itemView is the row itself.
     */
    class HelpMenuViewHolder(
        itemView: View,
        val titleView: TextView,
        val descriptionView: TextView,
    ) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpMenuViewHolder {
        val context = parent.context
        /**
         * 16 dp converted to pixels for the screen's density, for example 48 px at a density of 3;
         * the same value pads all four sides.
         */
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
        ).toInt()
        val titleView = TextView(context)
        val descriptionView = TextView(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // RecyclerView.LayoutParams, since the row's parent is the list: full width, and as
            // tall as its text.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
            isClickable = true
            addView(titleView)
            addView(descriptionView)
        }
        return HelpMenuViewHolder(row, titleView, descriptionView)
    }

    override fun onBindViewHolder(holder: HelpMenuViewHolder, position: Int) {
        val item = listData[position]
        holder.titleView.text = item.title
        // Null and empty descriptions both hide the view with GONE, so the row shrinks to the
        // title. The else branch must set VISIBLE again, because a recycled holder may have been
        // hidden by an earlier item.
        if (item.description.isNullOrEmpty()) {
            holder.descriptionView.visibility = View.GONE
        } else {
            holder.descriptionView.text = item.description
            holder.descriptionView.visibility = View.VISIBLE
        }
        // A new listener carrying this position's item replaces whatever a recycled row held.
        holder.itemView.setOnClickListener(ForwardingClickListener(20, this, item))
        animatorHelper.animateView(position, holder.itemView, animatorManager.createAnimators(holder.itemView))
    }

    override fun getItemCount(): Int = listData.size

    companion object {
        /** The action run with the type of the pressed option. */
        @JvmStatic
        fun getCallback(adapter: HelpMenuAdapter): (HelpMenuItemType) -> Unit = adapter.onItemPressed
    }
}
