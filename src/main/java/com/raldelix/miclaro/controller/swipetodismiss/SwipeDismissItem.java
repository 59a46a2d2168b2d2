/*
 * Holds a recurring payment subscription together with the list position it had. Both values are
 * set in the constructor and only read back, with the subscription exposed as a plain Object.
 */
package com.raldelix.miclaro.controller.swipetodismiss;

import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;

public final class SwipeDismissItem {

    private Object objectToDismiss;
    private int position;

    public SwipeDismissItem(RecurringPaymentSubscription objectToDismiss, int position) {
        this.objectToDismiss = objectToDismiss;
        this.position = position;
    }

    public final Object getObjectToDismiss() {
        return objectToDismiss;
    }

    public final int getPosition() {
        return position;
    }
}
