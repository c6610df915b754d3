package com.quanolin.zuozuojie.util;

import android.content.Context;

/**
 * Copy, paste and clear on the system clipboard, through ClipeBoardUtil.
 */
public class ClipboardUtil extends ClipeBoardUtil {

    /** Copies text to the clipboard. Callers show their own toast. */
    public static void copy(String text, Context context) {
        setClipeBoardContent(context, text);
    }

    /** The text on the clipboard, "" when there is none. */
    public static String paste(Context context) {
        return getClipeBoardContent(context);
    }

    /**
     * Empties the clipboard, so a share text already handled is not read again on the next
     * start.
     */
    public static void ClearClipboardManager(Context context) {
        setClipeBoardContent(context, "");
    }
}
