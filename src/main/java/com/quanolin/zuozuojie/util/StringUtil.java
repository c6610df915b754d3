package com.quanolin.zuozuojie.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtil {

    /** True when str is one or more digits 0-9 and nothing else (a "pure number" password). */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /**
     * True when str holds only ASCII letters and digits and has at least one of each (the
     * "mix of digits and letters" user names must be).
     */
    public static boolean isNumeric_Letter(String str) {
        return str != null && str.matches("(?=.*[0-9])(?=.*[A-Za-z])[A-Za-z0-9]+");
    }

    /** The amount with two decimals rounded half up, e.g. 59.9 - 10 gives "49.90". */
    public static String doubleToString(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
