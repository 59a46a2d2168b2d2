package app.validation;

import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.types.ValidationType;

/**
 * Pairs an adapter item type with a title and, optionally, a validation type. The two-argument
 * constructor leaves the validation type null, and only the three-argument one sets it. With no
 * setters, none of the three changes after construction.
 */
public final class ValidatedItem {

    private final String title;

    private ValidationType validationType;

    private final AdapterItemType itemType;

    public ValidatedItem(AdapterItemType adapterItemType, String string) {
        this.itemType = adapterItemType;
        this.title = string;
    }

    public final AdapterItemType getItemType() {
        return this.itemType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ValidationType getValidationType() {
        return this.validationType;
    }

    public ValidatedItem(AdapterItemType adapterItemType, ValidationType validationType, String string) {
        this.itemType = adapterItemType;
        this.validationType = validationType;
        this.title = string;
    }
}
