package com.quanolin.zuozuojie.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for text fields. A Chinese character is one in the CJK block U+4E00 to U+9FA5.
 */
public class EditTextFilter {

    /** Drops every Chinese character from what is typed or pasted (passwords, accounts). */
    public static final InputFilter noChinesefilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return keep(source, start, end, false);
        }
    };

    /** Keeps only Chinese characters from what is typed or pasted (real names). */
    public static final InputFilter isChinesefilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return keep(source, start, end, true);
        }
    };

    /**
     * Returns null (accept as is) when every character already passes, else the passing
     * characters only.
     */
    private static CharSequence keep(CharSequence source, int start, int end, boolean chinese) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isChinese(c) == chinese) {
                sb.append(c);
            } else {
                changed = true;
            }
        }
        return changed ? sb.toString() : null;
    }

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}
