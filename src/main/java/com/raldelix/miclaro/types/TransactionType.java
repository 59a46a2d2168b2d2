/*
 * Transactions the app can perform. Each has a lite-mode flag and a payment-button flag, and some
 * have drawable, title and description string resources. Three constructors all reach the
 * four-argument one, and constants without resources get 0 for all three ids. Two helpers group
 * constants: isAvailableForBillCharge excludes four payment constants, and
 * isBillPaymentTransaction picks out the two bill payment ones.
 */
package com.raldelix.miclaro.types;

import com.raldelix.miclaro.R;

/**
 * Custom data type used to make reference to the transaction type presented to the user
 */
public enum TransactionType {
    /**
     * The two-argument form also sets availableForPaymentButton. Only BILL_PAYMENT,
     * MULTIPLE_BILL_PAYMENT, PAY_PAYMENT_EXTENSION and PAY_PAYMENT_AGREEMENT pass true.
     */
    BILL_PAYMENT(false, true),
    BALANCE_REFILL(false, false),
    MULTIPLE_BILL_PAYMENT(false, true),
    BUY_OFFER(false, false),
    /**
     * The one-argument form leaves availableForPaymentButton at its default false and all three
     * resource ids at 0.
     */
    BUY_OFFER_WITH_CREDIT_CARD(false),
    BUY_OFFER_WITH_BILL_CHARGE(false),
    BUY_OFFER_WITH_AVAILABLE_BALANCE(false),
    BUY_TURBO_CHARGER_DATA(false),
    SCHEDULE_RECURRING_PAYMENT(false),
    UPDATE_RECURRING_PAYMENT(false),
    DELETE_RECURRING_PAYMENT(false),
    DELETE_MULTIPLE_RECURRING_PAYMENTS_SUCCESSFULLY(false),
    DELETE_MULTIPLE_RECURRING_PAYMENTS_WITH_ERROR(false),
    START_FREE_NAVIGATION(false),
    REGISTER_CARD(false),
    STOP_FREE_NAVIGATION(false),
    COLLECT_CALLS(false),
    CHANGE_PREPAID_FAVORITE_SUBSCRIPTION(false),
    ADD_PREPAID_FAVORITE_SUBSCRIPTION(false),
    ADD_COLLECT_CALL_SERVICE(false),
    MANAGE_CONTENT_SUBSCRIPTIONS(true),
    FAULT_REPORTING(false),
    VOICE_MAIL(true),
    PAY_PAYMENT_EXTENSION(false, true),
    CREATE_PAYMENT_EXTENSION(false),
    VIEW_PAYMENT_EXTENSION_DETAILS(false),
    CREATE_PAYMENT_AGREEMENT(false),
    PAY_PAYMENT_AGREEMENT(false, true),
    BUTTON_PAYMENT(false),
    VIEW_PAYMENT_AGREEMENT_DETAILS(false),
    SUSPEND_SUBSCRIPTION(false),
    /**
     * The four-argument form supplies real drawable, title and description resources; only these
     * constants return non-zero ids from the resource getters.
     */
    TRANSFER_BALANCE(false, R.drawable.received_50dp, R.string.pass_time, R.string.pass_time_description),
    CLARO_LOAN(true, R.drawable.claro_loan_50dp, R.string.claro_loan, R.string.claro_loan_description),
    GIVE_DATA_PACKET(false, R.drawable.give_data_packet_50dp, R.string.give_data_packet, R.string.give_data_packet_description_to_prepaid_services),
    SHARE_DATA_PACKET(false, R.drawable.share_data_packets_50dp, R.string.shared_data, R.string.share_your_data_packets),
    ACTIVATE_ROAMING(false, R.drawable.offer_roaming, R.string.roaming, R.string.activate_roaming_description),
    OPTIONAL_SERVICES(true, R.drawable.optional_services_50dp, R.string.optional_services, R.string.optional_services_description),
    GRANEL_PREPAID_AND_CONTROL(false, R.drawable.offer_granel, R.string.free_navigation, R.string.administer_prepaid_free_navigation_description),
    FREE_NAVIGATION(false),
    DOWNLOAD_BILL_PDF(false),
    QUERY_CAMBIAZO_PREPAID(true),
    VIEW_ALL_OFFERS(true),
    VIEW_FIXED_INTERNET_SUBSCRIPTION(true),
    QUERY_PREPAID_FAVORITE_SUBSCRIPTIONS(true),
    VIEW_MORE_OUTGOING_CALLS(true),
    VIEW_SERVICE_AGREEMENT_DETAILS(true),
    VIEW_MORE_SMS_CONSUMPTIONS(true),
    QUERY_LEASINGS_DETAILS(true),
    CONFIGURE_SERVICE(true, R.drawable.settings_50dp, R.string.personalize_service, R.string.personalize_service_description),
    CHANGE_USER_PASSWORD(false),
    CHANGE_USER_EMAIL(false),
    REGISTER_USER(false),
    CREATE_OUTAGE(false),
    RECOVER_USER_PASSWORD(false),
    ADD_THIRD_PARTY_SERVICE(false),
    ADD_THIRD_PARTY_SERVICE_SUCCESSFULLY(false),
    ADD_THIRD_PARTY_SERVICE_WITH_ERROR(false),
    CHANGE_OF_PLAN(false),
    GO_CLARO_SHOP(true),
    BUY_OFFER_INTERNET_FIXED(false);

    final private boolean availableForLite;
    /**
     * Not final because the two-argument constructor assigns it after delegating with this(...),
     * where Java forbids assigning a final field; every other constructor path leaves it false.
     */
    private boolean availableForPaymentButton;
    private final int imageResourceId;
    private final int titleResourceId;
    private final int descriptionResourceId;

    TransactionType(boolean availableForLite) {
        this(availableForLite, 0, 0, 0);
    }

    TransactionType(boolean availableForLite, boolean availableForPaymentButton) {
        this(availableForLite, 0, 0, 0);
        this.availableForPaymentButton = availableForPaymentButton;
    }

    TransactionType(boolean availableForLite, int imageResourceId, int titleResourceId, int descriptionResourceId) {
        this.availableForLite = availableForLite;
        this.imageResourceId = imageResourceId;
        this.titleResourceId = titleResourceId;
        this.descriptionResourceId = descriptionResourceId;
    }

    public boolean isAvailableForLite() {
        return availableForLite;
    }

    public boolean isAvailableForPaymentButton() {
        return availableForPaymentButton;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }

    public int getDescriptionResourceId() {
        return descriptionResourceId;
    }

    /**
     * True for every constant except BILL_PAYMENT, MULTIPLE_BILL_PAYMENT, PAY_PAYMENT_AGREEMENT
     * and PAY_PAYMENT_EXTENSION, so BUY_OFFER gives true and BILL_PAYMENT gives false. These are
     * the same four constants whose isAvailableForPaymentButton is true.
     */
    public boolean isAvailableForBillCharge() {
        return !(BILL_PAYMENT.equals(this) || MULTIPLE_BILL_PAYMENT.equals(this) || PAY_PAYMENT_AGREEMENT.equals(this) || PAY_PAYMENT_EXTENSION.equals(this));
    }

    /**
     * Narrower than the exclusion above: PAY_PAYMENT_AGREEMENT and PAY_PAYMENT_EXTENSION return
     * false here, although they are also excluded from bill charge.
     */
    public boolean isBillPaymentTransaction() {
        return (BILL_PAYMENT.equals(this) || MULTIPLE_BILL_PAYMENT.equals(this));
    }
}
