// Stands in for com.bigkoo.pickerview.listener.CustomListener of Android-PickerView
// (com.contrarywind), which no Maven registry serves: lets the caller wire its own layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
