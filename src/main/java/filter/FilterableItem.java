package filter;

import java.util.ArrayList;

/**
 * An item that a text filter can match: each returned text is compared with the typed constraint.
 */
public interface FilterableItem {

    ArrayList<String> getFilterConstraints();
}
