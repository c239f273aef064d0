// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), the photo picker and camera, written for
// this project because no registry serves the library and there is no gallery or camera to use.
// Picking from the gallery or "taking" a photo both hand back, through onHanlderSuccess on the
// main thread, the first picture in the device's pictures folder
// (Environment.DIRECTORY_PICTURES); when the folder has none, a small PNG is written there first.
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        handBack(requestCode, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        handBack(requestCode, callback);
    }

    private static void handBack(final int requestCode, final OnHanlderResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (coreConfig == null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised");
                return;
            }
            try {
                List<PhotoInfo> result = new ArrayList<>();
                result.add(new PhotoInfo(pickPicture().getAbsolutePath()));
                callback.onHanlderSuccess(requestCode, result);
            } catch (IOException e) {
                callback.onHanlderFailure(requestCode, e.getMessage());
            }
        });
    }

    private static File pickPicture() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles((d, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g)$"));
        if (files != null && files.length > 0) {
            Arrays.sort(files);
            return files[0];
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File picture = new File(dir, "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(99, 210, 248));
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }
}
