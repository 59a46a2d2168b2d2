/*
 * Registers a MaterialToolbar as the activity's support action bar, then sets the header text and
 * shows, hides and wires its back, action and options buttons according to a ToolbarType. A caller
 * builds one controller around the toolbar's views and then calls configure. configure first
 * applies the steps shared by every type (action bar, hidden built-in title, header text, back
 * listener) and then runs one branch for the type. Each branch touches only some views, so any
 * visibility or icon it leaves alone keeps what the layout or an earlier call set. The back-icon
 * field carries over between calls on the same controller.
 */
package com.raldelix.miclaro.utilities.toolbar

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import kotlin.NoWhenBranchMatchedException
import com.bumptech.glide.h_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.DispatchingClickListener
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.types.ToolbarType
import com.google.android.material.appbar.MaterialToolbar

/**
 * Works only on the views passed in; it never inflates or looks them up itself.
 */
class ToolbarController
(
    private val toolbar: MaterialToolbar,
    private val backButton: ImageButton,
    private val actionButton: ImageButton,
    private val optionsButton: ImageButton,
    private val headerText: TextView,
    private val rightButtonsContainer: RelativeLayout
){
    // Starts null and is assigned only in the EDIT_CANCELLABLE branch; after that, every later
    // configure call on this controller shows this close icon wherever a branch falls back with ?:
    // to a default back drawable.
    private var backButtonIcon: Drawable? = null
    private var actionButtonIcon: Drawable? = null
    private var optionsButtonIcon: Drawable? = null

    // Passing HOME throws NoWhenBranchMatchedException; types without a branch reach else and get
    // only the shared setup.
    fun configure
    (
        activity: BaseActivity,
        toolbarType: ToolbarType,
        text: String?,
        onBackButtonClicked: Function0<Unit>,
        onActionButtonClicked: Function0<Unit>,
        onOptionsButtonClicked: Function0<Unit>,
        actionButtonIcon: Drawable?,
        optionsButtonIcon: Drawable?,
    )
    {
        // supportActionBar refers to this toolbar only after this call, so the next line must
        // follow it; hiding the built-in title leaves headerText as the only visible title.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        this.actionButtonIcon = actionButtonIcon
        this.optionsButtonIcon = optionsButtonIcon
        headerText.setText(text)
        // Default back listener for every type; the two cancellable branches replace it with a
        // listener that wraps the same callback.
        backButton.setOnClickListener(BackButtonClickListener(onBackButtonClicked, 0))
        when(toolbarType){
            ToolbarType.HOME -> {
                // The shared setup above has already run when this throws.
                throw NoWhenBranchMatchedException()
            }
            ToolbarType.NAVIGATION -> {
                // Uses the kept back icon if one was set, otherwise the back_icon resource through
                // h_2.
                val backIcon = backButtonIcon ?: h_2.getDrawable(activity, R.drawable.back_icon)

                backButton.setImageDrawable(backIcon)
                backButton.setVisibility(View.VISIBLE)
                // Hiding the container hides the action and options buttons together without
                // changing their own visibility.
                rightButtonsContainer.setVisibility(View.GONE)
            }
            ToolbarType.MULTI_ACTION -> {
                val backIcon = backButtonIcon ?: h_2.getDrawable(activity, R.drawable.back_icon)

                backButton.setImageDrawable(backIcon)
                backButton.setVisibility(View.VISIBLE)
                actionButton.setImageDrawable(actionButtonIcon)
                actionButton.setOnClickListener(DispatchingClickListener({ onOptionsButtonClicked() }, 20))
                optionsButton.setOnClickListener(DispatchingClickListener({ onActionButtonClicked() }, 21))
                optionsButton.setImageDrawable(optionsButtonIcon)

                actionButton.setVisibility(View.VISIBLE)
                optionsButton.setVisibility(View.VISIBLE)
                rightButtonsContainer.setVisibility(View.VISIBLE)

            }
            // Only the right side changes; the back button's icon and visibility stay as they
            // were.
            ToolbarType.INFO -> {
                actionButton.setImageDrawable(actionButtonIcon)
                actionButton.setOnClickListener(ActionButtonClickListener(onOptionsButtonClicked, 0))

                actionButton.setVisibility(View.VISIBLE)

                rightButtonsContainer.setVisibility(View.VISIBLE)
            }
            ToolbarType.INVOICE -> {
                // Leaves only the header text and the action button showing.
                backButton.setVisibility(View.GONE)
                actionButton.setOnClickListener(ActionButtonClickListener(onActionButtonClicked, 5))
                rightButtonsContainer.setVisibility(View.VISIBLE)
                actionButton.setVisibility(View.VISIBLE)
                actionButton.setImageDrawable(actionButtonIcon)
            }
            ToolbarType.EDIT -> {
                // The action icon passed in is ignored here; edit_red is always shown.
                val editIcon = h_2.getDrawable(activity, R.drawable.edit_red)

                actionButton.setImageDrawable(editIcon)
                actionButton.setOnClickListener(ActionButtonClickListener(onActionButtonClicked, 3))
                backButton.setImageDrawable(backButtonIcon)
                actionButton.setVisibility(View.VISIBLE)
                rightButtonsContainer.setVisibility(View.VISIBLE)
            }
            ToolbarType.EDIT_CANCELLABLE -> {
                // Written to the field, not a local, so it persists into later configure calls.
                backButtonIcon = h_2.getDrawable(activity, R.drawable.close_red_32dp)

                actionButton.setImageDrawable(actionButtonIcon)
                actionButton.setOnClickListener(ActionButtonClickListener(onActionButtonClicked, 4))
                backButton.setOnClickListener(BackButtonClickListener(onBackButtonClicked, 1))
                backButton.setImageDrawable(backButtonIcon)
                // The container's visibility is not set here, so this button shows only if the
                // container is already visible.
                actionButton.setVisibility(View.VISIBLE)
            }
            ToolbarType.REGISTER_OR_RECOVER -> {
                // Falls back to arrow_back_black rather than back_icon, and the back button's
                // visibility is left unchanged.
                val backIcon = backButtonIcon ?: h_2.getDrawable(activity, R.drawable.arrow_back_black)

                backButton.setImageDrawable(backIcon)
                rightButtonsContainer.setVisibility(View.GONE)
            }
            ToolbarType.ADD -> {
                // Passed or kept icons win; the add and back resources are used only when those
                // are null.
                val addIcon = actionButtonIcon ?: h_2.getDrawable(activity, R.drawable.add_icon_red_32dp)
                val backIcon = backButtonIcon ?: h_2.getDrawable(activity, R.drawable.back_icon)

                backButton.setImageDrawable(backIcon)
                backButton.setVisibility(View.VISIBLE)
                actionButton.setImageDrawable(addIcon)
                actionButton.setOnClickListener(ActionButtonClickListener(onOptionsButtonClicked, 2))
                actionButton.setVisibility(View.VISIBLE)
                // The options button is hidden inside a visible container, leaving only the add
                // action.
                optionsButton.setVisibility(View.GONE)

                rightButtonsContainer.setVisibility(View.VISIBLE)
            }
            ToolbarType.DELETE -> {
                // As with EDIT, the action icon passed in is ignored in favour of ic_delete.
                val deleteIcon = h_2.getDrawable(activity, R.drawable.ic_delete)

                actionButton.setImageDrawable(deleteIcon)
                actionButton.setOnClickListener(ActionButtonClickListener(onActionButtonClicked, 1))
                actionButton.setVisibility(View.VISIBLE)

                rightButtonsContainer.setVisibility(View.VISIBLE)
            }
            ToolbarType.DELETE_CANCELLABLE -> {
                // The default drawable here is delete_red_32dp, not back_icon; the action and
                // options buttons are hidden one by one and the container is left as it was.
                val backIcon = backButtonIcon ?: h_2.getDrawable(activity, R.drawable.delete_red_32dp)

                backButton.setImageDrawable(backIcon)
                backButton.setOnClickListener(BackButtonClickListener(onBackButtonClicked, 2))
                actionButton.setVisibility(View.GONE)
                optionsButton.setVisibility(View.GONE)
            }
            ToolbarType.TRANSACTION_PERFORMED -> {
                // Hides both sides, leaving only the header text.
                backButton.setVisibility(View.GONE)
                rightButtonsContainer.setVisibility(View.GONE)
            }
            else -> {}
        }
    }
}
