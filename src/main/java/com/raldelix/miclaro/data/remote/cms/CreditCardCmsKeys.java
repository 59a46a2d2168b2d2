/*
 * Pairs the credit-card validation and card-list texts with two resource ids each, exposed through
 * CmsKey. The first constructor argument is returned by getKeyResourceId and the second by
 * getPlaceholderResourceId. The entry list is built once at class initialization and shared.
 */
package com.raldelix.miclaro.data.remote.cms;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import cms.CmsKey;
import kotlin.enums.EnumEntries;

public enum CreditCardCmsKeys implements CmsKey {
    VALIDATE_CREDIT_CARD_HEADER(R.string.mobile_validate_credit_card_header, R.string.necessary_validate_card_to_continue),
    VALIDATE_CREDIT_CARD_INSERT_NUMBER(R.string.mobile_validate_credit_card_insert_number, R.string.type_full_credit_card_number),
    VALIDATE_CREDIT_CARD_NUMBER_INCORRECT(R.string.mobile_validate_credit_card_number_incorrect, R.string.wrong_credit_card_number),
    VALIDATE_CREDIT_CARD_QUANTITY_ATTEMPTS(R.string.mobile_validate_credit_card_quantity_attempts, R.string.attempts_to_validate_credit_card),
    VALIDATE_CREDIT_CARD_ATTEMPTS_ALLOWED_EXHAUSTED(R.string.mobile_validate_credit_card_attempts_allowed_exhausted, R.string.attempts_exhausted),
    /**
     * This entry's second id is R.string.empty_title, unlike the other entries here, which each
     * have their own second string.
     */
    VALIDATE_CREDIT_CARD_CARD_INVALID_IMAGE_SVG(R.string.mobile_validate_credit_card_card_invalid_image_svg, R.string.empty_title),
    NO_CARDS_AVAILABLE_FOR_TRANSACTION_MESSAGE(R.string.mobile_no_cards_available_for_transaction_message, R.string.transaction_credit_card_selection_empty_view_message),
    NO_CARDS_AVAILABLE_MESSAGE(R.string.mobile_no_cards_available_message, R.string.manage_credit_card_empty_view_message),
    HEADER_INFORMATION_SECTION(R.string.mobile_credit_card_header_information_seccion, R.string.header_information_secction);

    /**
     * values() yields the constants in declaration order, so entry positions follow the order
     * written above.
     */
    private static final EnumEntries ENTRIES = StringUtils.toEntries(values());

    private final int keyResourceId;
    private final int placeholderResourceId;

    /**
     * Argument order matters: swapping the two ids would make getKeyResourceId return the
     * placeholder resource.
     */
    CreditCardCmsKeys(int keyResourceId, int placeholderResourceId) {
        this.keyResourceId = keyResourceId;
        this.placeholderResourceId = placeholderResourceId;
    }

    @Override
    public int getKeyResourceId() {
        return keyResourceId;
    }

    @Override
    public int getPlaceholderResourceId() {
        return placeholderResourceId;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
