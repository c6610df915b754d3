// Stands in for TUIKit's BaseFragment (Tencent's chat UI kit, not served by any registry here).
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
