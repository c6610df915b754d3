/*
 * Robolectric tests of the main tab screen: which fragment is visible at start and after each tab
 * label is clicked, and how the "fragment_id" intent extra is turned into a tab index. The shown
 * helper finds the current tab by scanning the activity's support fragment manager.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.fragment.CommonFragment;
import com.quanolin.zuozuojie.fragment.GeneralizeFragment;
import com.quanolin.zuozuojie.fragment.HomeFragment;
import com.quanolin.zuozuojie.fragment.MyFragment;
import com.quanolin.zuozuojie.fragment.ServiceFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTabActivityTest extends AppTestBase {

    /**
     * Returns the first CommonFragment that is not hidden, or null if none is. The test treats
     * that fragment as the current tab.
     */
    private Fragment shown(MainTabActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonFragment && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void startsOnHomeAndEachTabOpensWhenChosen() throws Exception {
        // Gives the home tab a canned one-item reply for its ID-0202 request.
        reply("ID-0202", "[{\"id\":1,\"btitle\":\"b\",\"bimageurl\":\"upload/b.png\",\"burl\":\"\"}]");
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(300);
        assertTrue(shown(activity) instanceof HomeFragment);
        // Waits until home has actually sent ID-0202 before the test starts switching tabs.
        waitUntil(() -> backend.lastRequest("ID-0202") != null);

        activity.findViewById(R.id.main_tab_service_tv).performClick();
        settle(100);
        assertTrue(shown(activity) instanceof ServiceFragment);
        activity.findViewById(R.id.main_tab_generalize_tv).performClick();
        settle(100);
        assertTrue(shown(activity) instanceof GeneralizeFragment);
        activity.findViewById(R.id.main_tab_my_tv).performClick();
        settle(100);
        assertTrue(shown(activity) instanceof MyFragment);
    }

    @Test
    public void fragmentIdPicksTheTab() {
        // Each pair is {fragment_id, expected tab index}. Ids 1 to 4 map to tabs 0 to 3, but 5
        // lands on tab 1 like 2 does, and 101 falls back to tab 0.
        int[][] cases = {{1, 0}, {2, 1}, {3, 2}, {4, 3}, {5, 1}, {101, 0}};
        for (int[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("fragment_id", c[0]);
            assertEquals(c[1], MainTabActivity.tabIndex(intent));
        }
    }
}
