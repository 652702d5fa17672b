// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The licence expiry tip shared by the three scan screens. */
public final class LicenseDates {
    private LicenseDates() {
    }

    /**
     * "授权将于N天后到期" when the end date (yyyy-MM-dd, yyyy/MM/dd or yyyyMMdd) is at most
     * {@code days} days away, "" when it is further away or cannot be read.
     */
    public static String stopTip(String endTime, int days) {
        if (endTime == null) {
            return "";
        }
        String digits = endTime.trim().replaceAll("[^0-9]", "");
        if (digits.length() < 8) {
            return "";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            format.setLenient(false);
            Date end = format.parse(digits.substring(0, 8));
            long left = (end.getTime() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
            if (left < 0) {
                return "授权已到期";
            }
            return left <= days ? "授权将于" + left + "天后到期" : "";
        } catch (ParseException e) {
            return "";
        }
    }
}
