// Stands in for com.igexin.sdk.PushManager of the Getui push SDK, which no Maven registry serves.
// Plain stand-in of the push service: initialize starts the app's push service,
// registerPushIntentService names the app's intent service, and what a caller hands the
// deliver... methods (a client id, a transmitted message, a command result) is started on that
// intent service, which calls it back as Getui would. Nothing is sent anywhere.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service (a PushService subclass declared in the manifest). */
    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
    }

    /** Names the app's GTIntentService subclass that receives the callbacks. */
    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> userIntentServiceClass) {
        intentService = userIntentServiceClass;
    }

    /** Reports that a transmitted message was handled; answers whether the report was taken. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return taskid != null && messageid != null;
    }

    /** Hands the intent service a client id, as Getui does after registering the device. */
    public void deliverClientId(Context context, String clientid) {
        deliver(context, GTIntentService.KIND_CLIENT_ID, clientid);
    }

    /** Hands the intent service a transmitted message. */
    public void deliverMessage(Context context, GTTransmitMessage msg) {
        deliver(context, GTIntentService.KIND_TRANSMIT_MESSAGE, msg);
    }

    /** Hands the intent service a command result. */
    public void deliverCommandResult(Context context, GTCmdMessage cmdMessage) {
        deliver(context, GTIntentService.KIND_COMMAND_RESULT, cmdMessage);
    }

    void deliver(Context context, int kind, Serializable value) {
        if (intentService == null) {
            return;
        }
        context.startService(new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_KIND, kind)
                .putExtra(GTIntentService.EXTRA_VALUE, value));
    }
}
