/*
 * Sends a click to one of 25 actions chosen by an integer kind, using a target and an argument
 * that are both fixed when the listener is built. onClick casts the pair to the types that kind
 * expects and calls a handler with them, in most cases a static helper on the target's adapter
 * class. Kinds 20 and 21 call a callback or a library lambda instead. Any kind outside 0 to 23
 * ends in the CategoryAdapter branch, and a secondary constructor fixes kind 5 for location
 * clicks.
 */
package com.raldelix.miclaro.adapters

import android.view.View
import com.raldelix.miclaro.adapters.adapteritem.CollectCallAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.InquiryOptionAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.LoanAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.OutageCaseAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.PaExtDescriptionItem
import com.raldelix.miclaro.adapters.adapteritem.PaymentExtensionAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.PaymentMethodAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.PaymentOptionsItemInfo
import com.raldelix.miclaro.adapters.adapteritem.ReclamationAdapter
import com.raldelix.miclaro.adapters.otptypes.OtpTypeAdapter
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryAdapterViewHelper
import com.raldelix.miclaro.adapters.servicesummary.SummarizedDataPackageAdapter
import com.raldelix.miclaro.adapters.transactions.PaymentMethodAdapter
import com.raldelix.miclaro.entities.HelpMenuItem
import com.raldelix.miclaro.entities.ImageButtonAdapterItem
import com.raldelix.miclaro.entities.faq.Faq
import com.raldelix.miclaro.entities.maps.CacLocation
import com.raldelix.miclaro.entities.offers.RoamingOffersMenuOption
import com.raldelix.miclaro.entities.reclamations.ReclamationSubscriptionsItem
import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones
import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.SubscriptionsRepairItem
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageConfettiFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.ServiceChoiceFragment
import com.raldelix.miclaro.ui.adapters.HelpMenuAdapter
import com.google.android.material.snackbar.Snackbar
import wifi.WifiNetworkItem
import app.outage.adapter.OutageStepsAdapter
import app.register.adapters.CategoryAdapter
import app.register.adapters.ValidationTypeAdapter
import dalsanex.model.OtpSendOption
import app.validation.ValidatedItem
import app.balance.adapter.PlanListItem

/**
 * The casts run only on click, so a wrong target or argument type for a kind throws
 * ClassCastException at that point. The argument may be a model item, a String (kind 15) or a
 * listener (kind 21).
 */
class ForwardingClickListener(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any) : View.OnClickListener {
  /**
   * Because onClick is a when expression, every branch has to produce Unit, which is why kind 21
   * ends with an explicit Unit.
   */
  override fun onClick(view: View?) = when (kind) {
    0 -> LoanOptionsAdapter.dispatchItemClick(target as LoanOptionsAdapter, argument as LoanAdapterItem)
    1 -> CollectCallsAdapter.startServiceNumberRequest(target as CollectCallsAdapter, argument as CollectCallAdapterItem)
    2 -> EquipmentRepairAdapter.notifyRepairSelected(target as EquipmentRepairAdapter, argument as SubscriptionsRepairItem)
    3 -> FaqAdapter.openFaqDetails(target as FaqAdapter, argument as Faq)
    4 -> InquiryAdapter.dispatchItemClick(target as InquiryAdapter, argument as InquiryOptionAdapterItem)
    5 -> LocationsAdapter.openLocationOnMap(target as LocationsAdapter, argument as CacLocation)
    6 -> OutageReportsAdapter.openOutageReportDetails(target as OutageReportsAdapter, argument as OutageCaseAdapterItem)
    7 -> PaymentAgreementAdapter.openPaymentAgreement(target as PaymentAgreementAdapter, argument as PaExtDescriptionItem)
    8 -> PaymentExtensionsAdapter.openPaymentExtension(target as PaymentExtensionsAdapter, argument as PaymentExtensionAdapterItem)
    9 -> PaymentOptionsAdapter.onPaymentOptionClicked(target as PaymentOptionsAdapter, argument as PaymentOptionsItemInfo)
    // Kinds 10 and 11 share a target type and differ only in the argument they carry: a roaming
    // zone or a menu option.
    10 -> RoamingZonesAdapter.dispatchZoneSelected(target as RoamingZonesAdapter, argument as SockRoamingZones)
    11 -> RoamingZonesAdapter.dispatchOptionSelected(target as RoamingZonesAdapter, argument as RoamingOffersMenuOption)
    12 -> WifiNetworksAdapter.notifyItemSelected(target as WifiNetworksAdapter, argument as WifiNetworkItem)
    13 -> ReclamationAdapter.openReclamationDetails(target as ReclamationAdapter, argument as ReclamationSubscriptionsItem)
    14 -> OtpTypeAdapter.dispatchItemClick(target as OtpTypeAdapter, argument as OtpSendOption)
    // Kind 15 is the only kind whose argument is a plain String, and it is passed straight to the
    // toast helper.
    15 -> ServiceSummaryAdapterViewHelper.showAvailableToast(target as ServiceSummaryAdapterViewHelper, argument as String)
    16 -> SummarizedDataPackageAdapter.startTurboChargerPurchase(target as SummarizedDataPackageAdapter, argument as PlanListItem)
    17 -> PaymentMethodAdapter.notifyMethodSelected(target as PaymentMethodAdapter, argument as PaymentMethodAdapterItem)
    // Kind 18 reverses the usual order: the target is the page config and the argument is the
    // fragment, which matches the parameter order of handleContinue.
    18 -> OutageConfettiFragment.handleContinue(target as OutageTroubleshootPageConfig, argument as OutageConfettiFragment)
    19 -> ServiceChoiceFragment.onPlanTypeSelected(target as ServiceChoiceFragment, argument as ImageButtonAdapterItem)
    // Kind 20 gets the adapter's callback and passes it only the item's itemType, not the whole
    // HelpMenuItem.
    20 -> HelpMenuAdapter.getCallback(target as HelpMenuAdapter).invoke((argument as HelpMenuItem).itemType)
    // Kind 21 runs Snackbar's setAction lambda by name through LibraryLambdas, with the stored
    // listener and the clicked view. No other kind reads the view.
    21 -> { com.raldelix.miclaro.utilities.LibraryLambdas.run(target as Snackbar, Snackbar::class.java, "lambda\$setAction\$0", argument as View.OnClickListener, view); Unit }
    22 -> OutageStepsAdapter.dispatchSelection(target as OutageStepsAdapter, argument as OutageTroubleshootPageConfig)
    // This is the last explicit kind. Any other value reaches CategoryAdapter and needs a
    // ValidationCategory argument.
    23 -> ValidationTypeAdapter.notifyValidationTypeSelected(target as ValidationTypeAdapter, argument as ValidatedItem)
    else -> CategoryAdapter.notifyCategorySelected(target as CategoryAdapter, argument as CustomerSubscriptionCategory.ValidationCategory)
  }

  // Always builds the location click (kind 5); the int is not read.
  constructor(target: LocationsAdapter, argument: CacLocation, ignored: Int) : this(5, target, argument)
}
