package outage;

import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.util.function.Predicate;

/**
 * Keeps the subscriptions whose service categories include the Claro TV plan type.
 */
public final class ClaroTvSubscriptionFilter implements Predicate<Subscriptions> {

    @Override
    public boolean test(Subscriptions subscription) {
        return subscription != null && subscription.getServiceCategories() != null
                && subscription.getServiceCategories().contains(PlanType.CLARO_TV.toString());
    }
}
