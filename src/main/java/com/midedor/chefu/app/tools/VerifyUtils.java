package com.midedor.chefu.app.tools;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Format checks of the numbers the user types: mobile number, plate, vehicle identification
 * number, engine number, a name in Chinese characters and the resident ID card number (which is
 * also the driving licence number). Each returns false for null.
 */
public class VerifyUtils {

    /** Provinces and the other first characters of a civil plate. */
    private static final String PLATE_REG = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领]"
            // issuing office letter, then 5 characters (6 for new-energy plates); I and O are not used
            + "[A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$";
    /** 17 characters, digits and capital letters without I, O and Q. */
    private static final String VIN_REG = "^[A-HJ-NPR-Z0-9]{17}$";
    /** Engine numbers differ by maker: letters, digits and hyphens. */
    private static final String ENGINE_REG = "^[A-Z0-9][A-Z0-9-]{3,19}$";
    /** Chinese characters, with the middle dot between the parts of a transcribed name. */
    private static final String CHINESE_REG = "^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$";
    /** A mainland mobile number: 11 digits starting with 1. */
    private static final String MOBILE_REG = "^1\\d{10}$";

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private VerifyUtils() {
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches(MOBILE_REG);
    }

    /**
     * Letters are checked case-insensitively, so "吉a12345" passes like "吉A12345".
     */
    public static boolean isPlate(String plate) {
        return plate != null && plate.trim().toUpperCase().matches(PLATE_REG);
    }

    public static boolean isCarVin(String vin) {
        return vin != null && vin.trim().toUpperCase().matches(VIN_REG);
    }

    public static boolean isEngineNo(String engineNo) {
        return engineNo != null && engineNo.trim().toUpperCase().matches(ENGINE_REG);
    }

    public static boolean isChinese(String str) {
        return str != null && str.matches(CHINESE_REG);
    }

    /**
     * A resident ID card number: 18 characters (17 digits and a check character, a digit or X,
     * computed with the GB 11643 weights) or the old 15 digits, with a real birth date in either.
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) return false;
        String id = idCard.trim().toUpperCase();
        if (id.matches("^\\d{15}$")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("^\\d{17}[0-9X]$")) return false;
        if (!isDate(id.substring(6, 14))) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return id.charAt(17) == ID_CHECK_CODES[sum % 11];
    }

    /** yyyyMMdd, a real day from 1900 up to today. */
    private static boolean isDate(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) return false;
        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) return false;
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return !calendar.after(Calendar.getInstance());
    }
}
