/*
 * Constructs the app's singleton-level objects on demand: a when over the fixed id picks the
 * recipe, and each recipe pulls its inputs through SingletonComponentImpl's provider accessors.
 * The pieces form two networking chains. The main one yields ApiService and LoggingService from a
 * Retrofit whose OkHttpClient carries the TokenAuthenticator. The authentication chain yields
 * AuthenticationSsoService from a second Retrofit whose client carries only installation headers
 * and logging. Other ids supply loggers, preferences-backed storage, the installation id, Gson,
 * CookieManager and small context-bound helpers. get() keeps no state, so whether a result is
 * reused depends on how the component wraps each provider.
 */
package com.raldelix.miclaro

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import services.ApiService
import services.AuthenticationSsoService
import services.LoggingService
import com.bumptech.glide.g_2
import com.raldelix.miclaro.controller.notifications.PushCountNotifier
import com.raldelix.miclaro.core.network.common.AuthenticatedHeadersInterceptor
import com.raldelix.miclaro.core.network.common.InstallationHeadersInterceptor
import com.raldelix.miclaro.core.network.common.TokenAuthenticator
import com.raldelix.miclaro.data.repositories.AuthenticationRepositoryImpl
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.data.repositories.LogRepositoryImpl
import com.raldelix.miclaro.data.repositories.PromotionRepositoryImpl
import com.raldelix.miclaro.domain.repositories.AuthenticationRepository
import com.raldelix.miclaro.logger.Logger
import com.raldelix.miclaro.logger.LoggerProvider
import com.raldelix.miclaro.logger.di.LoggerModule_ProvideLoggerFactory
import com.raldelix.miclaro.networking.Domains
import com.raldelix.miclaro.presentation.viewmodels.ProfileImageState
import com.raldelix.miclaro.ui.utils.RemoteMessageProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.ConfigProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor.Level
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import interceptor.UrlInterceptor
import datasource.SharedPrefsTokenDataSource
import datasource.TokenLocalDataSource

/**
 * Builds the singleton-scoped bindings, selected by [id].
 */
