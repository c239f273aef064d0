// Stand-in for GalleryFinal's ImageLoader (cn.finalteam.galleryfinal), written for this project
// because no registry serves GalleryFinal. The stand-in shows no picker screen, so it never asks
// the loader to draw anything; the methods have empty defaults so a loader may leave them out.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader {
    default void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
    }

    default void clearMemoryCache() {
    }
}
