/*
 * Expands a string containing uppercase X placeholders into every variant where each X is replaced
 * by one of the digits 2, 3, 4 or 5. getNumberList resets the instance fields, records where each
 * X sits, and then dispatches by X count to oneDigits, twoDigits or threeDigits. Those methods
 * build every combination of replacement digits and pass each one to
 * insertStringInParticularPosition, which reads the str and int_list fields that getNumberList
 * just set, so it only gives meaningful output after that call. Two static regex checks for
 * integer-like and decimal-like text sit alongside.
 */
package com.quanolin.zuozuojie.util;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 检测包含X的字符串可能的号码
 * List<String> list = new NumberUtil().getNumberList("123X56X");
 */
public class NumberUtil {

    /**
     * 所有X的个数
     */
    private int numCount;

    /**
     * 原字符串
     */
    private String str;

    /**
     * 结果
     */
    private ArrayList<String> list;

    /**
     * X的位置集合
     */
    private ArrayList<Integer> int_list;

    /**
     * 用来替换X的数字
     */
    private ArrayList<String> defaultNunberList;

    public NumberUtil() {
    }

    /**
     * @param str X  原字符串
     * eg:123X56X
     * @return 替换X后的所有字符串
     */
    public ArrayList<String> getNumberList(String str) {
        // All working fields are rebuilt on every call, so one instance can be reused, but calls
        // must not overlap on the same instance because they share these fields.
        this.str = str;
        defaultNunberList = new ArrayList<>();
        defaultNunberList.add("2");
        defaultNunberList.add("3");
        defaultNunberList.add("4");
        defaultNunberList.add("5");
        list = new ArrayList<String>();
        int_list = new ArrayList<>();
        numCount = 0;
        // Only an uppercase "X" counts. For example, "123X56X" records positions 3 and 6 and sets
        // numCount to 2.
        for (int i = 0; i < str.length(); i++) {
            if (str.substring(i, i + 1).equals("X")) {
                numCount = numCount + 1;
                int_list.add(i);
            }
        }
        // Zero X, or more than three, matches no case, so an empty list is returned.
        switch (numCount) {
            case 1:
                oneDigits();
                break;
            case 2:
                twoDigits();
                break;
            case 3:
                threeDigits();
                break;
        }
        return list;
    }

    /**
     * 计算解决一位数的情况
     */
    private void oneDigits() {
        for (int i = 0; i < defaultNunberList.size(); i++) {
            String insertX = insertStringInParticularPosition(defaultNunberList.get(i));
            list.add(insertX);
        }
    }

    /**
     * 计算解决二位数的情况
     */
    private void twoDigits() {
        for (int i = 0; i < defaultNunberList.size(); i++) {
            for (int j = 0; j < defaultNunberList.size(); j++) {
                // The outer digit goes to the first X and the inner digit to the second, giving
                // 4×4 = 16 results. For example, "34" applied to "123X56X" gives "1233564".
                String insertX = insertStringInParticularPosition(defaultNunberList.get(i) + defaultNunberList.get(j));
                list.add(insertX);
            }
        }
    }

    /**
     * 计算解决三位数情况
     */
    private void threeDigits() {
        for (int i = 0; i < defaultNunberList.size(); i++) {
            for (int j = 0; j < defaultNunberList.size(); j++) {
                for (int k = 0; k < defaultNunberList.size(); k++) {
                    // Three nested loops give 4×4×4 = 64 results, in lexicographic order of the
                    // digit triple.
                    String insertX = insertStringInParticularPosition(defaultNunberList.get(i) + defaultNunberList.get(j) + defaultNunberList.get(k));
                    list.add(insertX);
                }
            }
        }
    }

    /**
     * 在指定位置替换字符串
     *
     * @param strInsert
     * @return
     */
    public String insertStringInParticularPosition(String strInsert) {
        StringBuffer sb = new StringBuffer(str);
        for (int i = 0; i < int_list.size(); i++) {
            // The i-th character of strInsert replaces the i-th recorded X. Each replacement swaps
            // one character for one character, so the later recorded indices stay valid. strInsert
            // needs at least as many characters as there are X positions.
            sb.replace(int_list.get(i), int_list.get(i) + 1, strInsert.substring(i, i + 1));
        }
        return sb.toString();
    }

    /**
     * 返回字符串的副本
     *
     * @param strInsert
     * @return
     */
    public String insertStringInParticularPositions(String strInsert) {
        StringBuffer sb = new StringBuffer(strInsert);
        return sb.toString();
    }

    //判断是否是整数
    public static boolean isInteger(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        // The pattern is compiled on every call. It accepts an optional leading sign followed by
        // digits, for example "-42" or "+7".
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
    //判断是否是小数
    public static boolean isDouble(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        // Dots and digits may appear in any mix after the optional sign, so both "-3.5" and "12"
        // match.
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }
}
