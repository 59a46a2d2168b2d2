/*
 * Holds an error body decoded by Gson from a service response, with each JSON key bound to a field
 * through @SerializedName. Most getters return fields as decoded. The getters for code,
 * errorMessage and message substitute defaults for null, and the two message texts are rendered
 * through HtmlUtils.fromHtml and flattened with toString.
 */
package com.raldelix.miclaro.entities.gson.response;

import com.raldelix.miclaro.utilities.HtmlUtils;
import com.google.gson.annotations.SerializedName;

public class MessageError {
    @SerializedName("code")
    private String code;
    @SerializedName("error")
    private String error;
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("error_description")
    private String errorDescription;
    @SerializedName("errorMessage")
    private String errorMessage;
    @SerializedName("errorMessages")
    private String[] errorMessages;
    @SerializedName("message")
    private String message;
    @SerializedName("property")
    private String property;
    @SerializedName("remainingAttempts")
    private int remainingAttempts;
    @SerializedName("responseCode")
    private int responseCode;
    @SerializedName("responseMessage")
    private String responseMessage;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("type")
    private String type;

    /**
     * Falls back to the string "-1" when the key was missing, so callers get a value they can
     * compare without a null check.
     */
    public String getCode() {

        return code != null ? code : "-1";
    }

    public String getError() {

        return error;
    }

    /**
     * Primitive ints such as this one stay 0 when the key is absent, so 0 also stands for a
     * missing value.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * A null field yields an empty string; otherwise the text goes through HtmlUtils.fromHtml and
     * then toString, so callers get the flattened text instead of the raw value.
     */
    public String getErrorMessage() {

        return errorMessage != null ? HtmlUtils.fromHtml(errorMessage).toString() : "";
    }

    public final String[] getErrorMessages() {
        return errorMessages;
    }

    /**
     * Same null and HtmlUtils handling as getErrorMessage.
     */
    public String getMessage() {

        return message != null ? HtmlUtils.fromHtml(message).toString() : "";
    }

    public String getProperty() {
        return property;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {

        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
