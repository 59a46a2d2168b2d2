/*
 * Fetches Amazon subscription promotion details as a use case: execute passes the stored activity,
 * user id and isPromotion flag to AmazonSubscriptionPromotionInfo and relays its
 * PromotionInfoCallback to the caller's callback.
 */
package com.raldelix.miclaro.domain.amazon;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.amazon.AmazonSubscriptionPromotionInfo;
import com.raldelix.miclaro.asynctask.amazon.PromotionInfoCallback;
import com.raldelix.miclaro.domain.JUseCase;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.amazon.ProductPromotion;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public class GetAmazonSubscriptionPromotionInfoUseCase implements JUseCase<ProductPromotion> {
    private final Activity activity;
    private final String userId;
    /**
     * This flag is forwarded unchanged to AmazonSubscriptionPromotionInfo, and this class never
     * reads it itself.
     */
    private final boolean isPromotion;

    public GetAmazonSubscriptionPromotionInfoUseCase(Activity activity, String userId, boolean isPromotion) {
        this.activity = activity;
        this.userId = userId;
        this.isPromotion = isPromotion;
    }

    @Override
    public void execute(UseCaseExecuteCallback<ProductPromotion> callback) {
        new AmazonSubscriptionPromotionInfo(activity, userId, isPromotion, new PromotionInfoCallback() {
            @Override
            public void onFailure(MessageError error) {
                // The MessageError is dropped, and every failure is reported as SERVER_ERROR.
                callback.onFailure(UseCaseErrorTypes.SERVER_ERROR);
            }

            @Override
            public void onSuccess(ProductPromotion promotion) {
                // The ProductPromotion reaches the caller as received.
                callback.onSuccess(promotion);
            }
        });
    }
}
