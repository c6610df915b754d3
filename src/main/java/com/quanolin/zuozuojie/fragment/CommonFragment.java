package com.quanolin.zuozuojie.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's tab fragments.
 */
public class CommonFragment extends Fragment {
}
