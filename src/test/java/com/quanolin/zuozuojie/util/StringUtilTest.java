package com.quanolin.zuozuojie.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilTest {

    @Test
    public void pureNumberIsOnlyDigits() {
        assertTrue(StringUtil.isNumeric("123456"));
        assertFalse(StringUtil.isNumeric("12345a"));
    }

    @Test
    public void userNameMustMixLettersAndDigits() {
        assertTrue(StringUtil.isNumeric_Letter("abc123"));
        assertFalse(StringUtil.isNumeric_Letter("abcdef"));
        assertFalse(StringUtil.isNumeric_Letter("123456"));
        assertFalse(StringUtil.isNumeric_Letter("abc_123"));
    }

    @Test
    public void amountHasTwoDecimals() {
        assertEquals("49.90", StringUtil.doubleToString(59.9 - 10));
        assertEquals("0.01", StringUtil.doubleToString(0.005));
    }
}
