/*
 * Shows an outage troubleshooting step with a title, description, image and three action buttons.
 * onCreateView returns a lazily inflated binding. onViewCreated fills the title, description and
 * image from the configuration in the arguments, and also launches a coroutine that fetches five
 * CMS texts and applies them to the warning notice and buttons. onStart attaches the button
 * listeners. The companion handlers forward actions to the OutageStepContract host that onAttach
 * captures.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.raldelix.miclaro.data.remote.cms.OutageCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder
import kotlinx.coroutines.launch
import app.ui.binding.ThreeButtonDialogBinding

class OutageStepFragment2 : PinStepFragment() {

    /**
     * Must hold a CmsRepositoryImpl, because the fetch in onViewCreated casts it back to that
     * type.
     */
    lateinit var cmsRepository: RepositoryContract

    /**
     * First accessed in onCreateView; every later access reuses that same binding.
     */
    private val binding : ThreeButtonDialogBinding by lazy {
        TripleActionBindingInflater(this).invoke()
    }

    /**
     * Read once, on first use. It is null when there are no arguments or no such entry, and then
     * the title, description and image setup is skipped.
     */
    private val configuration : OutageTroubleshootPageConfig? by lazy {
        arguments?.getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS")
    }

    /**
     * Set only when the host context implements OutageStepContract. The companion handlers read it
     * and throw UninitializedPropertyAccessException otherwise.
     */
    private lateinit var activityContract : OutageStepContract

    override fun onPinReset() {
        //Do NOTHING!
    }

    override fun onPinChanged(oldPinLength: Int, newPinLength: Int) {
        //Do NOTHING!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OutageStepContract){
            activityContract = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        with(binding){
            // Each listener gets this fragment and an index: 0 for positive, 1 for neutral and 2
            // for negative.
            positiveButton.setOnClickListener(StepClickListener(this@OutageStepFragment2, 0))
            neutralButton.setOnClickListener(StepClickListener(this@OutageStepFragment2, 1))
            negativeButton.setOnClickListener(StepClickListener(this@OutageStepFragment2, 2))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cmsRepository = CmsRepositoryImpl(requireContext())
        // The texts are applied only after the fetch returns. lifecycleScope cancels the fetch if
        // the fragment is destroyed first.
        lifecycleScope.launch {
            val cmsData = (cmsRepository as CmsRepositoryImpl).fetchCmsContents(
                OutageCmsKeys.OUTAGE_TECHNICAL_ASSISTANCE_WARNING_TITLE,
                OutageCmsKeys.OUTAGE_TECHNICAL_ASSISTANCE_WARNING_CONTENT,
                OutageCmsKeys.OUTAGE_TECHNICAL_ASSISTANCE_BUTTON_REPORT_ISSUE,
                OutageCmsKeys.OUTAGE_TECHNICAL_ASSISTANCE_BUTTON_RETRY_TEST,
                OutageCmsKeys.OUTAGE_TECHNICAL_ASSISTANCE_BUTTON_TRY_LATER
            )

            binding.warningNotice.setTitle(cmsData[OutageCmsKeys.OUTAGE_TECHNICAL_ASSISTANCE_WARNING_TITLE])
            binding.warningNotice.setDescription(cmsData[OutageCmsKeys.OUTAGE_TECHNICAL_ASSISTANCE_WARNING_CONTENT])
            // A non-text value throws ClassCastException here, while a null value clears the
            // button text.
            binding.positiveButton.text = cmsData[OutageCmsKeys.OUTAGE_TECHNICAL_ASSISTANCE_BUTTON_REPORT_ISSUE] as CharSequence?
            binding.neutralButton.text = cmsData[OutageCmsKeys.OUTAGE_TECHNICAL_ASSISTANCE_BUTTON_RETRY_TEST] as CharSequence?
            binding.negativeButton.text = cmsData[OutageCmsKeys.OUTAGE_TECHNICAL_ASSISTANCE_BUTTON_TRY_LATER] as CharSequence?
        }

        configuration?.let {
            with(binding){
                screenTitle.text = it.titleContent
                screenDescription.text = it.textContent

                // imagePlaceHolder is treated as a drawable resource id. It is handed to the SVG
                // builder with the parsed URL and the fragment's lifecycle before loading.
                val drawableResource = ContextCompat.getDrawable(requireContext(),it.imagePlaceHolder)
                val imageDownloadBuilder = SvgImageDownloadBuilder(requireContext())
                imageDownloadBuilder.setImageView(stepImage)
                imageDownloadBuilder.setUri(Uri.parse(it.imageUrl))
                imageDownloadBuilder.setPlaceholderDrawable(drawableResource)
                imageDownloadBuilder.setLifecycle(lifecycle)

                imageDownloadBuilder.build().load()
            }
        }
    }

    /**
     * Report issue calls onCallSupport, retry test calls onNextStep, and try later calls
     * onOutageFixed on the host contract.
     */
    companion object {
        @JvmStatic
        fun onReportIssueClicked(fragment : OutageStepFragment2) {
            fragment.activityContract.onCallSupport()
        }
        @JvmStatic
        fun onRetryTestClicked(fragment : OutageStepFragment2)  {
            fragment.activityContract.onNextStep()
        }
        @JvmStatic
        fun onTryLaterClicked(fragment : OutageStepFragment2)   {
            fragment.activityContract.onOutageFixed()
        }
    }
}
