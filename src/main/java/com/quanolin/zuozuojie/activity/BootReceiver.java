package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Package install and uninstall broadcasts, which CommonActivity registers (ACTION_PACKAGE_ADDED
 * and ACTION_PACKAGE_REMOVED, data scheme "package"). It logs which package came or went.
 */
public class BootReceiver extends BroadcastReceiver {

    private static final String TAG = "BootReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            Log.i(TAG, "安装了: " + packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            Log.i(TAG, "卸载了: " + packageName);
        }
    }
}
