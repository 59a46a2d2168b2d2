/*
 * Gson model whose only content is the productOrderResponse object, exposed as an
 * AmazonSubscriptionActivationInfo through a getter.
 */
package com.raldelix.miclaro.entities.amazon;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CreateProductOrderResponse
{
    @SerializedName("productOrderResponse")
    private AmazonSubscriptionActivationInfo productOrderResponse;

    public AmazonSubscriptionActivationInfo getProductOrderResponse()
    {
        return productOrderResponse;
    }

}
