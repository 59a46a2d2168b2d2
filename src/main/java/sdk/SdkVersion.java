/*
 * Reads Build.VERSION.SDK_INT by reflection once, at class load, and exposes it as sdkVersion. The
 * value stays null when the class or field can't be read, when the value isn't an Integer, or when
 * it is zero or negative.
 */
package sdk;

import java.lang.reflect.Field;

public final class SdkVersion {

    public static final SdkVersion INSTANCE = new SdkVersion();

    public static final Integer sdkVersion;

    static {
        Integer sdkInt;

        try {
            Class<?> buildClass = Class.forName("android.os.Build$VERSION");
            Field sdkIntField = buildClass.getField("SDK_INT");
            Object fieldValue = sdkIntField.get(null);

            sdkInt = (fieldValue instanceof Integer) ? (Integer) fieldValue : null;
        } catch (Throwable e) {
            sdkInt = null;
        }

        sdkVersion = (sdkInt != null && sdkInt > 0) ? sdkInt : null;
    }
}
