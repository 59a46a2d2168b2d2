/*
 * Gson model that wraps a single CatalogDetail under the product key, with a matching setter and
 * getter.
 */
package com.raldelix.miclaro.entities.amazon;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ProductPromotion
{
    @SerializedName("product")
    private CatalogDetail product;

    public void setProduct(CatalogDetail product)
    {
        this.product = product;
    }

    public CatalogDetail getProduct()
    {
        return product;
    }

}
