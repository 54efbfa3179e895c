package com.fenlazo.finder.cni.util;

import android.support.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberUtils {

    // Pattern for matching strict US format phone number
    private static final Pattern strictPattern = Pattern.compile ("^(\\+1|1|0111)?([2-9][0-9]{2})[2-9][0-9]{2}[0-9]{4}$");
    // Pattern for matching US format phone number (looser version)
    private static final Pattern loosePattern = Pattern.compile ("^(\\+1|1|0111)?([2-9][0-9]{2})[0-9]{3}[0-9]{4}$");
    // Pattern for the parentheses, dashes and whitespace that are stripped from numbers
    private static final Pattern separatorPattern = Pattern.compile ("[()\\-\\s]+");

    /**
     * Returns true if the given (String) number matches the standard US ten digit cell phone expression
     */
    public static boolean isStrictPhoneNumber (@Nullable String checkNumber) {
        boolean result = false;

        if (checkNumber != null) {
            Matcher matcher = strictPattern.matcher (separatorPattern.matcher (checkNumber).replaceAll (""));
            result = matcher.matches ();
        }
        return result;
    }

    /**
     * Does a looser match for phone numbers -- unlike the strict version, the three digits
     *  after the area code are not restricted
     */
    public static boolean isPhoneNumber (String checkNumber) {
        // Same as isStrictPhoneNumber except that the exchange digits are unrestricted.
        boolean result = false;

        if (checkNumber != null) {
            Matcher matcher = loosePattern.matcher (separatorPattern.matcher (checkNumber).replaceAll (""));
            result = matcher.matches ();
        }
        return result;
    }

    /**
     * Takes a raw phone number string and formats it in a standard format, for example
     * (555) 123-4567. Numbers that do not have ten digits after normalization are returned normalized
     * @param number raw phone number to format
     * @return formatted phone number string
     */
    public static String formatPhoneNumber (String number) {
        // Null or blank input becomes "". "+1 (555) 123-4567" normalizes to "5551234567" and is
        // formatted back as "(555) 123-4567".
        String normalizedNumber = normalizePhoneNumber (number);

        // Format ten digit numbers as (XXX) XXX-XXXX
        if (normalizedNumber.length () == 10) {
            return "(" + normalizedNumber.substring (0, 3) + ") " +
                    normalizedNumber.substring (3, 6) + "-" +
                    normalizedNumber.substring (6, 10);
        }

        return normalizedNumber;
    }

    /**
     * Takes a raw phone number string and returns the number in a very standard format without any
     * dashes or spaces. For now, this means if the number starts with one, the one is stripped
     * off the number.
     * @param rawNumber raw phone number string
     * @return normalized phone number
     */
    public static String normalizePhoneNumber (String rawNumber) {
        if (rawNumber == null || rawNumber.trim ().length () == 0) {
            return "";
        }

        // strip off dashes and parentheses and spaces
        String number = separatorPattern.matcher (rawNumber).replaceAll ("");
        if (number.length () == 0) {
            return "";
        }

        // drop the leading '+' and '1' if present
        if (number.charAt (0) == '+' && number.length () > 2 && number.charAt (1) == '1') {
            number = number.substring (2);
        } else {
            // otherwise drop the leading 011 if present and then drop the leading '1' if present
            if (number.startsWith ("011")) {
                number = number.substring (3);
            }
            if (number.length () > 0 && number.charAt (0) == '1') {
                number = number.substring (1);
            }
        }

        return number;
    }
}
