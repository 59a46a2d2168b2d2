/*
 * One object implements four callback interfaces for RecoverCredentialsActivity and forwards each
 * callback to the activity. A token result becomes onTokenValidated. A category choice goes to the
 * static handleValidationCategory. Completion shows the duplicated-email validation. A
 * validation-type choice goes to proceedWithValidationType.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import com.raldelix.miclaro.controller.register.ResultCallback;
import com.raldelix.miclaro.controller.register.TokenResultListener;
import com.raldelix.miclaro.controller.register.TokenValidationFragment;
import com.raldelix.miclaro.controller.register.ValidationCategoryCallback;
import com.raldelix.miclaro.controller.register.ValidationTypeListener;
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.ValidationType;

public final class RecoverCredentialsCallbacks implements TokenResultListener, ValidationTypeListener, ValidationCategoryCallback, ResultCallback {
    public final RecoverCredentialsActivity activity;

    public RecoverCredentialsCallbacks(RecoverCredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTokenResult(String token, ApiResponse apiResponse) {
        // The action passed is always VALIDATE_MOBILE_SUBSCRIPTION, whatever produced the token,
        // and the response is passed before the token.
        activity.onTokenValidated(TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION,
                apiResponse, token);
    }

    @Override
    public final void selectValidationCategory(CustomerSubscriptionCategory.ValidationCategory validationCategory) {
        RecoverCredentialsActivity.handleValidationCategory(activity, validationCategory);
    }

    @Override
    public final void onComplete() {
        // Completion of the registration step moves the activity on to the duplicated-email
        // validation screen.
        activity.showDuplicatedEmailValidation();
    }

    @Override
    public final void onValidationTypeSelected(ValidationType validationType) {
        activity.proceedWithValidationType(validationType);
    }
}
