/*
 * Resolves an offer balance definition from its constant name through a map built when the class
 * loads, falling back to UNDEFINED.
 */
package com.raldelix.miclaro.balance.pcrf;

import java.util.HashMap;

public enum OfferBalanceDefinition
{
    BASE_PLAN_TOTAL, UNDEFINED;

    public static final HashMap<String, OfferBalanceDefinition> BY_NAME =
        new HashMap<>();

    static
    {
        for(final OfferBalanceDefinition definition: values())
        {
            BY_NAME.put(definition.toString(), definition);
        }
    }

    public static OfferBalanceDefinition fromDescription(final String description)
    {
        // Matching is exact and case-sensitive; an unknown or null description misses the map.
        final OfferBalanceDefinition definition = BY_NAME.get(description);

        if(definition != null)
        {
            return definition;
        }
        return UNDEFINED;
    }
}
