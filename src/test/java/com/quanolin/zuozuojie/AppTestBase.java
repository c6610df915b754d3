package com.quanolin.zuozuojie;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.WrapperListAdapter;

import com.quanolin.zuozuojie.activity.CommonImageSelectedActivity;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MyOrderParticularsActivity;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.model.ActivityNumberInfo;
import com.quanolin.zuozuojie.model.OrderDetailInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a backend stand-in on a data folder that the test fills, the app pointed
 * at it, a logged-out start, and a wait that runs the main looper while the screens' worker
 * threads talk to the stand-in; and the steps the job tests share (opening screens, reading
 * toasts, popups and views, pictures, the order and complaint screens).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected BackendStandIn backend;
    protected File data;
    /** The screens this test opened, destroyed after it so that their timers stop ticking. */
    private final java.util.List<Activity> opened = new java.util.ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        data = folder.newFolder("data");
        backend = new BackendStandIn(data, 0);
        Urls.setServer(backend.baseUrl());
        GlobalParams.TOKEN = null;
        GlobalParams.personInfo = null;
        freshProcess();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter());
    }

    private class ActivityLifecycleCallbacksAdapter implements android.app.Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, android.os.Bundle state) { opened.add(a); }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle state) { }
        @Override public void onActivityDestroyed(Activity a) { opened.remove(a); }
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
    public void stopBackend() throws Exception {
        backend.stop();
        // Screens with a Timer thread (countdowns) post to the main looper every second until
        // they are destroyed; a tick that lands after this test would run in the next one.
        for (Activity a : new java.util.ArrayList<>(opened)) {
            try {
                new android.app.Instrumentation().callActivityOnDestroy(a);
            } catch (RuntimeException e) {
                // A screen whose onDestroy fails on a half-built state is left as it is.
            }
        }
        // Lets the screens' last replies and window frames run while the application still
        // exists; left over, they would run in the next test's set-up, before its application.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(20);
        }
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

    // ---- screens ----

    /** Waits until from has started a screen, checks that it is type and opens it with the app's own intent. */
    protected <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity(), type);
    }

    /** As next, for a screen that from has started already: the main looper does not run first. */
    protected static <T extends Activity> T nextNow(Activity from, Class<T> type) {
        return start(shadowOf(from).getNextStartedActivity(), type);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view and opens the screen the app started with its own intent. */
    protected <T extends Activity> T open(Activity from, View v, Class<T> type) throws Exception {
        v.performClick();
        return next(from, type);
    }

    /** Clicks the view with this id and opens the screen the app started with its own intent. */
    protected <T extends Activity> T tap(Activity from, int id, Class<T> type) throws Exception {
        return open(from, from.findViewById(id), type);
    }

    // ---- views, toasts, popups ----

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The latest toast's text, null before any: a plain toast's, or ToastUtil's, which shows it in a view of its own. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String s = ShadowToast.getTextOfLatestToast();
        return s != null ? s : ((TextView) t.getView().findViewById(R.id.common_toast_tv)).getText().toString();
    }

    /** As toast, after running the main looper's due work. */
    protected static String toastAfterIdle() {
        shadowOf(Looper.getMainLooper()).idle();
        return toast();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A view of the latest popup, null while none is shown. */
    protected static View popup(int id) {
        PopupWindow pw = popup();
        return pw == null ? null : pw.getContentView().findViewById(id);
    }

    /** The text of a view in the latest popup, "" while none is shown or another (a loading one) is the latest. */
    protected static String popupText(int id) {
        View v = popup(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** Pulls the list down, as a swipe on the refresh layout with this id does. */
    protected static void pull(Activity a, int id) throws Exception {
        java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(id))).onRefresh();
    }

    /** The network that offline() took away, for online() to give back. */
    private static android.net.NetworkInfo network;

    /** Takes the network away, as NetWorkHelper sees it: requests stop before they are sent. */
    protected static void offline() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Gives back the network that offline() took away. */
    protected static void online() {
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /** Scrolls the list to its last row and lets it come to rest, which asks for the next page. */
    protected static void scrollToEnd(ListView lv) {
        AbsListView.OnScrollListener listener = shadowOf(lv).getOnScrollListener();
        listener.onScroll(lv, 0, lv.getAdapter().getCount(), lv.getAdapter().getCount());
        listener.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    protected static void clickRow(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** The list's or grid's child at position, once the adapter has it and it is laid out. */
    protected View row(AbsListView lv, int position) throws Exception {
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > position && lv.getChildCount() > position);
        return lv.getChildAt(position);
    }

    /** The number of rows in the adapter, without a list's header and footer rows. */
    protected static int rowCount(AdapterView<?> v) {
        Adapter a = v.getAdapter();
        return a instanceof WrapperListAdapter ? ((WrapperListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
    }

    // ---- the backend, data ----

    /** The fields of the newest request with this nid, once one came. */
    protected Map<String, String> sent(String nid) throws Exception {
        waitUntil(() -> backend.lastRequest(nid) != null);
        return backend.lastRequest(nid);
    }

    /** Stores a reply file as it is, for calls whose callers read fields beside the envelope's or content as JSON. */
    protected void raw(String nid, String json) throws Exception {
        Files.write(new File(data, nid + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One row of a model as the server writes it: every text field present (empty unless given),
     * as a JSON array for MyData's list and single-object calls.
     */
    protected static String rows(Class<?> model, String... fieldsAndValues) throws Exception {
        Object o = model.getDeclaredConstructor().newInstance();
        for (java.lang.reflect.Field f : model.getDeclaredFields()) {
            if (f.getType() == String.class && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(o, "");
            }
        }
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            java.lang.reflect.Field f = model.getDeclaredField(fieldsAndValues[i]);
            f.setAccessible(true);
            f.set(o, fieldsAndValues[i + 1]);
        }
        return "[" + new com.google.gson.Gson().toJson(o) + "]";
    }

    protected static String base64(String s) throws Exception {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes("UTF-8"));
    }

    /** A picture file on the device, whose content is the given text. */
    protected String picture(String content) throws Exception {
        File f = folder.newFile(content + ".jpg");
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f.getPath();
    }

    /** Hands a picture back from the app's picker, as its "完成" does. */
    protected void pickPicture(Activity a, String name) throws Exception {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CommonImageSelectedActivity.class.getName(), picker.getComponent().getClassName());
        File f = folder.newFile(name);
        Files.write(f.toPath(), name.getBytes("UTF-8"));
        LoadImageAdapter.mSelectedImage.add(f.getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, null);
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the picker's start, which is done with
        }
    }

    // ---- the order and complaint jobs ----

    /** Opens the app, signs in and goes to the My tab, whose profile load fills personInfo (activity counts btsCount 1, tsCount 2). */
    protected MainTabActivity myTabWithCounts() throws Exception {
        String person = "{\"suser_name\":\"buyer1\",\"spay_pwd\":\"Y\",\"sphone\":\"13800000000\",\"nsecret_question1\":\"1\"}";
        logIn("u1", person);
        reply("getUserInfo", "[" + person + "]");
        com.google.gson.JsonObject counts = new com.google.gson.JsonObject();
        counts.addProperty("success", "Y");
        counts.addProperty("msg", "");
        counts.addProperty("content", rows(ActivityNumberInfo.class, "btsCount", "1", "tsCount", "2"));
        counts.addProperty("time", "2024-05-20 10:00:00");
        raw("getActivityNumberInfo", counts.toString());
        raw("isGouxuan", "{\"success\":\"Y\",\"msg\":\"\",\"is_app_show\":\"Y\",\"is_realname\":\"Y\"}");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my_tv).performClick();
        waitUntil(() -> backend.lastRequest("getUserInfo") != null && backend.lastRequest("getActivityNumberInfo") != null);
        settle(100);
        return main;
    }

    /** The order details screen of order 9 as a list opens it (type, deleState), loaded. */
    protected MyOrderParticularsActivity openOrder(String type, String deleState, String sext1, String... more) throws Exception {
        String[] fields = {"pkid", "9", "sorder_num", "PT9", "sext1", sext1, "nstatus", "0"};
        String[] all = java.util.Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        reply("getOrderDetails", rows(OrderDetailInfo.class, all));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderParticularsActivity.class)
                .putExtra("pkid", "9").putExtra("deleState", deleState).putExtra("type", type);
        MyOrderParticularsActivity order = Robolectric.buildActivity(MyOrderParticularsActivity.class, i).setup().get();
        waitUntil(() -> text(order, R.id.order_particulars_state_tv).equals(sext1.split("\\|")[0]));
        return order;
    }
}
