// Stands in for TUIKit's ICustomMessageViewGroup (Tencent's chat UI kit, not served by any registry here): the place
// in a chat row where an app draws a custom message.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
