/*
 * Checks that FlowLayout wraps a child onto a new row when it would overflow the exact width, and
 * that the measured height adds up the rows.
 */
package com.quanolin.zuozuojie.flowlayout;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void childThatDoesNotFitStartsANewRow() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            View chip = new View(RuntimeEnvironment.getApplication());
            chip.setMinimumWidth(40);
            chip.setMinimumHeight(20);
            layout.addView(chip, new ViewGroup.MarginLayoutParams(40, 20));
        }
        // The width is exactly 100 and the height is unspecified, so the measured height comes
        // only from the rows.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        // Each chip is 40 by 20. The first two sit at 0 and 40 and end at 80, which fits in 100.
        // The third would end at 120, so it starts row two at left 0 and top 20. Two rows of 20
        // give the height 40.
        assertEquals(40, layout.getMeasuredHeight());
        assertEquals(40, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(20, layout.getChildAt(2).getTop());
    }
}
