package filter;

import android.widget.Filter;

import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters a fixed list of FilterableItems by a typed text. An item matches when one of its filter
 * constraints contains the text, ignoring case and accents (both sides go through
 * AppUtils.normalizeText, as the adapters do when they highlight the match). An empty text matches
 * every item. The result, in the list's order, goes to the listener.
 */
public class AdapterFilter extends Filter {

    private final FilterConstraintListener listener;
    private final List<? extends FilterableItem> items;

    public AdapterFilter(FilterConstraintListener listener, List<? extends FilterableItem> items) {
        this.listener = listener;
        this.items = items != null ? items : new ArrayList<FilterableItem>();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<FilterableItem> matches = new ArrayList<>();
        String text = constraint == null ? "" : normalize(constraint.toString().trim());
        for (FilterableItem item : items) {
            if (item != null && (text.isEmpty() || matches(item, text))) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        ArrayList<? extends FilterableItem> result = results != null && results.values != null
                ? (ArrayList<? extends FilterableItem>) results.values
                : new ArrayList<FilterableItem>();
        listener.onFilterResult(constraint == null ? "" : constraint.toString(), result);
    }

    private static boolean matches(FilterableItem item, String text) {
        ArrayList<String> constraints = item.getFilterConstraints();
        if (constraints == null) {
            return false;
        }
        for (String value : constraints) {
            if (value != null && normalize(value).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String normalize(String value) {
        return AppUtils.normalizeText(value.toLowerCase(Locale.getDefault()));
    }
}
