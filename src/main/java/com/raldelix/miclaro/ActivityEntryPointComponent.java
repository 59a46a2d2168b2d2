package com.raldelix.miclaro;

import com.raldelix.miclaro.controller.ActivateFreeNavigationEntryPoint;
import com.raldelix.miclaro.controller.ActivatePrepaidRoamingHiltEntryPoint;
import com.raldelix.miclaro.controller.ActivityComponent2;
import com.raldelix.miclaro.controller.CollectCallsEntryPoint;
import com.raldelix.miclaro.controller.DownloadBillEntryPoint;
import com.raldelix.miclaro.controller.HelpEntryPoint;
import com.raldelix.miclaro.controller.PostpaidRoamingManagementEntryPoint;
import com.raldelix.miclaro.controller.RefillBalanceHiltEntryPoint;
import com.raldelix.miclaro.controller.SelectServiceEntryPoint;
import com.raldelix.miclaro.controller.ServiceAgreementDetailsEntryPoint;
import com.raldelix.miclaro.controller.ShareDataPacketActivityEntryPoint;
import com.raldelix.miclaro.controller.notifications.NotificationSettingPanelEntryPoint;
import com.raldelix.miclaro.controller.outagereports.OutageAutoDiagnoseEntryPoint;
import com.raldelix.miclaro.controller.outagereports.OutageTroubleshootingEntryPoint;
import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentConfirmationEntryPoint;
import com.raldelix.miclaro.controller.recurringpayment.UpdateRecurringPaymentEntryPoint;
import com.raldelix.miclaro.ui.activities.CreditCardSelectionEntryPoint;
import com.raldelix.miclaro.ui.activities.LiteLoginNumberEntryPoint;
import com.raldelix.miclaro.ui.activities.MenuActivityEntryPoint;
import com.raldelix.miclaro.ui.activities.PromotionActivityEntryPoint;
import com.raldelix.miclaro.ui.activities.SecuredDeviceEntryPoint;
import com.raldelix.miclaro.ui.activities.SecuredDeviceSuccessEntryPoint;
import com.raldelix.miclaro.webview.cambiazo.CambiazoActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Brings together every activity-scoped entry point. One activity component object can then be
 * cast to whichever entry point interface a caller asks for. To add a new activity entry point,
 * add its interface here. The class has no members and stays abstract, so any concrete subclass
 * must supply every method these interfaces declare. Leaving an interface out makes a cast to that
 * entry point fail at runtime.
 */
public abstract class ActivityEntryPointComponent implements ActivateFreeNavigationEntryPoint, ActivatePrepaidRoamingHiltEntryPoint,
        CollectCallsEntryPoint, DownloadBillEntryPoint, HelpEntryPoint,
        PostpaidRoamingManagementEntryPoint, ActivityComponent2, RefillBalanceHiltEntryPoint,
        SelectServiceEntryPoint, ServiceAgreementDetailsEntryPoint, ShareDataPacketActivityEntryPoint,
        NotificationSettingPanelEntryPoint, OutageAutoDiagnoseEntryPoint, OutageTroubleshootingEntryPoint,
        RecurringPaymentConfirmationEntryPoint, UpdateRecurringPaymentEntryPoint, CreditCardSelectionEntryPoint,
        LiteLoginNumberEntryPoint, MenuActivityEntryPoint, PromotionActivityEntryPoint,
        SecuredDeviceEntryPoint, SecuredDeviceSuccessEntryPoint, CambiazoActivityEntryPoint,
        ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
