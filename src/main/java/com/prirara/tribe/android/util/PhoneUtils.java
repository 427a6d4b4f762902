/*
 * Parses phone numbers with libphonenumber, using CN as the default region so numbers without a
 * country prefix are read as Chinese. Parse failures are swallowed: the check then returns false
 * and the formatter an empty string.
 */
package com.prirara.tribe.android.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneUtils {
    private static final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    public static boolean isChineseMobile(String phoneNumber) {
        try {
            Phonenumber.PhoneNumber number = phoneUtil.parse(phoneNumber, "CN");
            // A number passes only if it is valid, carries country code 86 and is typed MOBILE, so
            // a number with an explicit foreign prefix fails the country check.
            if (phoneUtil.isValidNumber(number) && number.getCountryCode() == 86) {
                PhoneNumberUtil.PhoneNumberType type = phoneUtil.getNumberType(number);
                return type == PhoneNumberUtil.PhoneNumberType.MOBILE;
            }

        } catch (NumberParseException e) {
            // ignored
        }

        return false;
    }

    public static String formatNumber(String phoneNumber, PhoneNumberUtil.PhoneNumberFormat format) {
        try {
            Phonenumber.PhoneNumber number = phoneUtil.parse(phoneNumber, "CN");
            return phoneUtil.format(number, format);
        } catch (NumberParseException e) {
            // ignored
        }

        return "";
    }
}
