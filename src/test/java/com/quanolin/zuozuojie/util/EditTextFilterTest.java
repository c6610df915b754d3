package com.quanolin.zuozuojie.util;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class EditTextFilterTest {

    private static CharSequence filter(android.text.InputFilter f, String typed) {
        return f.filter(typed, 0, typed.length(), new SpannedString(""), 0, 0);
    }

    @Test
    public void passwordFilterDropsChinese() {
        assertEquals("ab1", filter(EditTextFilter.noChinesefilter, "a中b文1").toString());
        assertNull(filter(EditTextFilter.noChinesefilter, "ab1"));
    }

    @Test
    public void nameFilterKeepsOnlyChinese() {
        assertEquals("张三", filter(EditTextFilter.isChinesefilter, "张a三1").toString());
        assertNull(filter(EditTextFilter.isChinesefilter, "张三"));
    }
}
