/*
 * Application-wide dependency component that creates one provider per binding during construction
 * and stores each in a field. Each provider is exposed through a static getter that child
 * components call with this instance. Fragment and service components reach shared objects such as
 * the Logger, the push count notifier and the ConfigProvider only through these getters, calling
 * get() when they inject. The component also injects the application object and hands out fresh
 * builders for activity-retained and service components tied to this instance. The promotion
 * repository factory is the only static method that builds an object directly.
 */
package com.raldelix.miclaro;

import services.ApiService;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import config.ConfigProvider;
import datasource.TokenLocalDataSource;
import interceptor.UrlInterceptor;
import services.AuthenticationSsoService;
import services.LoggingService;

import com.raldelix.miclaro.controller.notifications.PushCountNotifier;
import com.raldelix.miclaro.core.network.common.AuthenticatedHeadersInterceptor;
import com.raldelix.miclaro.core.network.common.InstallationHeadersInterceptor;
import com.raldelix.miclaro.core.network.common.TokenAuthenticator;
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl;
import com.raldelix.miclaro.data.repositories.LogRepositoryImpl;
import com.raldelix.miclaro.domain.repositories.AuthenticationRepository;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.presentation.viewmodels.ProfileImageState;
import com.raldelix.miclaro.ui.utils.RemoteMessageProvider;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

