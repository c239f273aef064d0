/*
 * Stand-in for the Qiniu cloud SDK's UploadManager, written for this project: it sends the file in
 * one request to the zone's upload address (the stand-in backend on this machine) as
 * POST <upHost>?key=..&token=.. with the file as the body, and reports the reply on the main
 * thread as the SDK does.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class UploadManager {
    private final Configuration config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler handler, final UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject body = null;
            try {
                // Cancellation is checked only once, before the file is read, in this stub; the
                // SDK also checks it while the upload is in progress.
                if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                    info = new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user");
                } else {
                    // An empty file is posted as it is in this stub, whereas the SDK reports a
                    // zero-size error instead of uploading.
                    byte[] data = Files.readAllBytes(Paths.get(filePath));
                    URL url = new URL(config.zone.getUpHost() + "?key=" + URLEncoder.encode(key, "UTF-8")
                            + "&token=" + URLEncoder.encode(token, "UTF-8"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(config.connectTimeout * 1000);
                    conn.setReadTimeout(config.responseTimeout * 1000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", options == null ? "application/octet-stream" : options.mimeType);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(data);
                    }
                    int status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] b = new byte[4096];
                        for (int n; (n = in.read(b)) > 0; ) {
                            buf.write(b, 0, n);
                        }
                        in.close();
                    }
                    String text = buf.toString("UTF-8");
                    if (status == 200) {
                        body = new JSONObject(text);
                        info = new ResponseInfo(status, null);
                    } else {
                        info = new ResponseInfo(status, text);
                    }
                }
            } catch (Exception e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
            }
            final ResponseInfo result = info;
            final JSONObject response = body;
            main.post(() -> handler.complete(key, result, response));
        }).start();
    }
}
