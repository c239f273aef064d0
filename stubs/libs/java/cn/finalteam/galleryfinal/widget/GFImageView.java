// Stand-in for GalleryFinal's GFImageView (cn.finalteam.galleryfinal.widget), written for this
// project because no registry serves GalleryFinal. The image view type of ImageLoader.displayImage:
// a plain ImageView.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GFImageView extends ImageView {

    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
