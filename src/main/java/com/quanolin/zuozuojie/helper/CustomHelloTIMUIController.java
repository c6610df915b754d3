/*
 * Draws a custom text-and-link chat message into a message view group and opens its link when
 * tapped. onDraw inflates a layout and attaches it to the parent. It shows the message text, or a
 * fallback string when there is no data. It then installs a click handler that opens only http or
 * https links in a browser and shows the fallback as a toast in every other case.
 */
package com.quanolin.zuozuojie.helper;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.ZuozuojieApplication;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class CustomHelloTIMUIController {
    private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, final CustomHelloMessage data) {
        final View rootView = LayoutInflater.from(ZuozuojieApplication.instance()).inflate(R.layout.test_custom_message_layout1, null, false);
        parent.addMessageContentView(rootView);
        TextView name = rootView.findViewById(R.id.test_custom_message_tv);

        //默认文案，兼容旧版本
        final String noSupport = ZuozuojieApplication.instance().getString(R.string.no_support_msg);
        // A null data object is the fallback case, and the tap handler below checks for it in the
        // same way.
        if (data == null) {
            name.setText(noSupport);
        } else {
            name.setText(data.text);
        }
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    ToastUtil.toastShortMessage(noSupport); // 老版本
                    return;
                }

                Uri uri = data.link == null ? null : Uri.parse(data.link);
                String scheme = uri == null ? null : uri.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    ToastUtil.toastShortMessage(noSupport);
                    return;
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(uri);
                // The intent is started from the application context, not an activity, so the
                // new-task flag is required.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ZuozuojieApplication.instance().startActivity(intent);
            }
        });
    }
}
