/*
 * Listening runs from startListen to stopListen, and both media observers exist only in that span.
 * Each change on either image table triggers a fresh query on the main thread, and the newest row
 * is reported only if it passes isScreenShot. The start time and the last reported path are shared
 * between those two steps. A listener set after startListen still receives later shots, but
 * changes seen while it is null are dropped.
 */
package com.quanolin.zuozuojie.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Notices screenshots while listening: it watches the media store's image tables and, when a new
 * image appears whose path names it a screenshot and that was taken after startListen, calls
 * OnScreenShotListener.onShot with its file path on the main thread.
 */
public class ScreenShotListenManager {

    /**
     * Both columns are looked up by name in handleMediaContentChange, so their order here does not
     * matter.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    /**
     * Each keyword is matched as a substring of the lowercased path, so a file in any folder named
     * like "Screen_Capture_1.png" matches through "screen_capture".
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
    };

    private final Context mContext;
    private OnScreenShotListener mListener;
    /**
     * Wall-clock milliseconds, the same unit the media store uses for DATE_TAKEN. Images taken
     * before listening began are ignored even when their row changes later.
     */
    private long mStartListenTime;
    /**
     * Another change whose newest row is still this image is not reported twice. stopListen clears
     * it.
     */
    private String mLastPath;
    private MediaContentObserver mInternalObserver;
    private MediaContentObserver mExternalObserver;
    /**
     * The observers deliver onChange through this handler, so the query and onShot both run on the
     * main thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        mContext = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        // Both observers are set together, so checking one is enough. A second call keeps the
        // first start time.
        if (mExternalObserver != null) {
            return;
        }
        mStartListenTime = System.currentTimeMillis();
        mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // With descendants included, a change to a single image's URI under the table also
        // notifies.
        mContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
        mContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
    }

    /**
     * Unregistering is skipped for observers already null, so calling this without listening
     * changes only mLastPath.
     */
    public void stopListen() {
        if (mInternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
        mLastPath = null;
    }

    /** Reads the newest image of the table that changed and reports it if it is a new screenshot. */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorting by DATE_ADDED descending puts the most recently added image in the first
            // row, the only row read.
            cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
            // Without a listener, mLastPath is left unchanged, so the same image can still be
            // reported once a listener is set.
            if (isScreenShot(path, dateTaken) && mListener != null) {
                mLastPath = path;
                mListener.onShot(path);
            }
        } catch (Exception e) {
            // A failing query or a missing column ends up here, and the change is dropped. The
            // finally block still closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private boolean isScreenShot(String path, long dateTaken) {
        // Example: listening since 5000 ms, an image with dateTaken 4000 returns false whatever
        // its path.
        if (path == null || path.equals(mLastPath) || dateTaken < mStartListenTime) {
            return false;
        }
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaContentObserver extends ContentObserver {
        private final Uri mContentUri;

        MediaContentObserver(Uri contentUri) {
            super(mUiHandler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The changed URI is not used. The whole table this observer watches is queried again.
            handleMediaContentChange(mContentUri);
        }
    }
}
