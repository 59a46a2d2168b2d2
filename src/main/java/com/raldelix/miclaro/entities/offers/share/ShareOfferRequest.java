package com.raldelix.miclaro.entities.offers.share;

import com.google.gson.annotations.SerializedName;

/**
 * Request entity to be passed as json in the body of share offer request.
 */
public class ShareOfferRequest
{
    /**
     * A string, to match the String type of sharePercentage. It asks for the full share.
     */
    public static String DEFAULT_SHARE_PERCENTAGE = "100";

    //region ENTITY PROPERTIES

    @SerializedName( "token" )
    private String token;

    @SerializedName( "thirdPartyMsisdn" )
    private String thirdPartyMsisdn;

    @SerializedName( "sharePercentage" )
    private String sharePercentage;

    //endregion

    //region CONSTRUCTORS

    public ShareOfferRequest( String token, String thirdPartyMsisdn,
            String sharePercentage )
    {
        // The setters are private, so the fields are set only here. Gson sends them under the
        // annotated names.
        setToken( token );
        setThirdPartyMsisdn( thirdPartyMsisdn );
        setSharePercentage( sharePercentage );
    }

    //endregion

    //region SETTERS

    private void setSharePercentage( String sharePercentage )
    {
        this.sharePercentage = sharePercentage;
    }

    private void setThirdPartyMsisdn( String thirdPartyMsisdn )
    {
        this.thirdPartyMsisdn = thirdPartyMsisdn;
    }

    private void setToken( String token )
    {
        this.token = token;
    }

    //endregion
}
