/*
 * Turns raw strings into display text and back: money, phone numbers, document ids, card numbers
 * and dates, plus helpers that bold or color substrings of HTML or plain text. An instance holds a
 * context, the input string, a FormatType and two money flags. format() switches on the type and
 * builds the result, so the constructor or setters must supply input and type before it runs. The
 * context supplies string and array resources such as month names and mark characters. Some
 * branches write back into the held input, so calling format() twice on one instance can see
 * changed input. The static helpers either build a throwaway instance or work without one.
 */
package com.raldelix.miclaro.formatters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;

public class StringFormatter {
    /**
     * Package-private so StringFormatter_MembersInjector in the same package can assign it; it
     * stays null unless injected, and format() checks for null before logging.
     */
    Logger logger;

    public static final String CARD_FORMATTER_SEPARATOR = " ";
    public enum FormatType {

        NONE, // indicates that the string should not be formatted
        DOCUMENT_ID, // format document identification
        PLAIN_DOCUMENT_ID, // format document identification removing '-'
        SIMPLE_MONEY, // format as money without adding $. Example: 1000 -> 1,000
        MONEY_FOR_PRESENTATION, // add $ and decimal part. Example 20.00
        PLAIN_MONEY, // remove $ and comma
        PHONE_NUMBER, // format phone number. Example (787) 111-0000
        PLAIN_PHONE_NUMBER, // remove parentheses, spaces, dashes from number
        CREDIT_CARD, // mask credit card number showing only the given digits after four bullets
        SHORT_DATE_FORMAT, // date short format. Example: 16 de may 2015
        LONG_DATE_FORMAT, // date long format. Example: 9 de julio de 2010
        DATE_SHORT_MONTH_NAME, // date format. Example: 25/may/2021
        DATE_HOUR_AND_MINUTES, // date format. Example: 05:46 pm
        CREDIT_CARD_EXPIRATION_DATE, // format expiration date from zero-based month-year to MM/yy
        FULL_CREDIT_CARD, // mask a full credit card number showing only the given digits
        PLAIN_CREDIT_CARD,  // remove spaces
        DATE_MONTH_STRING // converts dd/MM/yyyy to dd MMM yyyy in Spanish
    }

    private final Context context;
    private String unFormattedString;
    private FormatType formatType;
    // se tiene que aplicar formato a decimales cuando el string
    // se formateara como dinero solo se se llega a pedir dicho formato
    private boolean applyFormattingToDecimalPart;
    /**
     * When true, the MONEY_FOR_PRESENTATION branch prefixes "$"; the three-argument constructor
     * sets it to true.
     */
    private boolean addMoneySymbolToMoneyFormatters;

    /**
     * Starts with empty input and NONE, so the caller must set input and type through the
     * chainable setters before format() does anything useful.
     */
    public StringFormatter(Context context) {
        this(context, "", FormatType.NONE);
    }

    /**
     * Lowercases the trimmed text, splits on runs of whitespace and uppercases the first character
     * of each word, rejoining with single spaces: "  hello   WORLD " gives "Hello World", and null
     * or empty input gives "".
     */
    public static String formatAsCamelCase(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }

        String[] strArray = str.trim().toLowerCase(Locale.getDefault()).split("\\s+");
        StringBuilder builder = new StringBuilder();

        for (String s : strArray) {
            if(s.length() > 0){
                String cap = s.substring(0, 1).toUpperCase(Locale.getDefault()) +
                        s.substring(1);
                builder.append(cap).append(" ");
            }
        }

