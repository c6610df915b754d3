// Stands in for TUIKit's PopActionClickListener (Tencent's chat UI kit, not served by any registry here).
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
