package com.raldelix.miclaro.utilities;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Utilidades relacionadas con el manejo de texto en formato HTML.
 *
 * <p>Esta clase ofrece métodos auxiliares para convertir cadenas HTML
 * en {@link Spanned} según la versión de API del dispositivo.</p>
 */
public abstract class HtmlUtils {

    /**
     * Constante para representar un salto de línea en formato HTML {@code <br>}.
     */
    public static final String BREAK_LINE_HTML_TAG = "<br>";

    /**
     * Convierte una cadena HTML en un {@link Spanned} compatible con la versión
     * actual de Android.
     *
     * <p>En versiones anteriores a API 24 (Nougat), utiliza
     * {@link Html#fromHtml(String, Html.ImageGetter, Html.TagHandler)}; en todos los casos
     * se usa el {@code TagHandler} personalizado {@link ListTagHandler}.</p>
     *
     * @param htmlText el texto en formato HTML a convertir.
     * @return un {@link Spanned} con el texto formateado.
     */
    public static Spanned fromHtml(String htmlText) {
        // A new ListTagHandler is passed on every call on both paths. It keeps no state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return androidx.dynamicanimation.animation.k_2.l(htmlText, new ListTagHandler());
        }
        // Below API 24 the deprecated overload is used with no ImageGetter. The ListTagHandler is
        // still passed, so li and closing ul tags still get their line breaks and bullets.
        @SuppressWarnings("deprecation")
        final Spanned spanned = Html.fromHtml(htmlText, null, new ListTagHandler());
        return spanned;
    }

    /** The HTML text as styled text; the name Kotlin callers use for {@link #fromHtml(String)}. */
    public static Spanned getSpannedText(String htmlText) {
        return fromHtml(htmlText);
    }
}
