/*
 * Formats a double with exactly two decimals.
 */
package com.tencent.carwaiter.utils;

import java.text.DecimalFormat;

public class NumFormat {

    /**
     * 保留两位小数，例如 12.5 显示为 "12.50"
     */
    public static String doubleFormat(double num) {
        // DecimalFormat rounds half-even, so 0.125 gives 0.12, and it uses the default locale's
        // decimal mark.
        return new DecimalFormat("0.00").format(num);
    }
}
