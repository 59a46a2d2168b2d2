/*
 * Fragment-level dependency component that fills fields of five fragment types. It keeps the
 * singleton, activity-retained and activity components it was built from, and reads every injected
 * value through one of them when injection runs. Each public inject method forwards to a private
 * helper that writes one value into the fragment, so this class holds no per-fragment state.
 * View-model factory lookups go to the activity component, and child view builders receive all
 * three parents plus this component.
 */
package com.raldelix.miclaro;

import config.ConfigProvider;

import com.raldelix.miclaro.controller.notifications.PushCountNotifier;
import com.raldelix.miclaro.fragments.menu.NotificationCenterOptionsFragment;
import com.raldelix.miclaro.fragments.menu.NotificationCenterOptionsFragmentInjector;
import com.raldelix.miclaro.fragments.notifications.NotificationFragmentLoggerInjector;
import com.raldelix.miclaro.fragments.notifications.NotificationSettingsFragment;
import com.raldelix.miclaro.fragments.outage.steps_screens.AutoDiagnoseFragment;
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageHistoryFragment;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.ui.fragments.MyProfileFragment;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentEntryPoint {
    /**
     * The parent components are fixed at construction. Only the singleton and activity components
     * are read by the inject helpers below.
     */
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    /**
     * Self-reference handed to child view builders so they can reach this fragment component
     * alongside its parents.
     */
    private final FragmentComponentImpl fragmentCImpl = this;

    public FragmentComponentImpl(SingletonComponentImpl singletonCImpl,
                                 ActivityRetainedComponentImpl activityRetainedCImpl,
                                 ActivityComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;

    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The result is whatever the activity component supplies, so fragments use the activity's
        // factory lookup rather than one of their own.
        return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // A new builder is made on every call, and it receives all three parents and this
        // component.
        return new ViewWithFragmentComponentBuilderImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public final void injectNotificationsFragment(NotificationSettingsFragment notificationsFragment) {
        injectNotificationsFragment2(notificationsFragment);
    }

    private NotificationSettingsFragment injectNotificationsFragment2(NotificationSettingsFragment instance) {
        // The Logger is fetched from the singleton provider at injection time, not when this
        // component is created.
        NotificationFragmentLoggerInjector.injectLogger(instance, SingletonComponentImpl.getLoggerProvider(singletonCImpl).get());
        return instance;
    }

    @Override
    public final void injectNotificationCenterOptionsFragment(NotificationCenterOptionsFragment notificationCenterOptionsFragment) {
        injectNotificationCenterOptionsFragment2(notificationCenterOptionsFragment);
    }

    private NotificationCenterOptionsFragment injectNotificationCenterOptionsFragment2(NotificationCenterOptionsFragment instance) {
        // The getter is named for a repository, but the value written through the injector is a
        // PushCountNotifier.
        NotificationCenterOptionsFragmentInjector.injectPushNotificationsRepository(instance, SingletonComponentImpl.getPushNotificationRepositoryProvider(singletonCImpl).get());
        return instance;
    }

    @Override
    public final void injectMyProfileFragment(MyProfileFragment myProfileFragment) {
        injectMyProfileFragment2(myProfileFragment);
    }

    private MyProfileFragment injectMyProfileFragment2(MyProfileFragment instance) {
        // Unlike the other fragments, this value comes from the activity component rather than a
        // singleton provider.
        instance.biometricManager = ActivityComponentImpl.createActivityHelper(activityCImpl);
        return instance;
    }

    @Override
    public final void injectOutageStepScreenLegacyFragment(OutageHistoryFragment outageStepScreenLegacyFragment) {
        // Despite the method name, the parameter is an OutageHistoryFragment.
        injectOutageStepScreenLegacyFragment2(outageStepScreenLegacyFragment);
    }

    private OutageHistoryFragment injectOutageStepScreenLegacyFragment2(
            OutageHistoryFragment instance) {
        // Both outage fragments get a ConfigProvider from the same singleton getter, stored in a
        // field named softCache. The AutoDiagnoseFragment helper below repeats this step.
        instance.softCache = SingletonComponentImpl.getSoftCacheProvider(singletonCImpl).get();
        return instance;
    }

    @Override
    public final void injectOutageStepScreenFragment(AutoDiagnoseFragment outageStepScreenFragment) {
        injectOutageStepScreenFragment2(outageStepScreenFragment);
    }

    private AutoDiagnoseFragment injectOutageStepScreenFragment2(AutoDiagnoseFragment instance) {
        instance.softCache = SingletonComponentImpl.getSoftCacheProvider(singletonCImpl).get();
        return instance;
    }
}
