package app.validation;

import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * Pairs an adapter item view type with either a text description or a validation category. Each
 * constructor fills one of the two and leaves the other null, so readers must check which one is
 * present. The view type is final. The other two fields have no setters, so neither changes after
 * construction.
 */
public final class ValidationCategoryItem {

    private final AdapterItemType mItemViewType;

    private String mTextDescription;

    private CustomerSubscriptionCategory.ValidationCategory mValidationCategory;

    public ValidationCategoryItem(AdapterItemType adapterItemType, String string) {
        this.mItemViewType = adapterItemType;
        this.mTextDescription = string;
    }

    public final AdapterItemType getItemViewType() {
        return this.mItemViewType;
    }

    public final String getTextDescription() {
        return this.mTextDescription;
    }

    public final CustomerSubscriptionCategory.ValidationCategory getValidationCategory() {
        return this.mValidationCategory;
    }

    public ValidationCategoryItem(AdapterItemType adapterItemType, CustomerSubscriptionCategory.ValidationCategory validationCategory) {
        this.mItemViewType = adapterItemType;
        this.mValidationCategory = validationCategory;
    }
}