class SingletonModuleProvider<T>(
    private val singletonCImpl: SingletonComponentImpl,
    private val id: Int
) : Provider<T> {

    /**
     * Type parameters are erased, so the casts are unchecked and rely on each id being paired with
     * the matching T when the provider is created. A mismatch surfaces as ClassCastException where
     * the caller uses the result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        when (id) {
            0 -> {
                val logger: Logger = SingletonComponentImpl.getLoggerProvider(singletonCImpl).get()
                // Wraps the Logger supplied by the component's logger provider.
                return LoggerProvider(logger) as T
            }
            // The logger depends on BuildConfig.DEBUG_MODE, a different flag from the
            // BuildConfig.DEBUG that controls HTTP body logging below.
            1 -> return LoggerModule_ProvideLoggerFactory.provideLogger(BuildConfig.DEBUG_MODE) as T
            2 -> return ProfileImageState() as T
            3 -> {
                // The context here and in the other helpers is the application context, so these
                // objects can outlive any activity.
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(
                    SingletonComponentImpl.getApplicationContextModule(singletonCImpl)
                )
                return PushCountNotifier(context) as T
            }
            4 -> return ConfigProvider() as T
            5 -> {
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(
                    SingletonComponentImpl.getApplicationContextModule(singletonCImpl)
                )
                return CmsRepositoryImpl(context) as T
            }
            6 -> {
                // Delegates to the component's own accessor instead of constructing the repository
                // here.
                val promotionRepository: PromotionRepositoryImpl =
                    SingletonComponentImpl.getPromotionRepository(singletonCImpl)
                return promotionRepository as T
            }
            7 -> {
                // This is the main Retrofit, so ApiService calls go through the client that
                // carries TokenAuthenticator.
                val retrofit: Retrofit = SingletonComponentImpl.getRetrofitProvider(singletonCImpl).get()
                val apiService = retrofit.create(ApiService::class.java)
                g_2.checkNotNullFromProvides(apiService)
                return apiService as T
            }
            8 -> {
                val okHttpClient: OkHttpClient = SingletonComponentImpl.getHttpClientProvider(singletonCImpl).get()
                val gson: Gson = SingletonComponentImpl.getGsonProvider(singletonCImpl).get()
                val retrofit = Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(System.getProperty(Domains.BASE_URL_PROPERTY, "https://api.carrier-app.example/rest/v1/"))
                    .build()
                g_2.checkNotNullFromProvides(retrofit)
                return retrofit as T
            }
            9 -> {
                val loggingInterceptor: HttpLoggingInterceptor = SingletonComponentImpl.getLoggingProvider(singletonCImpl).get()
                val authorizationInterceptor: TokenAuthenticator =
                    SingletonComponentImpl.getAuthorizationInterceptorProvider(singletonCImpl).get()
                val headerInterceptor: AuthenticatedHeadersInterceptor =
                    SingletonComponentImpl.getHeaderInterceptorProvider(singletonCImpl).get()
                // The main and auth clients (9 and 15) are built with the same 60 and 30 second
                // values and the same call order. Only the authenticator and the header interceptor
                // differ.
                val builder = OkHttpClient().newBuilder()
                val unit = TimeUnit.SECONDS
                builder.readTimeout(60L, unit)
                builder.connectTimeout(30L, unit)
                // True is also OkHttp's default, so connection-level retries stay on either way.
                builder.retryOnConnectionFailure(true)
                // OkHttp consults this authenticator after a 401 response. It returns either a
                // request to retry or null to give up.
                builder.authenticator(authorizationInterceptor)
                builder.addInterceptor(headerInterceptor)
                // Interceptors run in the order added, so the logging interceptor sees the request
                // after the header interceptor has changed it.
                builder.addInterceptor(loggingInterceptor)
                return builder.build() as T
            }
            10 -> {
                val loggingInterceptor = HttpLoggingInterceptor()
                // Request and response bodies carry credentials, so they are only logged in debug builds
                if (BuildConfig.DEBUG) {
                    // Without this the interceptor keeps its default level NONE and logs nothing,
                    // so release builds emit no HTTP logs.
                    loggingInterceptor.level = Level.BODY
                }
                return loggingInterceptor as T
            }
            11 -> {
                val repository: AuthenticationRepository =
                    SingletonComponentImpl.getAuthenticationRepositoryProvider(singletonCImpl).get()
                // TokenAuthenticator depends on the authentication repository, which depends on
                // AuthenticationSsoService from the auth client. That is why the auth client can't
                // carry this authenticator without the chain depending on itself.
                return TokenAuthenticator(repository) as T
            }
            12 -> {
                val authenticationSsoService: AuthenticationSsoService =
                    SingletonComponentImpl.getAuthenticationServiceProvider(singletonCImpl).get()
                val tokenLocalDataSource: TokenLocalDataSource =
                    SingletonComponentImpl.getTokenLocalDataSourceProvider(singletonCImpl).get()
                return AuthenticationRepositoryImpl(authenticationSsoService, tokenLocalDataSource) as T
            }
            13 -> {
                // Uses the separate auth Retrofit, so SSO calls bypass TokenAuthenticator and the
                // authenticated header interceptor.
                val retrofit: Retrofit = SingletonComponentImpl.getAuthRetrofitProvider(singletonCImpl).get()
                val authenticationSsoService = retrofit.create(AuthenticationSsoService::class.java)
                g_2.checkNotNullFromProvides(authenticationSsoService)
                return authenticationSsoService as T
            }
            14 -> {
                val okHttpClient: OkHttpClient = SingletonComponentImpl.getAuthHttpClientProvider(singletonCImpl).get()
                // Same Gson and same base URL lookup as the main Retrofit; only the client
                // differs.
                val gson: Gson = SingletonComponentImpl.getGsonProvider(singletonCImpl).get()
                val retrofit = Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(System.getProperty(Domains.BASE_URL_PROPERTY, "https://api.carrier-app.example/rest/v1/"))
                    .build()
                g_2.checkNotNullFromProvides(retrofit)
                return retrofit as T
            }
            15 -> {
                val loggingInterceptor: HttpLoggingInterceptor = SingletonComponentImpl.getLoggingProvider(singletonCImpl).get()
                val authHeaderInterceptor: InstallationHeadersInterceptor =
                    SingletonComponentImpl.getAuthHeaderInterceptorProvider(singletonCImpl).get()
                val builder = OkHttpClient().newBuilder()
                val unit = TimeUnit.SECONDS
                builder.readTimeout(60L, unit)
                builder.connectTimeout(30L, unit)
                builder.retryOnConnectionFailure(true)
                // The installation header interceptor is built without the authentication
                // repository, unlike the main client's header interceptor.
                builder.addInterceptor(authHeaderInterceptor)
                builder.addInterceptor(loggingInterceptor)
                return builder.build() as T
            }
            16 -> {
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(
                    SingletonComponentImpl.getApplicationContextModule(singletonCImpl)
                )
                // Both header interceptors receive this same installation id.
                val installationUuid: String = SingletonComponentImpl.getInstallationUUIDProvider(singletonCImpl).get()
                return InstallationHeadersInterceptor(context, installationUuid) as T
            }
            17 -> {
                val preferences: SharedPreferences =
                    SingletonComponentImpl.getSharedPreferencesProvider(singletonCImpl).get()
                // The installation id is generated once and then kept in preferences
                var installationUuid = preferences.getString("unique_id", null)
                // On first launch nothing is stored, so a random UUID is created and saved.
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so later calls in this process read the same id.
                if (installationUuid == null) {
                    installationUuid = UUID.randomUUID().toString()
                    preferences.edit().putString("unique_id", installationUuid).apply()
                }
                g_2.checkNotNullFromProvides(installationUuid)
                return installationUuid as T
            }
            18 -> {
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(
                    SingletonComponentImpl.getApplicationContextModule(singletonCImpl)
                )
                // The installation id and the token data source both read from the preferences
                // this provides. Values written under one file name aren't seen under another.
                val sharedPreferences = context.getSharedPreferences("mi_claro_storage", 0)
                g_2.checkNotNullFromProvides(sharedPreferences)
                return sharedPreferences as T
            }
            19 -> {
                // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted names.
                // Both Retrofit instances get their converter from the Gson provider.
                val gson = GsonBuilder().setLenient().create()
                g_2.checkNotNullFromProvides(gson)
                return gson as T
            }
            20 -> {
                val preferences: SharedPreferences =
                    SingletonComponentImpl.getSharedPreferencesProvider(singletonCImpl).get()
                return SharedPrefsTokenDataSource(preferences) as T
            }
            21 -> {
                val repository: AuthenticationRepository =
                    SingletonComponentImpl.getAuthenticationRepositoryProvider(singletonCImpl).get()
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(
                    SingletonComponentImpl.getApplicationContextModule(singletonCImpl)
                )
                val installationUuid: String = SingletonComponentImpl.getInstallationUUIDProvider(singletonCImpl).get()
                // The main client's header interceptor, built from the authentication repository,
                // the application context and the shared installation id.
                return AuthenticatedHeadersInterceptor(repository, context, installationUuid) as T
            }
            22 -> {
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(
                    SingletonComponentImpl.getApplicationContextModule(singletonCImpl)
                )
                return RemoteMessageProvider(context) as T
            }
            23 -> {
                // getInstance returns the process-wide WebView cookie store, so enabling cookie
                // acceptance here affects every WebView in the app.
                val instance = CookieManager.getInstance()
                instance.setAcceptCookie(true)
                return instance as T
            }
            24 -> return UrlInterceptor() as T
            25 -> {
                val loggingService: LoggingService =
                    SingletonComponentImpl.getLoggingServiceProvider(singletonCImpl).get()
                return LogRepositoryImpl(loggingService) as T
            }
            26 -> {
                val retrofit: Retrofit = SingletonComponentImpl.getRetrofitProvider(singletonCImpl).get()
                // LoggingService comes from the main Retrofit, so log calls share the
                // TokenAuthenticator client with ApiService.
                val loggingService = retrofit.create(LoggingService::class.java)
                g_2.checkNotNullFromProvides(loggingService)
                return loggingService as T
            }
            else -> throw AssertionError(id)
        }
    }
}
