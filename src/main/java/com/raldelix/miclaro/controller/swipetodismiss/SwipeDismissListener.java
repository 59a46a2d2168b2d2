/*
 * Empty type that RecurringPaymentSwipeCallback uses to hold its listener.
 */
package com.raldelix.miclaro.controller.swipetodismiss;

public interface SwipeDismissListener {
}
