/*
 * Groups fixed int ids for view attributes such as alpha and elevation and for a set of font and
 * font-provider attributes.
 */
package app.resources2;

public abstract class AttrIds {

    public static final int alpha = 2130968625;
    public static final int drawerLayoutStyle = 2130969000;
    public static final int elevation = 2130969009;
    public static final int font = 2130969108;
    /**
     * These are compile-time constants, so callers get the value copied in when they are built;
     * editing one here reaches only code that is compiled again.
     */
    public static final int fontProviderAuthority = 2130969110;
    public static final int fontProviderCerts = 2130969111;
    public static final int fontProviderFetchStrategy = 2130969112;
    public static final int fontProviderFetchTimeout = 2130969113;
    public static final int fontProviderPackage = 2130969114;
    public static final int fontProviderQuery = 2130969115;
    public static final int fontStyle = 2130969117;
    public static final int fontVariationSettings = 2130969118;
    public static final int fontWeight = 2130969119;
    public static final int ttcIndex = 2130969863;
}
