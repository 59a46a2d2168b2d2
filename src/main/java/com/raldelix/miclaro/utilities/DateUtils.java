package com.raldelix.miclaro.utilities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.raldelix.miclaro.logger.LoggerProvider;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Utilidades para trabajar con fechas en formato {@link DateTime} y {@link String}.
 *
 * <p>Proporciona métodos auxiliares para formatear fechas ISO en español,
 * parsear fechas desde strings y calcular la diferencia en días entre dos fechas,
 * utilizando las librerías Joda Time y Android.</p>
 */
public abstract class DateUtils {

    /**
     * Formatea una fecha en formato {@code yyyy-MM-dd'T'HH:mm:ss±HH:mm}
     * al formato en español {@code EEEE d 'de' MMMM h:mm a}, con la primera letra en mayúscula.
     *
     * <p>Este método solo funciona para Android API nivel 24 o superior.</p>
     *
     * @param stringIsoDate fecha en formato ISO (ejemplo: "2024-01-09T08:30:00-05:00").
     * @return la fecha formateada en español o {@code null} si el dispositivo no soporta la API
     *         o ocurre un error de parseo.
     */
    public static String formatIsoDateToSpanish(final String stringIsoDate) {
        try {
            DateFormat sdf = null;
            // The X offset pattern (for example -05:00) is supported only from API 24, so older
            // devices get null without parsing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
            }
            if (sdf != null) {
                final Date date = sdf.parse(stringIsoDate);
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat spanishFormat = new SimpleDateFormat("EEEE d 'de' MMMM h:mm a", new Locale("es", "ES"));
                final String spanishDate = spanishFormat.format(date);
                // Only the first character, the day name, is capitalized, for example "martes" to
                // "Martes". toUpperCase uses the default locale.
                return spanishDate.substring(0, 1).toUpperCase() + spanishDate.substring(1);
            }
        } catch (ParseException parseException) {
            try {
                LoggerProvider.getInstance().getLogger().d(parseException, "Parse exception occurred while formatting ISO date");
            } catch (IllegalStateException ignored) {
                if (parseException.getMessage() != null)
                    AppUtils.log(Log.DEBUG, "PARSE_EXCEPTION", parseException.getMessage());
            }
        }
        return null;
    }

    /**
     * Convierte un día del mes (por ejemplo, "15") a un {@link DateTime}
     * para el año y mes actuales. Si el día ya pasó en el mes actual,
     * se asigna al siguiente mes.
     *
     * @param stringDayOfMonth día del mes en formato de texto (ejemplo: "15").
     * @return la fecha en {@link DateTime} correspondiente al día del mes.
     */
    public static DateTime dayOfMonthToDateTime(final String stringDayOfMonth) {
        final int currentYear = DateTime.now().getYear();
        final int currentMonth = DateTime.now().getMonthOfYear();
        // Non-numeric text throws NumberFormatException. A day missing from the current month,
        // such as 31 in a 30-day month, makes LocalDate throw before any roll-over.
        final int dayOfMonth = Integer.valueOf(stringDayOfMonth);

        final DateTime dateOfInvoice = new LocalDate(currentYear, currentMonth, dayOfMonth).toDateTimeAtStartOfDay();

        // Only the day is compared, so today counts as not past. On the 20th, "15" gives the 15th
        // of next month and "20" gives today at midnight. plusMonths clamps, so the 31st can
        // become the 30th.
        if (dateOfInvoice.getDayOfMonth() < DateTime.now().getDayOfMonth())
            return dateOfInvoice.plusMonths(1);
        return dateOfInvoice;
    }

    /**
     * Calcula la diferencia en días entre dos fechas en formato {@link String}.
     *
     * <p>Si alguna de las fechas no es proporcionada, se utiliza la fecha actual
     * con el tiempo a medianoche.</p>
     *
     * @param stringDateFrom fecha inicial en formato ISO.
     * @param stringDateTo fecha final en formato ISO.
     * @return número de días entre {@code stringDateFrom} y {@code stringDateTo}.
     */
    public static int daysBetween(final String stringDateFrom, final String stringDateTo) {
        final DateTime dateTimeFrom;
        final DateTime dateTimeTo;
        final DateTimeFormatter dateTimeFormatParser = ISODateTimeFormat.dateTimeParser();

        // Null means today. parseLocalDateTime drops any offset in the text, so the calendar day
        // stays as written whatever the device's time zone.
        if (stringDateFrom == null)
            dateTimeFrom = DateTime.now().withTimeAtStartOfDay();
        else
            dateTimeFrom = dateTimeFormatParser.parseLocalDateTime(stringDateFrom).toDateTime().withTimeAtStartOfDay();

        if (stringDateTo == null)
            dateTimeTo = DateTime.now().withTimeAtStartOfDay();
        else
            dateTimeTo = dateTimeFormatParser.parseLocalDateTime(stringDateTo).toDateTime().withTimeAtStartOfDay();

        // Both ends are at start of day, so the result counts whole days. It is negative when from
        // is later, and the 10th to the 13th gives 3.
        return Days.daysBetween(dateTimeFrom, dateTimeTo).getDays();
    }

    /**
     * Convierte una fecha en formato ISO-8601 a un {@link DateTime}.
     *
     * @param stringDate fecha en formato ISO (ejemplo: "2024-01-09T08:30:00-05:00").
     * @return la fecha en {@link DateTime}.
     */
    public static DateTime parseIsoDateTime(final String stringDate) {
        // Unlike daysBetween, the offset fixes the instant, but the result is in the default zone.
        // Malformed text throws IllegalArgumentException.
        final DateTimeFormatter dateTimeFormatParser = ISODateTimeFormat.dateTimeParser();
        return dateTimeFormatParser.parseDateTime(stringDate);
    }
}
