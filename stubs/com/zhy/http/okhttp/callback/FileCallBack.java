// Stands in for okhttp-utils (com.zhy:okhttputils), which no Maven registry here serves: the
// members the app calls, over real okhttp3.
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Saves a download as destFileDir/destFileName (the folder is made when missing). inProgress,
 * onResponse and onError are called on the main thread.
 */
public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** progress is the fraction saved so far (0 to 1) of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);

    /** Writes the body to the destination file, posting progress to main; returns the file. */
    public File saveFile(Response response, final int id, Handler main) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        try (InputStream in = response.body().byteStream();
             FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                final long done = sum;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(done * 1.0f / total, total, id);
                    }
                });
            }
            out.flush();
        }
        return file;
    }
}
