/*
 * Result callback for product-order lookups: the converted order on success, a MessageError on
 * failure.
 */
package com.raldelix.miclaro.asynctask.amazon;

import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public interface InquiryCallback
{
    void onSuccess(AmazonProductOrder productOrder);
    void onFailure(MessageError error);
}