import com.raldelix.miclaro.application.MiClaroApplication;
import com.raldelix.miclaro.data.repositories.PromotionRepositoryImpl;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentInterface {
    /**
     * Kept so child components can read the application context module through the static getter
     * below.
     */
    private final ApplicationContextModule applicationContextModule;
    /**
     * There are two logger providers. This one (id 1) is exposed as a Logger provider. The one
     * below (id 0) has no getter and is read only when the application is injected, as a
     * LoggerProvider.
     */
    private dagger.internal.Provider provideLoggerProvider;
    private dagger.internal.Provider provideLoggerProvider2;

    /**
     * Passed as the component argument to every cachedProvider call in initialize and to the child
     * builders.
     */
    private final SingletonComponentImpl singletonCImpl = this;

    /**
     * The provider fields are raw. The static getters below are the only place a type parameter is
     * attached to them.
     */
    private dagger.internal.Provider providesCmsRepositoryProvider;
    private dagger.internal.Provider provideLoggingProvider;
    private dagger.internal.Provider provideAuthHeaderInterceptorProvider;
    private dagger.internal.Provider provideAuthHttpClientProvider;
    private dagger.internal.Provider provideGsonProvider;
    private dagger.internal.Provider provideAuthRetrofitProvider;
    private dagger.internal.Provider provideAuthenticationServiceProvider;
    private dagger.internal.Provider providesTokenLocalDataSourceProvider;
    private dagger.internal.Provider provideAuthenticationRepositoryProvider;
    private dagger.internal.Provider provideAuthorizationInterceptorProvider;
    private dagger.internal.Provider provideHeaderInterceptorProvider;
    private dagger.internal.Provider provideHttpClientProvider;
    private dagger.internal.Provider provideRetrofitProvider;
    private dagger.internal.Provider providePromotionServiceProvider;
    private dagger.internal.Provider providePromotionRepositoryProvider;
    private dagger.internal.Provider provideErrorMapperProvider;
    private dagger.internal.Provider provideCookieManagerProvider;
    private dagger.internal.Provider provideUrlInterceptorProvider;
    private dagger.internal.Provider provideLogginServieProvider;
    private dagger.internal.Provider provideLogRepositoryProvider;
    private dagger.internal.Provider softCacheProvider;
    private dagger.internal.Provider providesSharedPreferencesProvider;
    private dagger.internal.Provider providesInstallationUUIDProvider;
    private dagger.internal.Provider providesProfileImageRepositoryProvider;
    private dagger.internal.Provider providesPushNotificationRepositoryProvider;

    /**
     * initialize runs before the constructor returns, so every provider field is assigned once
     * construction completes.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
        initialize(applicationContextModuleParam);

    }

    /**
     * Builds a new PromotionRepositoryImpl on each call around the promotion service provider's
     * value, cast to ApiService. getPromotionRepositoryProvider is a separate route that hands out
     * the id 6 provider instead.
     */
    public static PromotionRepositoryImpl getPromotionRepository(SingletonComponentImpl singletonCImpl) {
        return new PromotionRepositoryImpl((ApiService) singletonCImpl.providePromotionServiceProvider.get());
    }

    public static ApplicationContextModule getApplicationContextModule(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.applicationContextModule;
    }

    /**
     * The name and the type differ: this returns the InstallationHeadersInterceptor provider (id
     * 16).
     */
    public static dagger.internal.Provider<InstallationHeadersInterceptor> getAuthHeaderInterceptorProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideAuthHeaderInterceptorProvider;
    }

    public static dagger.internal.Provider<OkHttpClient> getAuthHttpClientProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideAuthHttpClientProvider;
    }

    public static dagger.internal.Provider<Retrofit> getAuthRetrofitProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideAuthRetrofitProvider;
    }

    public static dagger.internal.Provider<AuthenticationRepository> getAuthenticationRepositoryProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideAuthenticationRepositoryProvider;
    }

    public static dagger.internal.Provider<AuthenticationSsoService> getAuthenticationServiceProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideAuthenticationServiceProvider;
    }

    /**
     * Returns the TokenAuthenticator provider (id 11), despite the interceptor name.
     */
    public static dagger.internal.Provider<TokenAuthenticator> getAuthorizationInterceptorProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideAuthorizationInterceptorProvider;
    }

    public static dagger.internal.Provider<CookieManager> getCookieManagerProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideCookieManagerProvider;
    }

    /**
     * Returns the RemoteMessageProvider provider (id 22) under the error-mapper name.
     */
    public static dagger.internal.Provider<RemoteMessageProvider> getErrorMapperProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideErrorMapperProvider;
    }

    public static dagger.internal.Provider<Gson> getGsonProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideGsonProvider;
    }

    public static dagger.internal.Provider<AuthenticatedHeadersInterceptor> getHeaderInterceptorProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideHeaderInterceptorProvider;
    }

    public static dagger.internal.Provider<OkHttpClient> getHttpClientProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideHttpClientProvider;
    }

    public static dagger.internal.Provider<LogRepositoryImpl> getLogRepositoryProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideLogRepositoryProvider;
    }

    /**
     * The Logger provider (id 1) used by fragment and service injection. The id 0 provider is not
     * exposed.
     */
    public static dagger.internal.Provider<Logger> getLoggerProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideLoggerProvider;
    }

    /**
     * Backed by the field spelled provideLogginServieProvider (id 26).
     */
    public static dagger.internal.Provider<LoggingService> getLoggingServiceProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideLogginServieProvider;
    }

    /**
     * Returns the HttpLoggingInterceptor provider (id 10), not the logging service.
     */
    public static dagger.internal.Provider<HttpLoggingInterceptor> getLoggingProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideLoggingProvider;
    }

    public static dagger.internal.Provider<PromotionRepositoryImpl> getPromotionRepositoryProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.providePromotionRepositoryProvider;
    }

    public static dagger.internal.Provider<Retrofit> getRetrofitProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideRetrofitProvider;
    }

    public static dagger.internal.Provider<UrlInterceptor> getUrlInterceptorProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.provideUrlInterceptorProvider;
    }

    public static dagger.internal.Provider<CmsRepositoryImpl> getCmsRepositoryProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.providesCmsRepositoryProvider;
    }

    public static dagger.internal.Provider<String> getInstallationUUIDProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.providesInstallationUUIDProvider;
    }

    /**
     * Supplies ProfileImageState values (id 2) under a repository name.
     */
    public static dagger.internal.Provider<ProfileImageState> getProfileImageRepositoryProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.providesProfileImageRepositoryProvider;
    }

    /**
     * Supplies the PushCountNotifier (id 3). Both service injection and fragment injection use
     * this one getter.
     */
    public static dagger.internal.Provider<PushCountNotifier> getPushNotificationRepositoryProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.providesPushNotificationRepositoryProvider;
    }

    public static dagger.internal.Provider<SharedPreferences> getSharedPreferencesProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.providesSharedPreferencesProvider;
    }

    public static dagger.internal.Provider<TokenLocalDataSource> getTokenLocalDataSourceProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.providesTokenLocalDataSourceProvider;
    }

    /**
     * Supplies a ConfigProvider (id 4), which fragments store in fields named softCache.
     */
    public static dagger.internal.Provider<ConfigProvider> getSoftCacheProvider(SingletonComponentImpl singletonCImpl) {
        return singletonCImpl.softCacheProvider;
    }

    // Each provider is created from this component and the id of the binding it supplies.
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
        // Each id from 0 to 26 is used exactly once across these 27 assignments, and the statement
        // order does not follow id order. Ids are the only thing that tells these providers apart
        // here, so a new binding must take an unused id.
        this.provideLoggerProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 1);
        // Id 0 is read only by injectMiClaroApplication2.
        this.provideLoggerProvider2 = androidx.navigation.o_2.cachedProvider(singletonCImpl, 0);
        this.providesProfileImageRepositoryProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 2);
        this.providesPushNotificationRepositoryProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 3);
        this.softCacheProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 4);
        this.providesCmsRepositoryProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 5);
        this.provideLoggingProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 10);
        this.providesSharedPreferencesProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 18);
        this.providesInstallationUUIDProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 17);
        this.provideAuthHeaderInterceptorProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 16);
        this.provideAuthHttpClientProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 15);
        this.provideGsonProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 19);
        this.provideAuthRetrofitProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 14);
        this.provideAuthenticationServiceProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 13);
        this.providesTokenLocalDataSourceProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 20);
        this.provideAuthenticationRepositoryProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 12);
        this.provideAuthorizationInterceptorProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 11);
        this.provideHeaderInterceptorProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 21);
        this.provideHttpClientProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 9);
        this.provideRetrofitProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 8);
        this.providePromotionServiceProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 7);
        this.providePromotionRepositoryProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 6);
        this.provideErrorMapperProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 22);
        this.provideCookieManagerProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 23);
        this.provideUrlInterceptorProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 24);
        this.provideLogginServieProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 26);
        this.provideLogRepositoryProvider = androidx.navigation.o_2.cachedProvider(singletonCImpl, 25);
    }

    @Override
    public final void injectMiClaroApplication(MiClaroApplication miClaroApplication) {
        injectMiClaroApplication2(miClaroApplication);
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        // Returns a new empty immutable set, so this component contributes no values for the
        // fragment getContext fix setting.
        return ImmutableSet.<Boolean>of();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder bound to this singleton, and nothing is cached between
        // calls.
        return new ActivityRetainedComponentBuilderImpl(singletonCImpl);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Service components follow the same pattern, with a fresh builder on every call.
        return new ServiceComponentBuilderImpl(singletonCImpl);
    }

    private MiClaroApplication injectMiClaroApplication2(MiClaroApplication instance) {
        // The raw provider's value is cast to LoggerProvider, so any other type from provider 0
        // would throw ClassCastException here.
        instance.loggerProvider = (LoggerProvider) provideLoggerProvider2.get();
        return instance;
    }
}
