package com.lanriza.facestore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Checks a resident identity card number (GB 11643): 18 characters (17 digits and a check
 * character, 0-9 or X) or the older 15 digits; a known province code; a real birth date between
 * 1900 and today; for 18 characters, the check character of the ISO 7064 MOD 11-2 sum.
 * Returns VALID when all hold, otherwise a message naming the first rule broken.
 */
public class IdCardVerification {

    public static final String VALID = "该身份证有效！";

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final List<String> PROVINCES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91");

    /**
     * @throws ParseException when the month and day are in range but make no date (such as 0230)
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        if (idStr.length() != 15 && idStr.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        // the first 17 digits; a 15-digit number has its two-digit year put in the 1900s
        String ai = idStr.length() == 18 ? idStr.substring(0, 17)
                : idStr.substring(0, 6) + "19" + idStr.substring(6, 15);
        if (!ai.matches("\\d{17}")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        int month = Integer.parseInt(ai.substring(10, 12));
        int day = Integer.parseInt(ai.substring(12, 14));
        if (month < 1 || month > 12) {
            return "身份证月份无效";
        }
        if (day < 1 || day > 31) {
            return "身份证日期无效";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        Date birthday = format.parse(ai.substring(6, 14));
        Calendar earliest = Calendar.getInstance();
        earliest.clear();
        earliest.set(1900, Calendar.JANUARY, 1);
        if (birthday.before(earliest.getTime()) || birthday.after(new Date())) {
            return "身份证生日不在有效范围。";
        }
        if (!PROVINCES.contains(ai.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        if (idStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != idStr.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return VALID;
    }
}
