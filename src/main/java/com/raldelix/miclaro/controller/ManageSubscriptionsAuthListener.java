/*
 * Receives the outcome of a password prompt for one content-subscription action. A valid password
 * runs that action on the activity, with the password passed along. A cancelled prompt or a
 * rejected password resets the activity's subscription state, but only for the actions at ordinals
 * 2 and 3; other actions leave the state untouched.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class ManageSubscriptionsAuthListener
    implements
        AuthInteractionContract {

    final ManageContentSubscriptionsActivity activity;
    final ContentSubscriptionAction contentSubscriptionUserAction;

    public ManageSubscriptionsAuthListener(ManageContentSubscriptionsActivity activity, ContentSubscriptionAction contentSubscriptionUserAction) {

        this.activity = activity;
        this.contentSubscriptionUserAction = contentSubscriptionUserAction;
    }

    @Override
    public final void onCancelled() {

        int ordinal = this.contentSubscriptionUserAction.ordinal();
        // Ordinal 2 is the enum's third declared constant and ordinal 3 its fourth. For example,
        // an action with ordinal 0 returns here without a reset.
        if (ordinal != 2 && ordinal != 3) {
            return;
        }
        this.activity.resetContentSubscriptionState();
    }

    @Override
    public final void onPasswordReceived(String password) {

        if (this.activity.isPasswordValid(password)) {
            this.activity.performContentSubscriptionAction(this.contentSubscriptionUserAction, password);
            return;
        }

        // A rejected password follows the same ordinal rule as a cancelled prompt.
        int ordinal = this.contentSubscriptionUserAction.ordinal();
        if (ordinal != 2 && ordinal != 3) {
            return;
        }
        this.activity.resetContentSubscriptionState();
    }
}
