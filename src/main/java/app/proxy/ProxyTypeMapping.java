/*
 * Sizes the table to the number of Proxy.Type values, sets DIRECT's slot to 1 and leaves every
 * other slot 0.
 */
package app.proxy;

import java.net.Proxy;

// Switch lookup table indexed by Proxy.Type ordinal.
public abstract class ProxyTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Proxy.Type.values().length];
        try {
            // A NoSuchFieldError is swallowed, so the table is still assigned, with DIRECT's slot
            // left at 0.
            mapping[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
