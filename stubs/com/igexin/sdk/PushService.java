// Stands in for com.igexin.sdk.PushService of the Getui push SDK, which no Maven registry serves.
// The app's DemoPushService extends it. Plain stand-in: there is no push connection; started by
// PushManager.initialize, it stays running and reports its pid to the registered intent service,
// as the SDK does.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushManager.getInstance().deliver(this, GTIntentService.KIND_SERVICE_PID, Process.myPid());
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
