package com.quanolin.zuozuojie.service;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quanolin.zuozuojie.Urls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app update download, started by MySettingActivity and CommoditydDetailsActivity. Each start
 * downloads Urls.DOWNLOAD_URLS (the new version's address, which MySettingActivity stores) on its
 * own thread into apkFile, then opens the system installer on it through the app's FileProvider
 * ("<package>.fileProvider"). A failed download shows "下载失败". The service stops when its
 * downloads end.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";
    private static final String APK_NAME = "zuozuojie.apk";

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Guarded by this: whether a download is running, and the newest start id it must stop with. */
    private boolean downloading;
    private int lastStartId;

    /** Where the downloaded update is written: the app's download folder. */
    private File apkFile() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(dir != null ? dir : getFilesDir(), APK_NAME);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = Urls.DOWNLOAD_URLS;
        synchronized (this) {
            lastStartId = startId;
            if (downloading) {
                return START_NOT_STICKY;
            }
            downloading = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = download(url);
                    install(file);
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "download failed: " + url, e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                synchronized (DownloadService.this) {
                    downloading = false;
                    stopSelf(lastStartId);
                }
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url) throws IOException {
        File file = apkFile();
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file;
    }

    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no installer", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
