/*
 * Supplies one activity's dependency graph for Dagger Hilt: builders for fragment, view and view
 * model child components, the set of view model classes the default factory handles, and the field
 * values for MenuActivity. Every builder gets the shared singleton component and the
 * activity-retained component. The fragment and view builders also get this component, so their
 * graphs can reach bindings from all three levels. View model builders get no activity component,
 * so a view model graph can't hold this activity. Nothing is cached here: each accessor call
 * creates a new builder, map or object.
 */
package com.raldelix.miclaro

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.raldelix.miclaro.ui.activities.MenuActivity
import com.raldelix.miclaro.ui.utils.BiometricAuthenticator
import com.raldelix.miclaro.utilities.cache.ProfileImageCache
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.LazyClassKeyMap

class ActivityComponentImpl(
    private val singletonCImpl: SingletonComponentImpl,
    private val activityRetainedCImpl: ActivityRetainedComponentImpl,
    private val activity: Activity
) : ActivityEntryPointComponent() {

    /**
     * Alias for this instance, passed to child builders as their parent activity component.
     */
    private val activityCImpl = this

    /**
     * Each call returns a new builder. A fragment graph built from it resolves bindings through
     * the three parents passed in.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        return FragmentComponentBuilderImpl(
            singletonCImpl,
            activityRetainedCImpl,
            activityCImpl
        )
    }

    override fun viewComponentBuilder(): ViewComponentBuilder {
        return ViewComponentBuilderImpl(
            singletonCImpl,
            activityRetainedCImpl,
            activityCImpl
        )
    }

    /**
     * Pairs the view model key map with a view model component builder, so the factory knows which
     * classes it handles and which graph builds them. This builder is a separate instance from the
     * one getViewModelComponentBuilder returns.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            getViewModelKeys(),
            ViewModelComponentBuilderImpl(
                singletonCImpl,
                activityRetainedCImpl
            )
        )
    }

    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
        // Keys are class names held as strings, and LazyClassKeyMap exposes them as a map keyed by
        // Class, so the map can be built from names alone. The expected size of 20 equals the
        // entry count and is only a sizing hint. Guava's build() throws IllegalArgumentException
        // if the same name is put twice, so a new view model needs exactly one put with a distinct
        // name.
        val map = ImmutableMap.builderWithExpectedSize<String, Boolean>(20)
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_CreditCardManageSelectionViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_CreditCardTransactionSelectionViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_HelpScreenViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_HomeScreenViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_LiteLoginNotRegisteredWithAccountViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_LiteLoginViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_MarkDeviceAsSecuredViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_MyProfileViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_OtpViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_PromotionViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_vewmodel_QueryCambiazoViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_SecuredDeviceInvoiceValidationViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_SecuredDeviceSuccessViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_SelectServiceSecuredDeviceViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_SifTypeValidationViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_TransactionSuccessfulViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_TransactionWithErrorViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_ValidateServiceViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_presentation_viewmodels_ValidateSifServiceViewModel,
                true
            )
            .put(
                ViewModelClassNames.com_raldelix_miclaro_webview_WebViewModel,
                true
            )
            .build()
        return LazyClassKeyMap.of(map)
    }

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
        return ViewModelComponentBuilderImpl(
            singletonCImpl,
            activityRetainedCImpl
        )
    }

    /**
     * Assigns MenuActivity's two injected fields, which stay unset until this runs. Each call
     * makes a new ProfileImageCache bound to the application context rather than the activity. The
     * profile image repository comes from the singleton provider instead.
     */
    fun injectMenuActivity(menuActivity: MenuActivity) {
        menuActivity.imageCache = ProfileImageCache(
            ApplicationContextModule_ProvideContextFactory.provideContext(
                SingletonComponentImpl.getApplicationContextModule(singletonCImpl)
            )
        )
        menuActivity.profileImageRepository =
            SingletonComponentImpl.getProfileImageRepositoryProvider(singletonCImpl).get()
    }

    companion object {
        @JvmStatic
        fun createActivityHelper(
            component: ActivityComponentImpl
        ): BiometricAuthenticator {
            // The cast throws ClassCastException when the activity isn't a FragmentActivity. Each
            // call makes a new authenticator.
            return BiometricAuthenticator(component.activity as FragmentActivity)
        }

    }
}
