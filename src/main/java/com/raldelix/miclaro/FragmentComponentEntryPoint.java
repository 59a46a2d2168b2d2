package com.raldelix.miclaro;

import com.raldelix.miclaro.fragments.menu.NotificationCenterOptionsEntryPoint;
import com.raldelix.miclaro.fragments.menu.NotificationCenterOptionsFragment;
import com.raldelix.miclaro.fragments.notifications.NotificationSettingsFragment;
import com.raldelix.miclaro.fragments.outage.steps_screens.AutoDiagnoseFragment;
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageHistoryFragment;
import com.raldelix.miclaro.ui.fragments.MyProfileFragment;
import com.raldelix.miclaro.fragments.notifications.NotificationFragmentEntryPoint;
import com.raldelix.miclaro.fragments.outage.steps_screens.ActionStepEntryPoint;
import com.raldelix.miclaro.fragments.outage.steps_screens.InfoStepEntryPoint;
import com.raldelix.miclaro.ui.dialog.DialogComponentEntryPoint;
import com.raldelix.miclaro.ui.fragments.FragmentInjectorEntryPoint;
import com.raldelix.miclaro.ui.fragments.FragmentMembersEntryPoint;
import com.raldelix.miclaro.ui.fragments.HomeFragmentEntryPoint;
import com.raldelix.miclaro.ui.fragments.MyProfileFragmentInjector;
import com.raldelix.miclaro.ui.fragments.ServicesRefreshListener;
import com.raldelix.miclaro.webview.WebViewEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Brings together every fragment-scoped entry point so a single fragment component can be cast to
 * any of them. A new fragment entry point must be listed here, or the cast fails at runtime.
 */
public abstract class FragmentComponentEntryPoint implements NotificationCenterOptionsEntryPoint,
        NotificationFragmentEntryPoint, InfoStepEntryPoint, ActionStepEntryPoint, DialogComponentEntryPoint, FragmentInjectorEntryPoint,
        ServicesRefreshListener, HomeFragmentEntryPoint, FragmentMembersEntryPoint,
        MyProfileFragmentInjector, WebViewEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {

    /** Sets the injected logger of the notification settings screen. */
    public abstract void injectNotificationsFragment(NotificationSettingsFragment notificationsFragment);

    /** Sets the push notifications repository of the notification center options screen. */
    public abstract void injectNotificationCenterOptionsFragment(NotificationCenterOptionsFragment notificationCenterOptionsFragment);

    /** Sets the biometric helper of the profile screen. */
    public abstract void injectMyProfileFragment(MyProfileFragment myProfileFragment);

    /** Sets the soft cache of the outage history step screen. */
    public abstract void injectOutageStepScreenLegacyFragment(OutageHistoryFragment outageStepScreenLegacyFragment);

    /** Sets the soft cache of the outage auto-diagnose step screen. */
    public abstract void injectOutageStepScreenFragment(AutoDiagnoseFragment outageStepScreenFragment);
}
