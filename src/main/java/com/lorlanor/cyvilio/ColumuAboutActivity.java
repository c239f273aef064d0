/*
 * Shows an about page for one category: it reads the category id, description, detail text and
 * image URL from the intent extras, fills the three text views and loads the image with Glide into
 * the icon view. Once the image is ready, the icon's next draw triggers a copy of its drawing
 * cache, which is blurred and set on the background image view. The close button finishes the
 * activity through onNoDoubleClick.
 */
package com.lorlanor.cyvilio;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.FastBlur;

public class ColumuAboutActivity extends BaseSwipeBackActivity {
    int categoryId = 1;
    String typeDescription;
    String detail;
    String title;
    String detailImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.imageBg)
    ImageView imageBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_columu_about);
        // Views are bound before super.onCreate runs, so the bound fields already hold their views
        // when the base class starts its own setup.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(this);
        setScrollDirection(1);
    }

    @Override
    protected void initView() {
        // categoryId is 1-based, because it indexes categoryArray at categoryId - 1: an extra of 1
        // selects the first name. A missing int extra reads as 0, and index -1 throws.
        categoryId = getIntent().getExtras().getInt("CategoryId");
        typeDescription = getIntent().getExtras().getString("TypeDescription");
        detail = getIntent().getExtras().getString("Detail");
        detailImg = getIntent().getExtras().getString("DetailImg");
        String[] categoryNames = getResources().getStringArray(R.array.categoryArray);
        tvName.setText(categoryNames[categoryId - 1]);
        tvTitle.setText(typeDescription);
        tvContent.setText(detail);
        // Glide shows the home_4_3 placeholder through onLoadStarted while the request is in
        // flight.
        Glide.with(this).load(detailImg).placeholder(R.drawable.home_4_3).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // The placeholder shows until the image arrives, and stays if it fails.
                imageIcon.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imageIcon.setImageDrawable(resource);
                Log.i("Tag", "图片加载完成");
                // Blur the icon into the background once it has been laid out
                imageIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so the blur runs only on the first
                        // draw after the resource is set. Returning true lets that draw go ahead.
                        imageIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                        // The drawing cache captures the icon as it is rendered, scaling included,
                        // rather than the raw source drawable.
                        imageIcon.buildDrawingCache();
                        Bitmap bmp = imageIcon.getDrawingCache();
                        blur(bmp, imageBg);
                        return true;
                    }


                });
            }

        });
    }

    @Override
    protected void initListener() {
        btnClose.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Copies bkg into a new ARGB_8888 bitmap, shifted by the target view's left/top offset, then
     * blurs it with radius 20 and shows it in view. scaleFactor 1 keeps the full size. A factor of
     * 2 would turn a 400x300 source into a 200x150 overlay.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void blur(Bitmap bkg, ImageView view) {
        float scaleFactor = 1;
        float radius = 20;


        Bitmap overlay = Bitmap.createBitmap((int) (bkg.getWidth() / scaleFactor),
                (int) (bkg.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);

        // The shift moves the area of bkg at the target view's position to the origin. A view at
        // left 0, top 0 gets an unshifted copy.
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);

        Paint paint = new Paint();
        // FILTER_BITMAP_FLAG turns on bilinear filtering, which smooths the copy whenever drawing
        // scales it.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);


        overlay = FastBlur.doBlurJniArray(overlay, (int) radius, false);

        view.setImageBitmap(overlay);

    }
}
