package outage;

import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.util.function.Predicate;

/**
 * Keeps the subscriptions that have a Claro TV plan.
 */
public final class ClaroTvSubscriptionFilter implements Predicate<Subscriptions> {

    @Override
    public boolean test(Subscriptions subscription) {
        return subscription != null && subscription.getPlanTypes() != null
                && subscription.getPlanTypes().contains(PlanType.CLARO_TV.toString());
    }
}
