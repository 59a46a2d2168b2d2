package com.raldelix.miclaro.networking;

import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.gson.response.SvaMessageResponse;

/**
 * Mutable result of a call: status code, content as Object, and optional error and service-message
 * objects. Unset fields are 0 or null. Callers must cast responseContent to the type they expect.
 */
@SuppressWarnings({ "WeakerAccess", "unused" })
public final class ApiResponse {

    private int responseCode;
    private Object responseContent;
    private MessageError messageError;
    private SvaMessageResponse svaMessageResponse;

    public int getResponseCode() {
        return this.responseCode;
    }

    /** Same as getResponseCode(); the name some callers use (e.g. 403 for an expired session). */
    public int getStatusCode() {
        return this.responseCode;
    }

    /** The body of the response (the same as {@link #getResponseContent()}). */
    public Object getResult() {
        return getResponseContent();
    }

    public Object getResponseContent() {
        return this.responseContent;
    }

    public void setResponseCode(int valor) {
        this.responseCode = valor;
    }

    public void setResponseContent(Object obj) {
        this.responseContent = obj;
    }

    public MessageError getMessageError() {
        return messageError;
    }

    /** Same as getMessageError(); the name many callers use. */
    public MessageError getError() {
        return messageError;
    }

    /** The error status the server sent (its status code tells the cause); same as getMessageError(). */
    public MessageError getStatus() {
        return messageError;
    }

    /** The parsed error body of a failed call; same as getMessageError(). */
    public MessageError getApiError() {
        return messageError;
    }

    public SvaMessageResponse getSvaMessageResponse() {
        return this.svaMessageResponse;
    }

    public void setSvaMessageResponse(SvaMessageResponse svaMessageResponse) {
        this.svaMessageResponse = svaMessageResponse;
    }

    public void setMessageError(MessageError me) {
        this.messageError = me;
    }

}
