/*
 * Maps card network names to pairs of drawable resource ids at 40dp and 60dp. A static lookup
 * resolves a name string to a constant. Any name that is not registered resolves to DEFAULT, whose
 * two sizes share one generic icon.
 */
package com.raldelix.miclaro.entities.payments.creditcard;

import com.raldelix.miclaro.R;

import java.util.HashMap;

public enum CardNetwork {

    DEFAULT(R.drawable.card_icon, R.drawable.card_icon),
    AMERICAN_EXPRESS(R.drawable.american_express_credit_card_40dp, R.drawable.american_express_credit_card_60dp),
    DINERS_CLUB(R.drawable.diners_credit_card_40dp, R.drawable.diners_credit_card_60dp),
    VISA(R.drawable.visa_credit_card_40dp, R.drawable.visa_credit_card_60dp),
    MASTER_CARD(R.drawable.mastercard_credit_card_40dp, R.drawable.mastercard_credit_card_60dp),
    BAN_RESERVAS(R.drawable.ban_reservas_credit_card_40dp, R.drawable.ban_reservas_credit_card_60dp),
    DISCOVER(R.drawable.discover_credit_card_40dp, R.drawable.discover_credit_card_60dp);

    private final int networkImage40dp;
    private final int networkImage60dp;

    /**
     * Filled in the static block, which runs after all enum constants are built, so reading the
     * constants there is allowed. DEFAULT is left out deliberately, since it is what the fallback
     * returns.
     */
    private static final HashMap<String, CardNetwork> cardNetworks;

    static {
        cardNetworks = new HashMap<>();
        // Keys come from toString, which for these constants is the constant name, for example
        // "VISA".
        cardNetworks.put(AMERICAN_EXPRESS.toString(), AMERICAN_EXPRESS);
        cardNetworks.put(DINERS_CLUB.toString(), DINERS_CLUB);
        cardNetworks.put(VISA.toString(), VISA);
        cardNetworks.put(MASTER_CARD.toString(), MASTER_CARD);
        cardNetworks.put(BAN_RESERVAS.toString(), BAN_RESERVAS);
        cardNetworks.put(DISCOVER.toString(), DISCOVER);
    }

    CardNetwork(int networkImage40dp, int networkImage60dp) {
        this.networkImage40dp = networkImage40dp;
        this.networkImage60dp = networkImage60dp;
    }

    /**
     * The match is exact and case-sensitive, so "VISA" returns VISA, while "visa", null or an
     * unknown name returns DEFAULT. "DEFAULT" also returns DEFAULT, through the fallback branch.
     */
    public static CardNetwork getCardNetworkFromName(String name) {
        if (cardNetworks.containsKey(name)) {
            return cardNetworks.get(name);
        } else {
            return DEFAULT;
        }
    }

    public int getNetworkImage40dp() {
        return networkImage40dp;
    }

    public int getNetworkImage60dp() {
        return networkImage60dp;
    }
}
