/*
 * Shows one troubleshooting step page: text and an image from the OutageTroubleshootPageConfig in
 * its arguments, plus continue and retry buttons. Button presses go to the host through
 * OutageStepContract, which is captured in onAttach and must be set before any click. The view
 * binding and the configuration are each created lazily, once per fragment instance.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder
import app.ui.binding.ErrorStateBinding

class OutageStepFragment : PinStepFragment() {

    override fun onPinChanged(pinIndex: Int, value: Int) {
        TODO("Not yet implemented")
    }

    override fun onPinReset() {
        TODO("Not yet implemented")
    }

    /**
     * Created on first access, so onCreateView returns the same root view every time it is called
     * on this instance.
     */
    private val binding: ErrorStateBinding by lazy(TroubleshootingBindingInitializer(this))

    private lateinit var activityContract : OutageStepContract

    private val configurations by lazy {
        arguments?.getParcelable<OutageTroubleshootPageConfig?>("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement OutageStepContract, the field stays uninitialized and any
        // button press then throws UninitializedPropertyAccessException.
        if (context is OutageStepContract){
            activityContract = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Listeners are set again in every onStart, replacing the previous ones. Continue reaches
        // the host only when a configuration was supplied, while retry always does.
        binding.continueBotton.setOnClickListener {
            if (configurations != null){
                activityContract.onNextStep()
            }
        }
        binding.retryButton.setOnClickListener { activityContract.onOutageFixed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val options = configurations

        // Without a configuration, no text is bound and no image is loaded.
        options?.apply {
            binding.textContent.text = this.textContent
            // falls back to a broken-image drawable when the placeholder resource can't be loaded
            val drawable = runCatching {
                ContextCompat.getDrawable(
                    requireContext(),
                    imagePlaceHolder
                )
            }.getOrElse {
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_broken_image
                )
            }
            // The image URL, placeholder and fragment lifecycle are set on the builder first;
            // nothing is fetched until build().load().
            val imageDownloadBuilder = SvgImageDownloadBuilder(requireContext())
            imageDownloadBuilder.setImageView(binding.image)
            imageDownloadBuilder.setUri(Uri.parse(imageUrl))
            imageDownloadBuilder.setPlaceholderDrawable(drawable)
            imageDownloadBuilder.setLifecycle(lifecycle)
            imageDownloadBuilder.build().load()
        }
    }

    companion object {
        /** The two button actions, for [ActionClickListener]: the same as the handlers set in onStart. */
        @JvmStatic
        fun onContinueClicked(fragment: OutageStepFragment) {
            if (fragment.configurations != null) {
                fragment.activityContract.onNextStep()
            }
        }

        @JvmStatic
        fun onRetryClicked(fragment: OutageStepFragment) {
            fragment.activityContract.onOutageFixed()
        }
    }

}
