// Stands in for com.igexin.sdk.GTIntentService of the Getui push SDK, which no Maven registry
// serves. The app's DemoIntentService extends it. Plain stand-in: there is no push server; what a
// caller hands PushManager (the push service's pid, a client id, a transmitted message, a command
// result) arrives here as an Intent and is called back on this service's worker thread, as the
// SDK does.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    static final String EXTRA_KIND = "igexin_kind";
    static final String EXTRA_VALUE = "igexin_value";
    static final int KIND_SERVICE_PID = 1;
    static final int KIND_CLIENT_ID = 2;
    static final int KIND_TRANSMIT_MESSAGE = 3;
    static final int KIND_COMMAND_RESULT = 4;

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_KIND, 0)) {
            case KIND_SERVICE_PID:
                onReceiveServicePid(this, intent.getIntExtra(EXTRA_VALUE, 0));
                break;
            case KIND_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_VALUE));
                break;
            case KIND_TRANSMIT_MESSAGE:
                onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_VALUE));
                break;
            case KIND_COMMAND_RESULT:
                onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra(EXTRA_VALUE));
                break;
            default:
                break;
        }
    }
}
