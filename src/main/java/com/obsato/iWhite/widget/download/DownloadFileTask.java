/*
 * Each execute call starts a new thread. That thread resolves the file under the application's
 * external files dir, copies the HTTP response body into it in 8 KB chunks, and then reports to
 * the listener on that same thread. An IOException from connecting, reading or writing goes to
 * onFileDownloadError as its toString text instead.
 */
package com.obsato.iWhite.widget.download;

import com.obsato.iWhite.BeykeApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL on a background thread to the app's external files dir under the given name.
 */
public class DownloadFileTask {

    private final OnFileDownloadListener listener;

    public DownloadFileTask(OnFileDownloadListener listener) {
        this.listener = listener;
    }

    public void execute(String fileUrl, String fileName) {
        new Thread(() -> {
            File file = new File(BeykeApplication.instance.getExternalFilesDir(null), fileName);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(fileUrl).openConnection();
                try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    // The loop stops when read returns -1 at the end of the stream.
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                } finally {
                    // This runs whether the copy succeeds or throws; try-with-resources closes
                    // both streams before it.
                    conn.disconnect();
                }
                listener.onFileDownloaded();
            } catch (IOException e) {
                listener.onFileDownloadError(e.toString());
            }
        }).start();
    }
}
