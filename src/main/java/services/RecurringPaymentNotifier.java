package services;

import cache.ServiceNumberCache;

/**
 * Tells the rest of the app that a recurring payment changed for a service number: the number's
 * cached data is dropped, so screens that show it load it again.
 */
public final class RecurringPaymentNotifier {

    private RecurringPaymentNotifier() {
    }

    /** A recurring payment of the service number was deleted. */
    public static void notifyDeleted(String serviceNumber) {
        ServiceNumberCache.removeServiceNumber(serviceNumber);
    }
}
