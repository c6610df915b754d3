package com.quanolin.zuozuojie;

/**
 * The one server setting. Every address below is derived from the server base: the System
 * property "zuozuojie.server" when it is set, otherwise the app's own address. Runs and tests
 * call setServer with the address of the local backend stand-in.
 * <p>
 * EXECUTE_URL = base + "/execute.ashx" (the form POST endpoint, the nid field picks the
 * operation). PICTURE_URL, VIDEO_URLS and DOWNLOAD_URLS = base + "/": the server sends paths
 * relative to the site root ("upload/a.jpg" or "/upload/a.jpg"). DOWNLOAD_URLS is replaced by
 * the full address of the new version when MySettingActivity reads it from the server.
 */
public class Urls {
    private static final String DEFAULT_SERVER = "https://android.zuozuogouwu.com";

    public static String EXECUTE_URL;
    public static String PICTURE_URL;
    public static String VIDEO_URLS;
    public static String DOWNLOAD_URLS;
    /** The server's own pages that the WebViews load (help, notices, rules, product details): base + "/". */
    public static String PAGE_URL;

    static {
        setServer(System.getProperty("zuozuojie.server", DEFAULT_SERVER));
    }

    /** Sets the server base (e.g. "http://127.0.0.1:8080") and derives every address from it. */
    public static void setServer(String base) {
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        EXECUTE_URL = base + "/execute.ashx";
        PICTURE_URL = base + "/";
        VIDEO_URLS = base + "/";
        DOWNLOAD_URLS = base + "/";
        PAGE_URL = base + "/";
    }
}
