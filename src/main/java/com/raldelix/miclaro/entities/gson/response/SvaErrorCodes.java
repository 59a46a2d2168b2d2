/*
 * Numeric result codes from the SVA service as int constants.
 */
package com.raldelix.miclaro.entities.gson.response;

public class SvaErrorCodes {
    //SVA errors
    public final static int SVA_RESORCE_NO_FOUND = 404;
    public final static int SVA_CODE_EXPIRED_ATTEMPTS_FAILED = 8;
    public final static int SVA_CODE_EXPIRED_DAY_VALIDATE = 9;
    public final static int SVA_CODE_NO_MARCH = 7;
    public final static int CODE_CREDIT_CARD_NOT_REGISTER = 300;
    public final static int CODE_NOT_GENERATED_CREDIT_CARD_NOT_REGISTER = 625;
    public final static int SVA_INVALID_CVV = 412;
    public final static int SVA_NO_RECORD_QUERY = 200;
    public final static int SVA_CODE_VALIDATING_ERROR = 800;
    public final static int SVA_INVALID_PASSWORD = 15;
}
