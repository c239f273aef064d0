/*
 * Writes bitmaps as JPEG files named by the current time in milliseconds and returns their paths;
 * the two-argument form first draws a header image above a whole web page into one bitmap and
 * saves that through the one-argument form.
 */
package com.lorlanor.cyvilio.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存分享图片。Each shot is written as a JPEG to cyvilio/image/ on the external storage and its
 * absolute path is returned (ShareContent.filePath).
 */
public class ScreenShotUtils {

    public static String shotBitmap(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cyvilio/image/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; the stream closes through try-with-resources even when writing
            // fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned whether or not the write succeeded; a failure only prints its stack
        // trace.
        return file.getAbsolutePath();
    }

    /**
     * The article as one picture: the header image on top of the whole web page.
     */
    public static String shotBitmap(ImageView imageHeader, WebView webView) {
        int width = Math.max(1, webView.getWidth());
        // The header is scaled to the web view's width with its aspect kept: a 540 x 300 header
        // over a 1080 wide page gives 300 * 1080 / 540 = 600 px.
        int headerHeight = imageHeader.getWidth() > 0 ? imageHeader.getHeight() * width / imageHeader.getWidth() : 0;
        // Content height is in page units, so it is multiplied by the scale; the visible height is
        // the floor when the page is shorter.
        int webHeight = Math.max(webView.getHeight(), (int) (webView.getContentHeight() * webView.getScale()));
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, headerHeight + webHeight), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (headerHeight > 0) {
            // save and restore keep the header's scale from applying to the web page drawn after
            // it.
            canvas.save();
            canvas.scale(width / (float) imageHeader.getWidth(), width / (float) imageHeader.getWidth());
            imageHeader.draw(canvas);
            canvas.restore();
        }
        // Shifts the origin below the header so the page is drawn under it.
        canvas.translate(0, headerHeight);
        webView.draw(canvas);
        return shotBitmap(bitmap);
    }
}
