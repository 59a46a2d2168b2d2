/*
 * Navigation listener for the recover-credentials form. Choosing credentials stores the document
 * type and identifier on the activity and then shows the duplicated-email information. Entering a
 * code shows the recover-credentials information for that phone number. Subscription selection and
 * back-to-start do nothing here.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import com.raldelix.miclaro.controller.register.RegistrationNavigator;
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;

public final class RecoverCredentialsFormListener implements RegistrationNavigator {
    final RecoverCredentialsActivity recoverCredentialsActivity;

    public RecoverCredentialsFormListener(RecoverCredentialsActivity recoverCredentialsActivity) {
        this.recoverCredentialsActivity = recoverCredentialsActivity;
    }

    @Override
    public final void onSubscriptionSelected(CustomerSubscriptionCategory customerSubscriptionCategory,
                                             String subscriptionNumber, String subscriptionKey) {
    }

    @Override
    public final void onCredentialsSelected(String documentType, String documentIdentifier) {
        // Both document values are stored before showEmailDuplicatedInfo runs.
        RecoverCredentialsActivity.setDocumentType(recoverCredentialsActivity, documentType);
        RecoverCredentialsActivity.setDocumentIdentifier(recoverCredentialsActivity, documentIdentifier);
        RecoverCredentialsActivity.showEmailDuplicatedInfo(recoverCredentialsActivity);
    }

    @Override
    public final void onBackToStart() {
    }

    @Override
    public final void onCodeEntered(String phoneNumber) {
        // The phone number is passed straight through to the activity.
        RecoverCredentialsActivity.showRecoverCredentialsInfo(recoverCredentialsActivity, phoneNumber);
    }
}