        return builder.toString().trim();
    }

    public static String formatString(Context context, String unFormattedString, FormatType formatType){
        // Null or empty input short-circuits to "" without building a formatter, so no branch
        // receives empty text through this entry point.
        return TextUtils.isEmpty(unFormattedString)?"":new StringFormatter(context, unFormattedString, formatType).format();
    }

    /**
     * BigDecimal throws NumberFormatException for text that is not a plain number, including any
     * "$" or "," left in it. The DecimalFormat keeps the default locale's pattern but uses English
     * symbols, so the separators come out as "," and ".", and "1234.5" gives "1,234.5".
     */
    private String formatStringAsMoney(String cleanString){
        BigDecimal parsed = new BigDecimal(cleanString);

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat formatter = new DecimalFormat();
        formatter.setDecimalFormatSymbols(symbols);

        return formatter.format(parsed);
    }

    /**
     * Offsets are found in the text after HTML conversion, so they match what is displayed rather
     * than the markup. Only the first occurrence of each string is bolded, and strings that are
     * not found are skipped.
     */
    public static SpannableString formatTextWithBold(String textAsHtml, String[] textsToFormat){

        SpannableString result = new SpannableString(HtmlUtils.fromHtml(textAsHtml));

        boolean boldShouldBeApplied;
        int startIndex;
        int endIndex;

        for(String textToFormat: textsToFormat){
            boldShouldBeApplied = true;
            startIndex = result.toString().indexOf(textToFormat);
            if(startIndex != -1){
                endIndex = startIndex + textToFormat.length();
            }else{
                boldShouldBeApplied = false;
                endIndex = -1;
            }

            if(boldShouldBeApplied){
                result.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        return result;
    }

    public static SpannableString formatTextWithColorAndBold(Activity activity,
                                                             String textAsHtml,
                                                             String[] stringsToFormat,
                                                             Integer[] colors,
                                                             Boolean[] applyBold){

        // A length mismatch is only logged and does not stop the method; the loop below still runs
        // over stringsToFormat and reads colors and applyBold at the same index.
        if( (stringsToFormat.length != colors.length) || (stringsToFormat.length != applyBold.length)){
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(StringFormatter.class, "formatTextWithColorAndBold", "Wrong number of parameters"), "Arrays textToFormat, colors and applyBold should have same length.");
        }

        SpannableString result = new SpannableString(HtmlUtils.fromHtml(textAsHtml));
        boolean boldShouldBeApplied;

        int startIndex;
        int endIndex;

        Integer color;
        for(int i =0; i < stringsToFormat.length; i++){

            startIndex = result.toString().indexOf(stringsToFormat[i]);
            if(startIndex != -1){
                endIndex = startIndex + stringsToFormat[i].length();
                // Each entry is a color resource id resolved through the activity, not a raw color
                // value.
                color = colors[i];
                boldShouldBeApplied = applyBold[i];

                result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, color)),
                        startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Aplica negrita si es necesario
                if(boldShouldBeApplied){
                    result.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
        }

        return result;
    }

    private String getLongMonthName(int monthValue) {

        // Joda months run from 1 to 12 while adapter positions start at 0, so month 5 reads
        // position 4 of the long month name array.
        CharSequence longMonthName = getLongMonthNameList().getItem(monthValue - 1);

        return longMonthName != null?longMonthName.toString(): "";
    }

    private ArrayAdapter<CharSequence> getLongMonthNameList() {
        // Only used to read the month names from the string array resource
        return ArrayAdapter.createFromResource(
                this.context,
                R.array.long_month_name_list, 0);
    }

    /**
     * Strips "$" and "," through the PLAIN_MONEY branch; unlike formatString, the input is not
     * checked for emptiness first.
     */
    public static String getPlainMoney(Context context, String unFormattedString){
        StringFormatter stringFormatter = new StringFormatter(context);
        stringFormatter.setUnFormattedString(unFormattedString).setFormatType(FormatType.PLAIN_MONEY);

        return stringFormatter.format();
    }

    /**
     * Removes dashes, the opening mark, ")", spaces and "+1" through the PLAIN_PHONE_NUMBER
     * branch.
     */
    public static String getPlainPhoneNumber(Context context, String unFormattedString) {
        return (new StringFormatter(context, unFormattedString, FormatType.PLAIN_PHONE_NUMBER)).format();
    }

    private String getShortMonthName(int monthValue) {

        // Uses the same shift from 1-based month to 0-based position as the long name lookup, but
        // reads the short month name array.
        CharSequence shortMonthName = getShortMonthNameList().getItem(monthValue - 1);

        return shortMonthName != null?shortMonthName.toString(): "";
    }

    /**
     * Splits trimmed text on runs of whitespace; null, empty or blank input gives an empty array
     * rather than one empty word.
     */
    public static String[] getWordsFromString(String str){
        if(str != null && !str.trim().isEmpty()){
            return str.trim().split("\\s+");
        }
        return new String[]{};
    }

    private ArrayAdapter<CharSequence> getShortMonthNameList() {
        // Only used to read the month names from the string array resource
        return ArrayAdapter.createFromResource(
                this.context,
                R.array.short_month_name_list, 0);
    }

    /**
     * Searches the plain text directly, with no HTML conversion, and bolds only the first
     * occurrence of each part; parts that are not found are skipped.
     */
    public static SpannableString setBoldOnMultiplePartsOfText(String textToSetBold, String[] textParts){
        boolean boldShouldBeApplied;
        int startIndex;
        int endIndex;
        SpannableString result = new SpannableString(textToSetBold);

        for(String textPart: textParts){
            boldShouldBeApplied = true;
            startIndex = textToSetBold.indexOf(textPart);
            // The end is computed before the not-found check, but it is only used when the start
            // is valid.
            endIndex = startIndex + textPart.length();
            if(startIndex == -1){
                boldShouldBeApplied = false;
            }

            if(boldShouldBeApplied){
                result.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        0
                );

            }
        }
        return result;
    }

    /**
     * Expects textPart to occur in toSetBold; only its first occurrence is bolded.
     */
    public static SpannableString setBoldOnPartOfText(String toSetBold, String textPart){

        int startIndex = toSetBold.indexOf(textPart);
        int endIndex = startIndex + textPart.length();
        SpannableString result = new SpannableString(toSetBold);
        result.setSpan(
                new StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                0
        );

        return result;
    }

    /**
     * Each case returns its own result; a null formatType makes the switch throw
     * NullPointerException.
     */
    public String format(){
        String formattedString = unFormattedString;

        switch(formatType){
            case NONE: {
                return formattedString;
            }

            case DOCUMENT_ID:{


                // Four characters get a dash before the last one, so "1234" becomes "123-4"; input
                // already ending in a dash is left as is.
                if(unFormattedString.length() == 4 && !unFormattedString.endsWith("-")){
                    StringBuilder sb = new StringBuilder(unFormattedString);
                    formattedString = sb.insert(unFormattedString.length() - 1, "-")
                            .toString();
                } else if(unFormattedString.length() == 12 && !unFormattedString.endsWith("-")){
                    StringBuilder sb = new StringBuilder(unFormattedString);
                    formattedString = sb.insert(unFormattedString.length() - 1, "-")
                            .toString();
                }else if(unFormattedString.length() == 11 && !unFormattedString.contains("-")){
                    StringBuilder sb = new StringBuilder(unFormattedString);
                    int length = unFormattedString.length();
                    formattedString = sb.insert(3, "-")
                            .insert(length, "-")
                            .toString();
                }


                return formattedString;
            }

            case PLAIN_DOCUMENT_ID: {
                return unFormattedString.replaceAll("-", "");
            }

            case SIMPLE_MONEY: {
                // The input must already be a plain number; any "$" or "," here makes BigDecimal
                // throw.
                return formatStringAsMoney(formattedString);
            }

            case PLAIN_MONEY: {
                // Uses literal replace rather than a regex, so "$1,234.50" gives "1234.50".
                return unFormattedString.replace("$", "").replace(",", "");
            }

            case MONEY_FOR_PRESENTATION: {
                // Writes the cleaned value back into the field, so a later format() on this
                // instance sees the input without "$" or ",".
                unFormattedString = unFormattedString.replace("$", "").replace(",", "");
                formattedString = formatStringAsMoney(unFormattedString);
                String moneySymbol = "$";

                // Pads to two decimals: "1,234.5" becomes "1,234.50" and "20" becomes "20.00".
                // Values that already have two or more decimals keep what DecimalFormat produced.
                if(this.applyFormattingToDecimalPart){
                    if(formattedString.contains(".")){
                        String[] moneyStringSplit = formattedString.split("\\.");
                        String decimalPart = moneyStringSplit[1];
                        if(decimalPart.length() == 1){
                            decimalPart = decimalPart.concat("0");
                            formattedString = moneyStringSplit[0] + "." + decimalPart;
                        }
                    }else{
                        formattedString = formattedString.concat(".00");
                    }
                }

                // With the flag on, the result is "$1,234.50"; with it off, it is "1,234.50".
                if(this.addMoneySymbolToMoneyFormatters){
                    return moneySymbol.concat(formattedString);
                }
                return formattedString;
            }

            case PHONE_NUMBER: {
                String openParenthesis = this.context.getString(R.string.open_parenthesis);
                // Input of three characters or fewer is returned as typed. Each later step checks
                // its target first, so a mark already in place is not added twice. Each insert
                // shifts the later characters to the right, so indexes 4, 5 and 9 are measured on
                // the string as already changed.
                if(unFormattedString.length() > 3){

                    // formats first 3 characters adding parenthesis
                    if(!unFormattedString.contains(openParenthesis)){
                        StringBuilder sb = new StringBuilder(unFormattedString);
                        // Stores each partial result in the field, so the input held by this
                        // instance changes while the branch runs and stays changed after it
                        // returns.
                        unFormattedString = sb.insert(0, openParenthesis).toString();
                    }

                    // formats 4th character
                    if(unFormattedString.length() > 4){
                        if(!unFormattedString.contains(")")) {
                            StringBuilder sb = new StringBuilder(unFormattedString);

                            unFormattedString = sb.insert(4, ")").toString();
                        }
                    }

                    // formats 5th character
                    if(unFormattedString.length() > 5){
                        if(unFormattedString.charAt(5) != ' '){
                            StringBuilder sb = new StringBuilder(unFormattedString);
                            unFormattedString = sb.insert(5, " ").toString();
                        }
                    }

                    // formats 9 character
                    if(unFormattedString.length() > 9){
                        if(unFormattedString.charAt(9) != '-'){
                            StringBuilder sb = new StringBuilder(unFormattedString);
                            unFormattedString = sb.insert(9, "-").toString();
                        }
                    }
                }

                return unFormattedString;
            }

            case PLAIN_PHONE_NUMBER: {
                String openParenthesis = this.context.getString(R.string.open_parenthesis);
                // Wraps the resource string in brackets so its characters form a regex character
                // class. "+1" is removed last, after the spaces are gone.
                return unFormattedString.replaceAll("-", "")
                        .replaceAll("[".concat(openParenthesis).concat("]"), "")
                        .replaceAll("[)]", "")
                        .replaceAll(" ", "")
                        .replaceAll("\\+1", "");
            }

            case CREDIT_CARD: {
                // The input is appended as is after the bullets resource and a space, with no
                // trimming or masking of its own.
                String fourBullets = this.context.getString(R.string.four_bullets);
                return fourBullets.concat(" ").concat(unFormattedString);
            }

            case SHORT_DATE_FORMAT: {
                // dateTimeParser accepts an ISO date with an optional time, such as
                // "2015-05-16T10:00:00", and throws IllegalArgumentException for text it cannot
                // parse.
                LocalDateTime dateTime = ISODateTimeFormat.dateTimeParser().parseLocalDateTime(unFormattedString);
                return dateTime.getDayOfMonth() + " de " + getShortMonthName(dateTime.getMonthOfYear()) + " " + dateTime.getYear();
            }

            case LONG_DATE_FORMAT:{
                LocalDateTime dateTime = ISODateTimeFormat.dateTimeParser().parseLocalDateTime(unFormattedString);
                // The long month name is lowercased using US locale rules before it is joined.
                return dateTime.getDayOfMonth() + " de " + getLongMonthName(dateTime.getMonthOfYear()).toLowerCase(Locale.US) + " de " + dateTime.getYear();
            }

            case DATE_SHORT_MONTH_NAME:{
                LocalDateTime dateTime = ISODateTimeFormat.dateTimeParser().parseLocalDateTime(unFormattedString);
                // The day is zero-padded to two digits, so the 5th gives "05".
                String shortDayOfMonth = (String.format(Locale.getDefault(), "%02d", dateTime.getDayOfMonth()));
                return shortDayOfMonth + "/" + getShortMonthName(dateTime.getMonthOfYear()) + "/" + dateTime.getYear();
            }

            case DATE_HOUR_AND_MINUTES: {
                LocalDateTime dateTime = ISODateTimeFormat.dateTimeParser().parseLocalDateTime(unFormattedString);
                // Replaces the locale's AM/PM markers with lowercase "am" and "pm". "hh" is the
                // 12-hour clock, so 17:46 prints as "05:46 pm". toDate reads the local time in the
                // default time zone.
                DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                symbols.setAmPmStrings(new String[]{"am", "pm"});
                SimpleDateFormat parseDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                parseDateFormat.setDateFormatSymbols(symbols);

                return parseDateFormat.format(dateTime.toDate());
            }

            case CREDIT_CARD_EXPIRATION_DATE:{
                // Expects "month-year" text, for example "4-2027": month 4 plus 1 pads to "05" and
                // substring(2) keeps "27", giving "05/27". Text without a dash throws
                // ArrayIndexOutOfBoundsException, and a non-numeric month throws
                // NumberFormatException.
                String month = unFormattedString.split("-")[0];
                String year = unFormattedString.split("-")[1];
                // the month comes zero-based
                String shortMonth = String.format(Locale.getDefault(), "%02d", Integer.parseInt(month) + 1);
                return shortMonth + "/" + year.substring(2);
            }

            case FULL_CREDIT_CARD:{
                // Three groups of the bullets resource, separated by spaces, come before the input
                // digits.
                String fourBullets = this.context.getString(R.string.four_bullets);
                return fourBullets.concat(" ").concat(fourBullets).concat(" ").concat(fourBullets).concat(" ")
                        .concat(unFormattedString);
            }

            case PLAIN_CREDIT_CARD: {
                // Removes only spaces, not dashes or other separators.
                return unFormattedString.replace(" ","");
            }

            case DATE_MONTH_STRING: {
                // SimpleDateFormat is lenient by default, so out-of-range values such as day 32
                // roll into the next month instead of failing.
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("es"));

                try {
                    Date date = inputFormat.parse(unFormattedString);
                    return date != null ? outputFormat.format(date) : "";

                } catch (ParseException e) {
                    // Without an injected logger the failure is silent, apart from the returned
                    // text.
                    if(logger != null){
                        logger.e("Format Error: The date does not have the format %s: %s", "dd/MM/yyyy", unFormattedString);
                    }
                    return "Invalid Date";
                }
            }
        }

        return formattedString;
    }

    /**
     * Affects only MONEY_FOR_PRESENTATION. Unlike setFormatType and setUnFormattedString, it
     * returns nothing and cannot be chained.
     */
    public void setAddMoneySymbolToMoneyFormatters(boolean addMoneySymbolToMoneyFormatters) {
        this.addMoneySymbolToMoneyFormatters = addMoneySymbolToMoneyFormatters;
    }

    /**
     * When false, money output keeps the decimals DecimalFormat produced, so "20" stays "20".
     */
    public void setApplyFormattingToDecimalPart(boolean applyFormattingToDecimalPart) {
        this.applyFormattingToDecimalPart = applyFormattingToDecimalPart;
    }

    /**
     * Returns this so it can be chained before format(), as getPlainMoney does.
     */
    public StringFormatter setFormatType(FormatType formatType) {
        this.formatType = formatType;

        return this;
    }

    public StringFormatter setUnFormattedString(String unFormattedString) {
        this.unFormattedString = unFormattedString;
        return this;
    }

    /**
     * Sets the money symbol flag to true.
     */
    public StringFormatter(Context context, String unFormattedString, FormatType formatType){
        this(context, unFormattedString, formatType, true);
    }

    public StringFormatter(Context context, String unFormattedString, FormatType formatType, boolean addMoneySymbolToMoneyFormatters){
        this.context = context;
        this.unFormattedString = unFormattedString;
        this.formatType = formatType;
        // Decimal padding is on for every instance until its setter turns it off.
        this.applyFormattingToDecimalPart = true;
        this.addMoneySymbolToMoneyFormatters = addMoneySymbolToMoneyFormatters;
    }
}
