/*
 * A card view that inflates a warning-notice layout and styles it with one of four colour and icon
 * schemes. It shows a title and description given as text or CMS keys, and the description may
 * also be Spanned. When the view comes from XML, init reads its attributes to set the title,
 * description and style before any caller touches it. Every setter writes straight into the bound
 * TextViews, and the CMS setters hand those TextViews to a SingleTextBinderBuilder.
 */
package com.raldelix.miclaro.customviews

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui.binding.WarningNoticeBinding
import com.raldelix.miclaro.R
import com.raldelix.miclaro.customviews.models.WarningNoticeCardViewStyleType
import com.raldelix.miclaro.data.remote.cms.OutageCmsKeys
import com.raldelix.miclaro.ui.utils.SingleTextBinderBuilder
import com.raldelix.miclaro.utilities.AppUtilities

class WarningNoticeCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {

    // Binds the inflated layout's child views, failing on any that is missing
    private var binding = LayoutInflater.from(context).inflate(R.layout.warning_notice_card_layout, this,
        false).let { rootView ->
            addView(rootView)
            // The layout is inflated unattached and then added by hand. Each required child is
            // then looked up, and a missing one throws with its resource name.
            val imageView4 = AppUtilities.findChildViewById(R.id.imageView4, rootView) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        rootView.resources.getResourceName(R.id.imageView4))
            val warningDescription = AppUtilities.findChildViewById(R.id.warningDescription, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        rootView.resources.getResourceName(R.id.warningDescription))
            // The layout root must itself be a CardView, or this cast throws. It fills both the
            // root and the warningNotice slots of the binding.
            val warningNotice = rootView as CardView
            val warningTitle = AppUtilities.findChildViewById(R.id.warningTitle, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        rootView.resources.getResourceName(R.id.warningTitle))
            WarningNoticeBinding(warningNotice, imageView4, warningDescription, warningNotice, warningTitle)
    }

    init {
        // The outer card is made transparent, so only the inner card's colour, set in
        // setStyleType, is visible.
        setBackgroundColor(context.resources.getColor(R.color.transparent))

        // Views built in code with null attrs skip this block and keep the layout's own text and
        // look.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.WarningNoticeCardView)
            with(attributes) {
                // The numbers are positions in R.styleable.WarningNoticeCardView. Position 2 is
                // read as the title, 0 as the description and 1 as the style index, and a missing
                // string reaches the setter as null.
                setTitle(getString(2))
                setDescription(getString(0))

                // With no value given, 0 selects the first declared entry. An index outside
                // entries throws at inflation.
                getInt(1, 0).also { styleTypeIndex ->
                    setStyleType(WarningNoticeCardViewStyleType.entries[styleTypeIndex])
                }
            }
            // Recycled only after every attribute has been read.
            attributes.recycle()
        }
    }

    /**
     * Every branch sets the same five properties, so a later call fully replaces the earlier
     * style. ALERT and INFO share the ic_error icon but tint it differently.
     */
    private fun setStyleType(styleType: WarningNoticeCardViewStyleType) {
        when(styleType) {
            WarningNoticeCardViewStyleType.ALERT -> {
                binding.warningNotice.setCardBackgroundColor(context.resources.getColor(R.color.red_light))
                binding.warningTitle.setTextColor(context.resources.getColor(R.color.red_alert))
                binding.imageView4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error))
                binding.imageView4.setColorFilter(ContextCompat.getColor(context, R.color.red_alert))
                binding.warningDescription.setTextColor(context.resources.getColor(R.color.eclipse_2))
            }
            WarningNoticeCardViewStyleType.NOTICE_SUCCESS -> {
                binding.warningNotice.setCardBackgroundColor(context.resources.getColor(R.color.light_green))
                binding.warningTitle.setTextColor(context.resources.getColor(R.color.dark_mint_green))
                binding.imageView4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle))
                binding.imageView4.setColorFilter(ContextCompat.getColor(context, R.color.dark_mint_green))
                binding.warningDescription.setTextColor(context.resources.getColor(R.color.eclipse_2))
            }
            WarningNoticeCardViewStyleType.WARNING -> {
                binding.warningNotice.setCardBackgroundColor(context.resources.getColor(R.color.very_pale))
                binding.warningTitle.setTextColor(context.resources.getColor(R.color.crustose_lichen))
                binding.imageView4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.warning_icon_red_stroke))
                binding.imageView4.setColorFilter(ContextCompat.getColor(context, R.color.crustose_lichen))
                binding.warningDescription.setTextColor(context.resources.getColor(R.color.nobel_3))
            }
            WarningNoticeCardViewStyleType.INFO -> {
                binding.warningNotice.setCardBackgroundColor(context.resources.getColor(R.color.black_3))
                binding.warningTitle.setTextColor(context.resources.getColor(R.color.white_1))
                binding.imageView4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error))
                binding.imageView4.setColorFilter(ContextCompat.getColor(context, R.color.white_1))
                binding.warningDescription.setTextColor(context.resources.getColor(R.color.white))
            }
        }
    }

    /**
     * A null title clears the text rather than leaving the old one.
     */
    fun setTitle(title: String?) {
        binding.warningTitle.text = title ?: ""
    }

    /**
     * Text comes from the builder, made for the activity and keyed by the resource IDs in cmsKeys.
     * This view only supplies the target TextView.
     */
    fun setTitleFromCms(activity: FragmentActivity, cmsKeys: OutageCmsKeys) {
        SingleTextBinderBuilder(activity).apply {
            setViewHolder(binding.warningTitle)
            setCmsKeyResourceId(cmsKeys.keyResourceId)
            setPlaceholderResourceId(cmsKeys.placeholderResourceId)
        }.build()
    }

    /**
     * A null description clears the text, as setTitle does.
     */
    fun setDescription(description: String?) {
        binding.warningDescription.text = description ?: ""
    }

    /**
     * Works like setTitleFromCms but targets the description TextView.
     */
    fun setDescriptionFromCms(activity: FragmentActivity, cmsKeys: OutageCmsKeys) {
        SingleTextBinderBuilder(activity).apply {
            setViewHolder(binding.warningDescription)
            setCmsKeyResourceId(cmsKeys.keyResourceId)
            setPlaceholderResourceId(cmsKeys.placeholderResourceId)
        }.build()
    }

    /** The title from the CMS; the same as [setTitleFromCms]. */
    fun setTitle(activity: FragmentActivity, cmsKeys: OutageCmsKeys) = setTitleFromCms(activity, cmsKeys)

    /** The description from the CMS; the same as [setDescriptionFromCms]. */
    fun setDescription(activity: FragmentActivity, cmsKeys: OutageCmsKeys) = setDescriptionFromCms(activity, cmsKeys)

    /**
     * Sets the Spanned as given, so its spans stay in the text.
     */
    fun setDescription(description: Spanned) {
        binding.warningDescription.text = description
    }
}
