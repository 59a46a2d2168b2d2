/*
 * Defines placeholders for endpoint URL paths as an enum nested in a holder class; each constant
 * keeps a fixed text, which its three getters return, while toString yields the constant's name in
 * braces.
 */
package com.raldelix.miclaro.networking;

import org.jetbrains.annotations.NotNull;

/**
 * Holds {@link UrlPlaceHolders}.
 */
public final class NetworkConstants {

@SuppressWarnings({ "unused", "WeakerAccess", "SpellCheckingInspection" })
public enum UrlPlaceHolders {
    CATEGORY(""),
    MSISDN(""),
    V2("v2"),
    V3("v3"),
    V4("v4"),
    USER_ID("userId"),
    TRANSACTION_ID("transactionId"),
    NEW("new"),
    CREATE_CAPTURE("createCapture"),
    SECURE_DEVICE("secure-device");


    private final String value;

    UrlPlaceHolders(String value){
        this.value = value;
    }

    public static String getValueOf(UrlPlaceHolders placeholer){
        return placeholer.value;
    }

    public String getValue(){
        return this.value;
    }

    /** The value that stands for the placeholder in a URL path (same as {@link #getValueOf}). */
    public static String getPlaceholderValue(UrlPlaceHolders placeholder){
        return placeholder.value;
    }

    @NotNull
    @Override
    public String toString() {
        // Enum's super.toString() is the constant's name, so V2 prints as "{V2}" though its value
        // is "v2".
        return("{".concat(super.toString()).concat("}"));
    }
}
}
