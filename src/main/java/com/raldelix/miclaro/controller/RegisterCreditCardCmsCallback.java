/*
 * Loads the validation messages for the credit card registration form from a CMS result map into
 * RegisterCreditCardActivity. Six messages are read, each keyed by a CmsMessageInformation value:
 * empty fields, card number, expiration date, CVV, identification number and CVV response. The
 * error handler sets nothing.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class RegisterCreditCardCmsCallback implements MapResultCallback
{
    final RegisterCreditCardActivity registerCreditCardActivity;
    public RegisterCreditCardCmsCallback(final RegisterCreditCardActivity registerCreditCardActivity)
    {
        this.registerCreditCardActivity = registerCreditCardActivity;
    }

    @Override
    public void onTaskCompletedSuccessfully(final Map result)
    {
        // This is an unchecked cast. A key missing from the map makes the matching setter receive
        // null, because HashMap.get returns null for an absent key.
        final HashMap<String, String> cmsMessages = (HashMap<String, String>) result;
        RegisterCreditCardActivity.setEmptyFieldsMessage(this.registerCreditCardActivity, cmsMessages.get(CmsMessageInformation.REGISTER_CARD_EMPTY_FIELDS.getValue()));
        RegisterCreditCardActivity.setInvalidCardNumber(this.registerCreditCardActivity, cmsMessages.get(CmsMessageInformation.INVALID_CARD_NUMBER.getValue()));
        RegisterCreditCardActivity.setInvalidCardExpirationDate(this.registerCreditCardActivity, cmsMessages.get(CmsMessageInformation.INVALID_CARD_EXPIRATION_DATE.getValue()));
        RegisterCreditCardActivity.setInvalidCvvNumber(this.registerCreditCardActivity, cmsMessages.get(CmsMessageInformation.INVALID_CARD_CVV.getValue()));
        RegisterCreditCardActivity.setInvalidIdentificationNumber(this.registerCreditCardActivity, cmsMessages.get(CmsMessageInformation.INVALID_IDENTIFICATION.getValue()));
        RegisterCreditCardActivity.setInvalidCvvResponse(this.registerCreditCardActivity, cmsMessages.get(CmsMessageInformation.INVALID_CVV_RESPONSE.getValue()));
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse result)
    {

    }
}
