/*
 * Supplies the ViewModel-level part of a Dagger/Hilt component by giving Hilt a map from ViewModel
 * class name to the provider that builds that ViewModel. Each provider is a
 * ViewModelFactoryProvider made with the singleton and activity-retained components, this
 * instance, and its own index from 0 to 19. The map pairs each provider with its
 * ViewModelClassNames key. The companion's static factories build use cases and stores from the
 * application Context of the singleton component, and every call makes a new object. The only
 * state is the two parent components and the twenty providers, all fixed at construction.
 */
package com.raldelix.miclaro

import com.raldelix.miclaro.domain.FetchCambiazoPrepaidUseCase
import com.raldelix.miclaro.domain.GetClaroTvSubscriptionsListUseCase
import com.raldelix.miclaro.domain.GetCustomerInfoUseCase
import com.raldelix.miclaro.domain.SendBiometricStateLocalUseCase
import com.raldelix.miclaro.domain.ValidatePasswordUseCase
import com.raldelix.miclaro.utilities.cache.ProfileImageCache
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import g4.SessionStore

/**
 * Takes its two parent components in the constructor and changes nothing after that; it fills in
 * the two map getters of ViewModelEntryPoint.
 */
class ViewModelCImpl(
  private val singletonCImpl: SingletonComponentImpl,
  private val activityRetainedCImpl: ActivityRetainedComponentImpl,
) : ViewModelEntryPoint() {
  /**
   * Names this instance so that each provider initializer below passes it as its third argument.
   * It is declared first because Kotlin runs property initializers in declaration order, so a
   * later declaration would still be null when the providers read it.
   */
  private val viewModelCImpl: ViewModelCImpl = this

  /**
   * Index 0. The indices run from 0 to 19 with no gaps or repeats, and each provider is put into
   * the map exactly once.
   */
  private val creditCardManageSelectionViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0)

  private val creditCardTransactionSelectionViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1)

  private val helpScreenViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2)

  private val homeScreenViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3)

  private val liteLoginNotRegisteredWithAccountViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4)

  private val liteLoginViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5)

  private val markDeviceAsSecuredViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6)

  private val myProfileViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7)

  private val otpViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8)

  private val promotionViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9)

  /**
   * Index 10. Its map key belongs to a different package than its neighbours.
   */
  private val queryCambiazoViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10)

  private val securedDeviceInvoiceValidationViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11)

  private val securedDeviceSuccessViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12)

  private val selectServiceSecuredDeviceViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13)

  private val sifTypeValidationViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14)

  private val transactionSuccessfulViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15)

  private val transactionWithErrorViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16)

  private val validateServiceViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17)

  private val validateSifServiceViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18)

  /**
   * Index 19, the last one, which matches the map's expected size of 20.
   */
  private val webViewModelProvider: Provider<*> = ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19)

  companion object {
    // Builds the Context lookup and the constructor call in one expression; the other factories do
    // the same in two steps.
    @JvmStatic
    fun createFetchCambiazoPrepaidUseCase(viewModelCImpl: ViewModelCImpl):
        FetchCambiazoPrepaidUseCase = FetchCambiazoPrepaidUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(viewModelCImpl.singletonCImpl)))

    @JvmStatic
    fun createGetClaroTvSubscriptionsListUseCase(viewModelCImpl: ViewModelCImpl):
        GetClaroTvSubscriptionsListUseCase {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(viewModelCImpl.singletonCImpl))

      return GetClaroTvSubscriptionsListUseCase(context)
    }

    @JvmStatic
    fun createGetCustomerInfoUseCase(viewModelCImpl: ViewModelCImpl): GetCustomerInfoUseCase {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(viewModelCImpl.singletonCImpl))

      return GetCustomerInfoUseCase(context)
    }

    // Returns a ProfileImageCache; it follows the same Context path as the other factories.
    @JvmStatic
    fun createCacheStore(viewModelCImpl: ViewModelCImpl): ProfileImageCache =
        ProfileImageCache(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(viewModelCImpl.singletonCImpl)))

    @JvmStatic
    fun createSendBiometricStateLocalUseCase(viewModelCImpl: ViewModelCImpl):
        SendBiometricStateLocalUseCase {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(viewModelCImpl.singletonCImpl))

      return SendBiometricStateLocalUseCase(context)
    }

    // Gives each caller a new SessionStore made from the same application Context, so two calls
    // return two separate instances.
    @JvmStatic
    fun createSessionStore(viewModelCImpl: ViewModelCImpl): SessionStore {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(viewModelCImpl.singletonCImpl))

      return SessionStore(context)
    }

    @JvmStatic
    fun createValidatePasswordUseCase(viewModelCImpl: ViewModelCImpl):
        ValidatePasswordUseCase {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(viewModelCImpl.singletonCImpl))

      return ValidatePasswordUseCase(context)
    }
  }

  /**
   * The expected size of 20 matches the number of put calls; adding a ViewModel means updating
   * both. Guava's ImmutableMap builder throws on a duplicate key at build(), so each key may
   * appear once. QueryCambiazoViewModel and WebViewModel keys come from other packages than the
   * rest, and any key name must match its ViewModelClassNames constant exactly.
   */
  override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
    // Keys are added in index order, so the nth put pairs a name with the provider built with
    // index n (for example, the eleventh put pairs the QueryCambiazoViewModel key with index 10).
    // The builder is typed Any to Any, which is why the result is cast on the next line.
    val map = ImmutableMap.builderWithExpectedSize<Any, Any>(20).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_CreditCardManageSelectionViewModel, creditCardManageSelectionViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_CreditCardTransactionSelectionViewModel, creditCardTransactionSelectionViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_HelpScreenViewModel, helpScreenViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_HomeScreenViewModel, homeScreenViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_LiteLoginNotRegisteredWithAccountViewModel, liteLoginNotRegisteredWithAccountViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_LiteLoginViewModel, liteLoginViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_MarkDeviceAsSecuredViewModel, markDeviceAsSecuredViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_MyProfileViewModel, myProfileViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_OtpViewModel, otpViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_PromotionViewModel, promotionViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_vewmodel_QueryCambiazoViewModel, queryCambiazoViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_SecuredDeviceInvoiceValidationViewModel, securedDeviceInvoiceValidationViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_SecuredDeviceSuccessViewModel, securedDeviceSuccessViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_SelectServiceSecuredDeviceViewModel, selectServiceSecuredDeviceViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_SifTypeValidationViewModel, sifTypeValidationViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_TransactionSuccessfulViewModel, transactionSuccessfulViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_TransactionWithErrorViewModel, transactionWithErrorViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_ValidateServiceViewModel, validateServiceViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_ValidateSifServiceViewModel, validateSifServiceViewModelProvider).put(ViewModelClassNames.com_raldelix_miclaro_webview_WebViewModel, webViewModelProvider).build()
    // Treats the built map's keys as class-name strings and wraps it in LazyClassKeyMap, so
    // callers can look up a provider by Class while the entries stay keyed by name.
    return dagger.internal.LazyClassKeyMap.of(map as Map<String, javax.inject.Provider<ViewModel>>)
  }

  /**
   * Returns an empty immutable map, so none of the twenty ViewModels is registered for assisted
   * creation here.
   */
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of<Class<*>, Any>()
}
