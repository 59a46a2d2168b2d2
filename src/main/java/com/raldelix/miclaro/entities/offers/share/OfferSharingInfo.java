/*
 * Gson-parsed sharing details for a service: the group members, each with a subscription number
 * and a percentage share, plus the service cost.
 */
package com.raldelix.miclaro.entities.offers.share;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Offer sharing information for a service.
 */
public class OfferSharingInfo
{
    /**
     * One group member, read from its "msisdn" and "percentage" JSON keys.
     */
    public static class OfferSharingInfoElement
    {
        //region ENTITY PROPERTIES

        @SerializedName( "msisdn" )
        private String subscriptionNumber;

        /**
         * Parsed as a whole-number percentage.
         */
        @SerializedName( "percentage" )
        private int sharedPercentage;

        //endregion

        //region GETTERS / SETTERS

        public int getSharedPercentage()
        {
            return sharedPercentage;
        }

        public String getSubscriptionNumber()
        {
            return subscriptionNumber;
        }

        //endregion
    }

    //region ENTITY PROPERTIES

    @SerializedName( "groupMembers" )
    private ArrayList<OfferSharingInfoElement> offerSharingInfo;

    /**
     * Unlike the other fields, this one has a setter, so callers can change the cost after
     * parsing.
     */
    @SerializedName( "serviceCost" )
    private double serviceCost;

    //endregion

    //region GETTERS / SETTERS

    public ArrayList<OfferSharingInfoElement> getOfferSharingInfo()
    {
        return offerSharingInfo;
    }

    public double getServiceCost()
    {
        return serviceCost;
    }

    public void setServiceCost( double serviceCost )
    {
        this.serviceCost = serviceCost;
    }

    //endregion
}
