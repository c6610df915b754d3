package com.quanolin.zuozuojie.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's tab fragments.
 */
public class CommonFragment extends Fragment {

    /** Opens the given screen, as CommonActivity.openNewActivity does for activities. */
    public void openNewActivity(Class c) {
        startActivity(new Intent(getActivity(), c));
    }
}
