/*
 * Shows a confetti-style step in the outage troubleshooting flow, with a message and a continue
 * button. The view comes from a lazily built binding, and an animation URL key is requested from
 * CMS text and handed to AnimationUrlCallback. The contract, page configuration and next-steps
 * values are each resolved lazily by an initializer given this fragment, so each is built on first
 * read. Continuing reports the outage as fixed on the last step and otherwise asks the contract
 * for the next step.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.raldelix.miclaro.R
import com.raldelix.miclaro.domain.GetCMSTextUseCase
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment
import app.ui.binding.LottieButtonMessageBinding

class OutageConfettiFragment : PinStepFragment() {

    val binding: LottieButtonMessageBinding by lazy(LottieButtonMsgFragmentBinder(this))

    /**
     * Nullable: when it resolves to null, both continue branches do nothing.
     */
    private val contract: OutageStepContract? by lazy(ConfettiContractInitializer(this))

    private val configurations: OutageTroubleshootPageConfig? by lazy(ConfettiConfigurationsInitializer(this))

    private val nextSteps by lazy(ConfettiNextStepsInitializer(this))

    override fun onPinReset() {
        TODO("Not yet implemented")
    }

    override fun onPinChanged(currentPin: Int, currentPinSize: Int) {
        TODO("Not yet implemented")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Returns the root of the lazy binding, so the layout is inflated on the first call and the
     * same instance is used by onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same key is both requested from the CMS use case and given to the callback along
        // with the result map.
        val url = getString(R.string.cms_mobile_outage_confeti_url)
        GetCMSTextUseCase(
            requireActivity(),
            arrayListOf(url)
        ).execute(AnimationUrlCallback(url, this) as com.raldelix.miclaro.domain.UseCaseExecuteCallback<Map<String, String>>)
        // With a null configuration the message stays unset and the button gets no click listener.
        configurations?.let { configs ->
            binding.apply {
                message.text = configs.message
                button.setOnClickListener { handleContinue(configs) }
            }
        }
    }

    private fun handleContinue(configs: OutageTroubleshootPageConfig) {
        // On a non-final step nextSteps is read first, which runs its lazy initializer on first
        // use, and then onNextStep is called.
        if (configs.isLastStep) contract?.onOutageFixed() else nextSteps.let { contract?.onNextStep() }
    }

    companion object {
        /** The continue button of the given step's page (ForwardingClickListener kind 18). */
        @JvmStatic
        fun handleContinue(configs: OutageTroubleshootPageConfig, fragment: OutageConfettiFragment) {
            // Delegates to the private instance method, so callers outside the class run the same
            // continue logic.
            fragment.handleContinue(configs)
        }
    }
}
