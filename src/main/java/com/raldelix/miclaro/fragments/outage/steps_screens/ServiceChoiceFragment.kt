/*
 * Shows one tappable tile per eligible service category of the subscription passed in the
 * arguments. The page title comes from the page configuration, which can also show a warning
 * notice card. Tapping a tile writes the chosen plan type into that subscription object and asks
 * the hosting OutageStepContract for the next step. The binding, subscription and configuration
 * are all read lazily, once per fragment instance.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.remote.cms.OutageCmsKeys
import com.raldelix.miclaro.entities.ImageButtonAdapterItem
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.balance.planes.PlanType.ADSL
import com.raldelix.miclaro.entities.balance.planes.PlanType.CLARO_TV
import com.raldelix.miclaro.entities.balance.planes.PlanType.PSTN
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment
import databinding.FragmentTroubleshootingServiceChoiceBinding

class ServiceChoiceFragment : PinStepFragment() {

    /**
     * Created once per fragment, so onCreateView returns the same root view on every call.
     */
    private val binding by lazy { FragmentTroubleshootingServiceChoiceBinding.inflate(layoutInflater) }
    /**
     * The safe cast gives null when the extra is missing or of another type. In that case the
     * screen shows no tiles.
     */
    private val selectedSubscription: Subscriptions? by lazy {
        arguments?.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as? Subscriptions
    }
    /**
     * A null configuration leaves the title empty and never shows the notice card.
     */
    private val configurations: OutageTroubleshootPageConfig? by lazy {
        arguments?.getParcelable<OutageTroubleshootPageConfig>("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS")
    }

    /**
     * Set only in onAttach, so the host must implement OutageStepContract before any tile is
     * tapped.
     */
    private lateinit var activityContract: OutageStepContract

    override fun onPinReset() {
        TODO("Not yet implemented")
    }

    override fun onPinChanged(pinNumber: Int, newPin: Int) {
        TODO("Not yet implemented")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OutageStepContract) activityContract = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.screenTitle.text = configurations?.titleContent
        // Clears the container first, so running this again does not stack duplicate tiles.
        binding.buttonContainer.removeAllViews()

        val buttons = selectedSubscription?.let {
            // CLARO_TV is always allowed, plus ADSL when the subscription lists it, otherwise
            // PSTN. For example, categories ADSL, PSTN, CLARO_TV give the filter CLARO_TV, ADSL.
            // That yields tiles ADSL then CLARO_TV, and PSTN is dropped.
            val filters = arrayListOf<String>(CLARO_TV.toString()).apply {
                if (selectedSubscription?.serviceCategories?.contains(ADSL.toString()) == true) {
                    add(ADSL.toString())
                } else {
                    add(PSTN.toString())
                }
            }
            // Tile order follows the subscription's serviceCategories order, not the filter order.
            it.serviceCategories.filter {
                filters.contains(it)
            }.map {
                when (PlanType.valueOf(it)) {
                    CLARO_TV -> ImageButtonAdapterItem(R.drawable.ic_round_tv, getString(R.string.claro_tv), CLARO_TV)
                    ADSL -> ImageButtonAdapterItem(R.drawable.ic_round_wifi, getString(R.string.internet), ADSL)
                    PSTN -> ImageButtonAdapterItem(R.drawable.ic_round_phone, getString(R.string.pstn), PSTN)
                    else -> ImageButtonAdapterItem(R.drawable.ic_broken_image, getString(R.string.empty_title), PlanType.UNKNOWN)
                }
            }
        } ?: emptyList()

        // Each tile is a vertical column 132 by 141 dp with weight 1, so tiles share the container
        // width. It holds a 96 dp icon above a label with an 8 dp top margin. At a density of 2.0,
        // 132 dp becomes 264 px, and toInt truncates any fraction.
        buttons.forEach {
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        132f,
                        resources.displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        141f,
                        resources.displayMetrics
                    ).toInt(),
                    1f
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
            val imageViewSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                96f,
                resources.displayMetrics
            )
            val imageView = ImageView(context).apply {
                setImageResource(it.iconResId)
                layoutParams = LinearLayout.LayoutParams(
                    imageViewSize.toInt(),
                    imageViewSize.toInt()
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val textView = TextView(context).apply {
                text = it.title
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setTextColor(resources.getColor(R.color.black_2))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            resources.displayMetrics
                        ).toInt(),
                        0,
                        0
                    )
                }
            }
            layout.addView(imageView)
            layout.addView(textView)

            // The click lambda ignores its View parameter, so it still refers to the tapped item.
            // The same subscription object from the arguments is changed in place.
            layout.setOnClickListener { _ ->
                selectedSubscription?.serviceCategory = it.planType.toString()
                selectedSubscription?.planType = it.planType
                // The step change happens only after the subscription fields are set, so the next
                // step sees the chosen plan type.
                activityContract.onNextStep()
            }

            binding.buttonContainer.addView(layout)
        }

        configurations?.let { outageTroubleshootPageConfig ->
            when (outageTroubleshootPageConfig.actionIdentifier) {
                // Only SHOW_NOTICE_CARD makes the card visible. Other identifiers leave it at its
                // layout visibility. Its title and description are looked up by CMS key through
                // the activity.
                ActionIdentifier.SHOW_NOTICE_CARD -> {
                    binding.warningNoticeCard.visibility = View.VISIBLE
                    binding.warningNoticeCard.setTitle(
                        requireActivity(),
                        OutageCmsKeys.SERVICE_CHOICE_WARNING_TITLE
                    )
                    binding.warningNoticeCard.setDescription(
                        requireActivity(),
                        OutageCmsKeys.SERVICE_CHOICE_WARNING_DESCRIPTION
                    )
                }
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * The choice of a service type button: it is stored on the selected subscription (when
         * there is one) and the flow moves to the next step, as the buttons of this screen do.
         */
        @JvmStatic
        fun onPlanTypeSelected(fragment: ServiceChoiceFragment, item: ImageButtonAdapterItem) {
            fragment.selectedSubscription?.serviceCategory = item.planType.toString()
            fragment.selectedSubscription?.planType = item.planType
            fragment.activityContract.onNextStep()
        }
    }
}
