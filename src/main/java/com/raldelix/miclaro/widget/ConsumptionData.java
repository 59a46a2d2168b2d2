/*
 * Plain value holder that is filled once by its constructor and read only through getters.
 */
package com.raldelix.miclaro.widget;

/**
 * Holds consumption data: the amount consumed, its limit, an identifier and an image resource.
 */
public final class ConsumptionData {
    private double consumed, limit;
    private String consumptionIdentifier;
    private int imageResourceId;



    /**
     * The argument order is identifier, then consumed, then limit, then image resource. Swapping
     * the two doubles compiles without error, so callers must keep consumed before limit.
     */
    public ConsumptionData(String consumptionIdentifier, double consumed, double limit, int imageResourceId) {
        this.consumptionIdentifier = consumptionIdentifier;
        this.consumed = consumed;
        this.limit = limit;
        this.imageResourceId = imageResourceId;
    }


    public final double getConsumed() {
        return consumed;
    }

    public final String getConsumptionIdentifier() {
        return consumptionIdentifier;
    }

    public final int getImageResourceId() {
        return imageResourceId;
    }

    public final double getLimit() {
        return limit;
    }

}
