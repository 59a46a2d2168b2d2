package com.raldelix.miclaro.entities.balance;

import com.google.gson.annotations.SerializedName;

/**
 * Check error before relying on apply. When error is true, apply does not tell whether the line is
 * already registered.
 */
public class CambiazoPrepaid {

    /**
     * Valor de descuento que puede aplicar si no esta registrado en promoción cambiazo
     */
    @SerializedName("discount")
    private double discount;

    /**
     * Si ya esta registrado se envia true y no se puede contratar
     */
    @SerializedName("apply")
    private boolean apply;

    /**
     * true cuando ocurre un error valida si esta o no registrado
     */
    @SerializedName("error")
    private boolean error;

    /**
     * Promedio de los ultimos montos recargados
     */
    @SerializedName("amountAveraging")
    private double amountAveraging;

    /**
     * Cantidad de bono según lo recargado
     */
    @SerializedName("bono")
    private double bono;

    /**
     * Cantidad de meses de la recaudación para obtener descuento
     */
    @SerializedName("months")
    private int months;

    /**
     * Gson can use this constructor, so missing keys keep their defaults of 0 and false.
     */
    public CambiazoPrepaid() {
    }

    public double getAmountAveraging() {
        return amountAveraging;
    }

    public double getBono() {
        return bono;
    }

    public double getDiscount() {
        return discount;
    }

    public int getMonths() {
        return months;
    }

    public boolean isApply() {
        return apply;
    }

    public boolean isError() {
        return error;
    }
}
