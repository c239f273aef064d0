/*
 * Shows a goods share card with the name, price, goods image and a QR code of the goods' content
 * URL, then captures the card as a bitmap for sharing or saving. initView reads the Parcelable
 * "Good" extra, fills the texts and starts CreateScanTask. That task encodes the QR code off the
 * main thread, sets it, then loads the goods image with Glide, and either Glide callback calls
 * createBitmap to capture rootTop into the bitmap field. onNoDoubleClick needs that bitmap: it
 * turns it into a path through ScreenShotUtils.shotBitmap, posts a ShareContent tagged
 * "Share_Goods" on EventBus and closes, while a long press on the QR code decodes it back into a
 * link and opens it.
 */
package com.lorlanor.cyvilio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlanor.cyvilio.domain.GoodsDetailBean;
import com.lorlanor.cyvilio.domain.ShareContent;
import com.lorlanor.cyvilio.util.ScreenShotUtils;
import com.lorlanor.cyvilio.util.Util;

import org.simple.eventbus.EventBus;

public class ShareGoodsActivity extends BaseActivity {

    @BindView(R.id.btnPyq)
    ImageView btnPyq;
    @BindView(R.id.btnWeiXin)
    ImageView btnWeiXin;
    @BindView(R.id.btnQQ)
    ImageView btnQQ;
    @BindView(R.id.btnWeibo)
    ImageView btnWeibo;
    @BindView(R.id.btnSave)
    ImageView btnSave;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.linView)
    LinearLayout linView;
    @BindView(R.id.imageScran)
    ImageView imageScran;
    @BindView(R.id.rootTop)
    RelativeLayout rootTop;
    @BindView(R.id.tvShareContent)
    TextView tvShareContent;
    @BindView(R.id.tvShareName)
    TextView tvShareName;

    /**
     * Read from the intent in initView; its name, price, content URL and image are the only data
     * the card shows.
     */
    private GoodsDetailBean.DataBean.GoodsBean goodsBean;
    /**
     * rootTop's own drawing cache as handed out by getDrawingCache, not a separate copy, so
     * destroyDrawingCache on rootTop in onDestroy releases the same bitmap.
     */
    private Bitmap bitmap;

    /**
     * Kept in a field so onDestroy can cancel the task that initView started.
     */
    private CreateScanTask createScanTask;
    /**
     * One instance, created in initView and reused by every button; each press overwrites its flag
     * and file path before posting it.
     */
    ShareContent shareContent;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The layout is set and its views bound before super.onCreate, so any view use during the
        // base class's onCreate finds the fields already assigned.
        setContentView(R.layout.activity_share_goods);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        Util.setTranslucentStatus(this);
    }

    @Override
    protected void initView() {
        // getExtras() and the "Good" parcelable are preconditions: without them this line or the
        // next throws a NullPointerException.
        goodsBean = getIntent().getExtras().getParcelable("Good");
        tvName.setText(goodsBean.getName());
        tvPrice.setText(goodsBean.getPrice());
        // The application context only feeds the dp-to-pixel conversion; the Glide load in
        // onPostExecute is tied to this activity instead.
        createScanTask = new CreateScanTask(getApplicationContext(), imageScran, goodsBean);
        // Runs asynchronously, so initView returns before the QR code exists; the card is captured
        // later, from the image load callbacks.
        createScanTask.execute();
        shareContent=new ShareContent();
    }

    @Override
    protected void initListener() {
        btnPyq.setOnClickListener(this);
        btnWeiXin.setOnClickListener(this);
        btnQQ.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // Long press on the QR code decodes it and opens the contained link
        imageScran.setOnLongClickListener(view -> {
            // Enabling the cache makes getDrawingCache render the QR view, including what is drawn
            // on it, into a bitmap; decode destroys that cache once a result is in.
            imageScran.setDrawingCacheEnabled(true);
            decode(imageScran.getDrawingCache(), "解析二维码失败");
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {
        // bitmap stays null until the goods image has loaded (or failed); until then a press
        // shares nothing.
        if (bitmap == null) {
            return;
        }
        // Flags per button: 1 btnPyq, 2 btnWeiXin, 4 btnQQ, 3 btnWeibo, 5 btnSave; every case
        // captures the same card, posts under "Share_Goods" and finishes, and no id is set on
        // shareContent here.
        switch (view.getId()) {
            case R.id.btnPyq:
                shareContent.setFlag(1);
                // shotBitmap runs again on each press with the cached card bitmap; the path it
                // returns is what the event receiver gets.
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(bitmap));
                EventBus.getDefault().post(shareContent,"Share_Goods");
                // finish comes after the post, so the receiver gets the event before this screen
                // closes.
                finish();
                break;
            case R.id.btnWeiXin:
                shareContent.setFlag(2);
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(bitmap));
                EventBus.getDefault().post(shareContent,"Share_Goods");
                finish();
                break;
            case R.id.btnQQ:
                shareContent.setFlag(4);
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(bitmap));
                EventBus.getDefault().post(shareContent,"Share_Goods");
                finish();
                break;
            case R.id.btnWeibo:
                shareContent.setFlag(3);
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(bitmap));
                EventBus.getDefault().post(shareContent,"Share_Goods");
                finish();
                break;
            case R.id.btnSave:
                shareContent.setFlag(5);
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(bitmap));
                EventBus.getDefault().post(shareContent,"Share_Goods");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A QR code still being encoded is dropped, so no image load starts for this closed screen.
        createScanTask.cancel(true);
        // Releases the cached card bitmap held in the bitmap field; super.onDestroy runs last.
        rootTop.destroyDrawingCache();
        super.onDestroy();
    }

    /**
     * Inner, non-static class so onPostExecute can reach the activity's views and createBitmap; it
     * also holds its own references to the QR view and goods bean it was given.
     */
    class CreateScanTask extends AsyncTask<Void, Void, Bitmap> {
        private Context context;
        private ImageView imageScran;
        private GoodsDetailBean.DataBean.GoodsBean goodsBean;

        public CreateScanTask(Context context, ImageView imageScran, GoodsDetailBean.DataBean.GoodsBean goodsBean) {
            this.context = context;
            this.imageScran = imageScran;
            this.goodsBean = goodsBean;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Runs off the main thread; the size passed is the 48dp value converted by
            // Util.convertDpToPixel and truncated to int.
            return QRCodeEncoder.syncEncodeQRCode(goodsBean.getContentUrl(), (int) Util.convertDpToPixel(context, 48));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                imageScran.setImageBitmap(bitmap);
            }
            // The goods image load starts only after encoding finishes, so when encoding succeeded
            // the QR code is already in the view when either callback captures the card.
            Glide.with(ShareGoodsActivity.this)
                    .load(goodsBean.getImg())
                    .placeholder(R.drawable.home_4_3)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The drawable is set before createBitmap, so the capture includes the
                            // goods image.
                            imageIcon.setImageDrawable(resource);
                            createBitmap();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // An image that fails to load is replaced by the placeholder, and the
                            // card is captured all the same.
                            imageIcon.setImageDrawable(errorDrawable);
                            createBitmap();
                        }
                    });
        }
    }

    // Captures the share card as a bitmap once the goods image is loaded or has failed
    private void createBitmap() {
        // buildDrawingCache renders rootTop at its current size, and getDrawingCache then hands
        // back that rendering; each call replaces the previous capture in bitmap.
        rootTop.setDrawingCacheEnabled(true);
        rootTop.buildDrawingCache();
        bitmap = rootTop.getDrawingCache();
    }

    /**
     * Decodes a QR bitmap on a background thread, then on the main thread either shows errorTip or
     * opens the decoded text.
     */
    private void decode(final Bitmap bitmap, final String errorTip) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return QRCodeDecoder.syncDecodeQRCode(bitmap);
            }

            @Override
            protected void onPostExecute(String result) {
                // A null or empty decode result means no QR code was found in the bitmap.
                if (TextUtils.isEmpty(result)) {
                    showMsg(imageScran, errorTip);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Any non-empty decoded text is parsed as a URI and given to ACTION_VIEW as
                    // is.
                    intent.setData(Uri.parse(result));
                    startActivity(intent);
                }
                // Drops the cache the long-press listener enabled, whether or not decoding
                // succeeded.
                imageScran.destroyDrawingCache();
            }
        }.execute();
    }
}
