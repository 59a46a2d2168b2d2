package com.raldelix.miclaro.utilities;

import java.util.Locale;

/**
 * Data size units as they appear in the formatted balance texts ("1.5 GB", "200 MB"), with the
 * number of bytes in one unit (binary multiples, 1 KB = 1024 B).
 */
public enum StorageUnit {
    B(1d),
    KB(1024d),
    MB(1024d * 1024d),
    GB(1024d * 1024d * 1024d),
    TB(1024d * 1024d * 1024d * 1024d);

    private final double bytesFactor;

    StorageUnit(double bytesFactor) {
        this.bytesFactor = bytesFactor;
    }

    public double getBytesFactor() {
        return bytesFactor;
    }

    /**
     * The unit named by text, case ignored ("gb", "GB"); "BYTES" counts as B. Null for any other
     * text.
     */
    public static StorageUnit fromUnitString(String text) {
        if (text == null) {
            return null;
        }
        String unit = text.trim().toUpperCase(Locale.ROOT);
        if (unit.equals("BYTES") || unit.equals("BYTE")) {
            return B;
        }
        for (StorageUnit value : values()) {
            if (value.name().equals(unit)) {
                return value;
            }
        }
        return null;
    }
}
