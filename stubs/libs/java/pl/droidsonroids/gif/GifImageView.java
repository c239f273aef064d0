// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif), written for this
// project: the served library needs a native library that the JVM cannot load. A plain ImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
