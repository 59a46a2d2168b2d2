/*
 * Builds an anti-aliased Paint that draws through a given Porter-Duff transfer mode, discards any
 * text locales set on it, and clamps every alpha change; below API 30 the alpha goes into the
 * color's top byte instead of through the base alpha setter.
 */
package animation.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.airbnb.lottie.utils.AlphaUtils;

/**
 * Paint subclass that ignores setTextLocales() and, below API 30, applies
 * setAlpha() through the alpha byte of the color.
 */
public final class AlphaCompatPaint extends Paint {

    public AlphaCompatPaint(PorterDuff.Mode porterDuffMode) {
        super(ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(porterDuffMode));
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // Intentional no-op.
    }

    @Override
    public void setAlpha(int alpha) {
        // Below API 30 alpha is merged into the color: with color 0x80FF0000, if clampAlpha
        // returns 64, the low 24 bits 0xFF0000 are kept and 64 << 24 fills the top byte, giving
        // 0x40FF0000.
        if (android.os.Build.VERSION.SDK_INT < 30) {
            int base = getColor() & 0x00FFFFFF;
            setColor(base | (AlphaUtils.clampAlpha(alpha) << 24));
        } else {
            super.setAlpha(AlphaUtils.clampAlpha(alpha));
        }
    }

    /**
     * Sets no transfer mode, unlike the mode constructor.
     */
    public AlphaCompatPaint() {}

    public AlphaCompatPaint(int flags) {
        super(flags);
    }
}
