package filter;

import java.util.ArrayList;

/**
 * Receives the items that matched a constraint, once AdapterFilter has published them.
 */
public interface FilterConstraintListener {

    void onFilterResult(String constraint, ArrayList<? extends FilterableItem> result);
}
