package androidx.compose.ui.node;

import com.raldelix.miclaro.adapters.adapteritem.OutageAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.SubscriptionHeaderAdapterItem;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;

import java.util.Comparator;

/**
 * The list orders of the offer, outage and agreement screens; kind picks the order. Every order
 * is used with Collections.sort, which is stable, so equal rows keep their order.
 */
public final class y_2 implements Comparator<Object> {
    public final int kind;

    public y_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 6:
                // Services that can take the agreement or extension come before those that cannot.
                return Boolean.compare(((SubscriptionHeaderAdapterItem) second).isInfoAvailable(),
                        ((SubscriptionHeaderAdapterItem) first).isInfoAvailable());
            case 7:
                // Unlimited packets by their description, alphabetically; a missing one goes last.
                return compareText(((DataRatingPlan) first).getDescription(), ((DataRatingPlan) second).getDescription());
            case 9:
                // Outage symptoms by the element order the configuration gives them.
                return Integer.compare(((OutageAdapterItem) first).getElementOrder(), ((OutageAdapterItem) second).getElementOrder());
            default:
                // Kinds 8 and 10 (additional, bonus and roaming packets): the packet that ends first
                // comes first. The end date is an ISO date text, so it sorts as text; a packet
                // without one goes last.
                return compareText(((DataRatingPlan) first).getEndDate(), ((DataRatingPlan) second).getEndDate());
        }
    }

    private static int compareText(String first, String second) {
        if (first == null) {
            return second == null ? 0 : 1;
        }
        if (second == null) {
            return -1;
        }
        return first.compareToIgnoreCase(second);
    }
}
