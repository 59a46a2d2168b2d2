/*
 * Result callback for catalog promotion lookups: the converted ProductPromotion on success, a
 * MessageError on failure.
 */
package com.raldelix.miclaro.asynctask.amazon;

import com.raldelix.miclaro.entities.amazon.ProductPromotion;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public interface PromotionInfoCallback
{
    void onSuccess(ProductPromotion promotion);
    void onFailure(MessageError error);
}
