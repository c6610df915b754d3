package com.quanolin.zuozuojie;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a backend stand-in on a data folder that the test fills, the app pointed
 * at it, a logged-out start, and a wait that runs the main looper while the screens' worker
 * threads talk to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected BackendStandIn backend;
    protected File data;

    @Before
    public void startBackend() throws Exception {
        data = folder.newFolder("data");
        backend = new BackendStandIn(data, 0);
        Urls.setServer(backend.baseUrl());
        GlobalParams.TOKEN = null;
        GlobalParams.personInfo = null;
        freshProcess();
    }

    /**
     * Robolectric keeps the app's static state from test to test while each test gets a new
     * storage root and clock: give back what a fresh process would have (storage paths on this
     * test's root, FileProvider's cached roots, the last tap time).
     */
    private static void freshProcess() throws Exception {
        String oldRoot = GlobalParams.LOCAL_SAVE_PATH1.substring(0, GlobalParams.LOCAL_SAVE_PATH1.length() - "/zuozuojie".length());
        String root = android.os.Environment.getExternalStorageDirectory().toString();
        for (java.lang.reflect.Field f : GlobalParams.class.getFields()) {
            if (f.getType() == String.class && java.lang.reflect.Modifier.isStatic(f.getModifiers())
                    && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                String value = (String) f.get(null);
                if (value != null && value.startsWith(oldRoot + "/")) {
                    f.set(null, root + value.substring(oldRoot.length()));
                }
            }
        }
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        java.lang.reflect.Field last = com.quanolin.zuozuojie.util.NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Stores a success reply for nid whose content is the given JSON text. */
    protected void reply(String nid, String contentJson) throws Exception {
        write(nid, "Y", "", contentJson);
    }

    /** Stores a failure reply for nid with the given message. */
    protected void fail(String nid, String msg) throws Exception {
        write(nid, "N", msg, "");
    }

    protected void write(String nid, String success, String msg, String content) throws Exception {
        com.google.gson.JsonObject envelope = new com.google.gson.JsonObject();
        envelope.addProperty("success", success);
        envelope.addProperty("msg", msg);
        envelope.addProperty("content", content);
        try (FileOutputStream out = new FileOutputStream(new File(data, nid + ".json"))) {
            out.write(envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Leaves the app logged in as a sign-in through LoginActivity does, and the My tab's
     * getUserInfo after it: the session token, the user's pkid in both GlobalParams, personInfo
     * read from personJson (a PersonInfo object), and the IM stand-in logged in as pkid.
     */
    protected void logIn(String pkid, String personJson) {
        GlobalParams.TOKEN = "token-" + pkid;
        GlobalParams.pkid = pkid;
        com.tencent.qcloud.tim.uikit.component.face.GlobalParams.pkid = pkid;
        GlobalParams.personInfo = new com.google.gson.Gson().fromJson(personJson, com.quanolin.zuozuojie.model.PersonInfo.class);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login(pkid, "", null);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for the given time, for work that leaves no sign to wait on. */
    protected void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
