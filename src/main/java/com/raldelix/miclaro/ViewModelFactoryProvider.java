/*
 * Creates view model instances for a Hilt view model component, one kind of view model per integer
 * id given at construction. A caller holds one provider per view model and calls get(), which
 * switches on the id and builds a new object on each call. Shared dependencies such as the CMS
 * repository, cookie manager and error mapper come from the singleton component's providers.
 * Stores and some use cases come from static methods on the view model component, and the context
 * comes from the application context module. Other use cases are built directly with new, so each
 * view model gets its own instance of those.
 */
package com.raldelix.miclaro;

import android.webkit.CookieManager;

import com.raldelix.miclaro.domain.repositories.LogRepository;
import com.raldelix.miclaro.domain.repositories.PromotionRepository;
import com.raldelix.miclaro.domain.secureddevice.GenerateSecuredDeviceTokenSmsUseCase;
import com.raldelix.miclaro.domain.secureddevice.GetSecuredDeviceServiceTypesUseCase;
import com.raldelix.miclaro.domain.secureddevice.MarkDeviceAsSecuredUseCase;
import com.raldelix.miclaro.domain.secureddevice.SecuredDeviceInvoiceValidationUseCase;
import com.raldelix.miclaro.domain.secureddevice.ValidateSecuredDeviceTokenSmsUseCase;
import com.raldelix.miclaro.domain.secureddevice.ValidateSimCardUseCase;
import com.raldelix.miclaro.webview.WebViewModel;
import com.raldelix.miclaro.vewmodel.CambiazoPrepaidViewModel;
import com.raldelix.miclaro.presentation.viewmodels.CreditCardViewModel;
import com.raldelix.miclaro.presentation.viewmodels.CreditCardSelectionViewModel;
import com.raldelix.miclaro.presentation.viewmodels.HelpViewModel;
import com.raldelix.miclaro.presentation.viewmodels.HomeViewModel;
import com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel2;
import com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel;
import com.raldelix.miclaro.presentation.viewmodels.MarkDeviceAsSecuredViewModel;
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel;
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel;
import com.raldelix.miclaro.presentation.viewmodels.PromotionViewModel;
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel;
import com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel;
import com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel;
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel2;
import com.raldelix.miclaro.presentation.viewmodels.SimCardViewModel;
import com.raldelix.miclaro.presentation.viewmodels.ValidationViewModel;
import com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel;
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceServiceTypesViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Implements the raw, untyped Provider, so get() returns Object and callers must cast the result
 * to the view model type that matches the id.
 */
public final class ViewModelFactoryProvider implements dagger.internal.Provider {
    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Passed to the static ViewModelCImpl create methods that supply session and cache stores and
     * several use cases.
     */
    private final ViewModelCImpl viewModelCImpl;

    /**
     * Passed to the static SingletonComponentImpl accessors to reach application-wide providers
     * and the application context module.
     */
    private final SingletonComponentImpl singletonCImpl;

    /**
     * Selects which view model get() builds; valid values are 0 to 19, and any other value makes
     * get() throw.
     */
    private final int id;

    /**
     * Only stores its arguments and does no validation, so a bad id shows up only when get() is
     * called.
     */
    public ViewModelFactoryProvider(SingletonComponentImpl singletonComponentImpl,
                                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                    ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonComponentImpl;
        this.activityRetainedCImpl = activityRetainedComponentImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
    }

    @Override
    public Object get() {
        // Each call constructs a new object; for example, two get() calls on a provider with id 12
        // give two separate SecuredDeviceViewModel2 instances, both built with whatever the CMS
        // repository provider returns.
        switch (this.id) {
            case 0:
                // The context comes from Hilt's application context module, so the view model
                // receives the application context rather than an activity.
                return new CreditCardViewModel(SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(this.singletonCImpl)));
            case 1:
                // The only view model here that takes no constructor arguments.
                return new CreditCardSelectionViewModel();
            case 2:
                return new HelpViewModel(ViewModelCImpl.createSessionStore(this.viewModelCImpl));
            case 3:
                return new HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(this.singletonCImpl)), SingletonComponentImpl.getPushNotificationRepositoryProvider(this.singletonCImpl).get(), SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 4:
                return new CmsContentViewModel2(SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 5:
                return new ProfileViewModel(SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(this.singletonCImpl)));
            case 6:
                return new MarkDeviceAsSecuredViewModel(new MarkDeviceAsSecuredUseCase(), SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 7:
                // Takes eight arguments in the constructor's order; the use cases and the cache
                // store come from separate ViewModelCImpl calls made at this moment for this one
                // view model.
                return new MyProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(this.singletonCImpl)), SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get(), ViewModelCImpl.createValidatePasswordUseCase(this.viewModelCImpl), ViewModelCImpl.createSendBiometricStateLocalUseCase(this.viewModelCImpl), ViewModelCImpl.createGetCustomerInfoUseCase(this.viewModelCImpl), ViewModelCImpl.createGetClaroTvSubscriptionsListUseCase(this.viewModelCImpl), ViewModelCImpl.createCacheStore(this.viewModelCImpl), SingletonComponentImpl.getProfileImageRepositoryProvider(this.singletonCImpl).get());
            case 8:
                return new SecuredDeviceTokenSmsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(this.singletonCImpl)), new ValidateSecuredDeviceTokenSmsUseCase(), new GenerateSecuredDeviceTokenSmsUseCase(), SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 9:
                return new PromotionViewModel(SingletonComponentImpl.getPromotionRepositoryProvider(this.singletonCImpl).get(), SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(this.singletonCImpl)));
            case 10:
                // Unlike the other cases, this one passes the Application object from
                // provideApplication rather than a plain Context.
                return new CambiazoPrepaidViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonComponentImpl.getApplicationContextModule(this.singletonCImpl)), ViewModelCImpl.createFetchCambiazoPrepaidUseCase(this.viewModelCImpl));
            case 11:
                return new InvoiceValidationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(this.singletonCImpl)), new SecuredDeviceInvoiceValidationUseCase(), SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 12:
                return new SecuredDeviceViewModel2(SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 13:
                return new SecuredDeviceServiceTypesViewModel(new GetSecuredDeviceServiceTypesUseCase(), SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 14:
                return new CmsContentViewModel(SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 15:
                return new ValidationViewModel(SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 16:
                return new SecuredDeviceViewModel(SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 17:
                // Gets its own GenerateSecuredDeviceTokenSmsUseCase, separate from the one case 8
                // builds, plus the error mapper, which no other case uses.
                return new SmsTokenViewModel(new GenerateSecuredDeviceTokenSmsUseCase(), SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get(), SingletonComponentImpl.getErrorMapperProvider(this.singletonCImpl).get());
            case 18:
                return new SimCardViewModel(new ValidateSimCardUseCase(), SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
            case 19:
                // The only case that uses the cookie manager, URL interceptor and log repository
                // providers; it calls the same customer info use case factory as case 7.
                return new WebViewModel(SingletonComponentImpl.getCookieManagerProvider(this.singletonCImpl).get(), SingletonComponentImpl.getUrlInterceptorProvider(this.singletonCImpl).get(), ViewModelCImpl.createGetCustomerInfoUseCase(this.viewModelCImpl), SingletonComponentImpl.getLogRepositoryProvider(this.singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(this.singletonCImpl)), SingletonComponentImpl.getCmsRepositoryProvider(this.singletonCImpl).get());
        }
        // Reached only when no case matched; the AssertionError carries the unknown id as its
        // message.
        throw new AssertionError(this.id);
    }
}
