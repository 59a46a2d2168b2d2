package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;

/**
 * Callback that receives a validation category.
 */
public interface ValidationCategoryCallback {

    /**
     * @param category The validation category
     */
    void selectValidationCategory(CustomerSubscriptionCategory.ValidationCategory category);
}
