// Stands in for cn.hzw.doodle.DoodleActivitys, the second doodle screen of the maker's customised
// Doodle library, which no Maven registry serves. TuyaActivits opens it; it works as
// DoodleActivity does.
package cn.hzw.doodle;

import android.app.Activity;

public class DoodleActivitys extends DoodleActivity {

    public static void startActivityForResult(Activity activity, DoodleParams params, int requestCode) {
        start(activity, DoodleActivitys.class, params, requestCode);
    }
}
