package project.sirui.newsrapp.utils.tool;

import java.math.BigDecimal;

public class BigDecimalUtils {
    /**
     * 提供精确的加法运算
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static BigDecimal add(String v1, String v2) {
        BigDecimal n1 = newBigDecimal(v1);
        BigDecimal n2 = newBigDecimal(v2);
        return n1.add(n2);
    }

    /**
     * 提供精确的减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static BigDecimal subtract(String v1, String v2) {
        BigDecimal n1 = newBigDecimal(v1);
        BigDecimal n2 = newBigDecimal(v2);
        return n1.subtract(n2);
    }

    /**
     * 提供精确的乘法运算
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static BigDecimal multiply(String v1, String v2) {
        BigDecimal n1 = newBigDecimal(v1);
        BigDecimal n2 = newBigDecimal(v2);
        return n1.multiply(n2);
    }

    /**
     * 提供精确的除法运算
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位
     * @param round 保留小数方式,常用的比如[只入不舍 RoundingMode.CEILING],[只舍不入 RoundingMode.FLOOR],
     *              [四舍五入 RoundingMode.HALF_UP]
     * @return 两个参数的商
     */
    public static BigDecimal divide(String v1, String v2, int scale, int round) {
        BigDecimal n1 = newBigDecimal(v1);
        BigDecimal n2 = newBigDecimal(v2);

        if (n2.signum() == 0) {
            return n2;
        }
        return n1.divide(n2, scale, round);
    }

    /**
     * 将 BigDecimal 对象中的小数点右移(乘10)
     *
     * @param num          BigDecimal 数字
     * @param decimalPoint 小数点右移的位数
     **/
    public static String movePointRight(String num, int decimalPoint) {
        if (isSpace(num)) {
            return "";
        }
        try {
            num = new BigDecimal(num).movePointRight(decimalPoint).toString();
        } catch (NumberFormatException e) {
            // ignore
        }
        return num;
    }

    /**
     * 将 BigDecimal 对象中的小数点左移(除10)
     *
     * @param num          BigDecimal 数字
     * @param decimalPoint 小数点左移的位数
     **/
    public static String movePointLeft(String num, int decimalPoint) {
        if (isSpace(num)) {
            return "";
        }
        try {
            num = new BigDecimal(num).movePointLeft(decimalPoint).toString();
        } catch (NumberFormatException e) {
            //ignore
        }
        return num;
    }

    public static BigDecimal newBigDecimal(String str) {
        return newBigDecimal(str, "0");
    }

    public static BigDecimal newBigDecimal(String str, String defaultStr) {
        if (isSpace(str)) {
            str = defaultStr;
        }
        try {
            return new BigDecimal(str);
        } catch (NumberFormatException e) {
            return new BigDecimal(defaultStr);
        }
    }

    private static BigDecimal[] bigDecimals(String... strings) {
        BigDecimal[] decimals = new BigDecimal[strings.length];
        for (int i = 0; i < strings.length; i++) {
            decimals[i] = newBigDecimal(strings[i]);
        }
        return decimals;
    }

    private static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        if (s.equals("-") || s.equals("+")) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
