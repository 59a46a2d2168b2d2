/*
 * Ties each card network to a pair of drawable resource ids, a 40dp and a 60dp image, and resolves
 * a network name to its constant. A name is first looked up in a static map filled from the
 * constants' toString values, and any name that is not in the map falls back to DEFAULT.
 */
package com.raldelix.miclaro.payments.creditcard;

import com.raldelix.miclaro.R;

import java.util.HashMap;

public enum CardNetwork {

    /**
     * DEFAULT is never put into networksByName, so the name "DEFAULT" also resolves through the
     * fallback rather than through the map.
     */
    DEFAULT(R.drawable.add_card_outline_black_40dp, R.drawable.default_credit_card_60dp),
    AMERICAN_EXPRESS(R.drawable.american_express_credit_card_40dp, R.drawable.american_express_credit_card_60dp),
    DINERS_CLUB(R.drawable.diners_credit_card_40dp, R.drawable.diners_credit_card_60dp),
    VISA(R.drawable.visa_credit_card_40dp, R.drawable.visa_credit_card_60dp),
    MASTER_CARD(R.drawable.mastercard_credit_card_40dp, R.drawable.mastercard_credit_card_60dp),
    BAN_RESERVAS(R.drawable.ban_reservas_credit_card_40dp, R.drawable.ban_reservas_credit_card_60dp),
    DISCOVER(R.drawable.discover_credit_card_40dp, R.drawable.discover_credit_card_60dp);

    public final int image40dp;
    public final int image60dp;

    /**
     * Keys are the exact constant names, for example "VISA", so lookup is case-sensitive and
     * "visa" resolves to DEFAULT.
     */
    public static final HashMap<String, CardNetwork> networksByName = new HashMap<>();
    static {
        networksByName.put(AMERICAN_EXPRESS.toString(), AMERICAN_EXPRESS);
        networksByName.put(DINERS_CLUB.toString(), DINERS_CLUB);
        networksByName.put(VISA.toString(), VISA);
        networksByName.put(MASTER_CARD.toString(), MASTER_CARD);
        networksByName.put(BAN_RESERVAS.toString(), BAN_RESERVAS);
        networksByName.put(DISCOVER.toString(), DISCOVER);
    }

    CardNetwork(int image40dp, int image60dp) {
        this.image40dp = image40dp;
        this.image60dp = image60dp;
    }

    public int getNetworkImage40dp() { return this.image40dp; }
    public int getNetworkImage60dp() { return this.image60dp; }

    /**
     * A null name is allowed, because HashMap accepts a null key, so containsKey returns false and
     * DEFAULT is returned.
     */
    public static CardNetwork getCardNetworkFromName(String networkName) {
        if (networksByName.containsKey(networkName))
           return networksByName.get(networkName);

        return DEFAULT;
    }
}
