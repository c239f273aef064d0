/*
 * Shows a product share card with the author's avatar and nickname, the title, a 16:9 background
 * image and a QR code of the content URL, then captures the card as a bitmap for sharing or
 * saving. initView reads the Parcelable "ProductBean" extra, fills the texts, loads the avatar and
 * starts CreateScanTask. That task encodes a coloured QR code off the main thread and then loads
 * the background. Its load callbacks call createBitmap, which captures rootTop and retries after
 * the next layout pass when the card has no size yet. A button press posts a ShareContent with the
 * product id, a flag and the captured path under "Share_Product", then closes, while a long press
 * on the QR code decodes and opens its link.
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
import android.support.v4.content.ContextCompat;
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

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlanor.cyvilio.domain.ProductDetailBean;
import com.lorlanor.cyvilio.domain.ShareContent;
import com.lorlanor.cyvilio.util.ScreenShotUtils;
import com.lorlanor.cyvilio.util.Util;
import com.joooonho.SelectableRoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.simple.eventbus.EventBus;

public class ShareProductActivity extends BaseActivity {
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
    CircleImageView imageIcon;

    @BindView(R.id.imageShareBg)
    SelectableRoundedImageView imageShareBg;
    @BindView(R.id.imageScran)
    ImageView imageScran;
    @BindView(R.id.rootTop)
    RelativeLayout rootTop;
    @BindView(R.id.txtAuthorName)
    TextView txtAuthorName;
    @BindView(R.id.txtShareTitle)
    TextView txtShareTitle;
    @BindView(R.id.rootBottome)
    LinearLayout rootBottome;
    @BindView(R.id.rootAuthorView)
    LinearLayout rootAuthorView;

    /**
     * rootTop's drawing cache as handed out by createBitmap; destroyDrawingCache on rootTop in
     * onDestroy releases it.
     */
    private Bitmap bitmap;

    private CreateScanTask createScanTask;
    /**
     * Read in initView and read again on each button press for the shared id.
     */
    private ProductDetailBean.DataBean.DetailBean detailBean;

    /**
     * One instance, created in initView and reused; each press overwrites id, flag and file path
     * before posting.
     */
    ShareContent shareContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so any view use during the base class's onCreate
        // finds the fields assigned.
        setContentView(R.layout.activity_share_product);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        Util.setTranslucentStatus(this);
    }

    @Override
    protected void initView() {
        // getExtras() and the "ProductBean" parcelable are preconditions: without them initView
        // throws a NullPointerException here or a few lines below.
        detailBean = getIntent().getExtras().getParcelable("ProductBean");
        // 16:9 background image
        imageShareBg.getLayoutParams().height = (int) (getResources().getDimensionPixelSize(R.dimen.product_share_width) * 0.5625f);
        txtAuthorName.setText(detailBean.getAuthorNickname());
        txtShareTitle.setText(detailBean.getTitle());
        // The avatar load runs on its own, outside CreateScanTask; only the background load
        // triggers createBitmap.
        Util.loadImagHead(this,imageIcon,detailBean.getAuthorAvatar());
        createScanTask = new CreateScanTask(getApplicationContext(), imageScran, detailBean);
        // Runs asynchronously; the card is captured later, from the background load callbacks.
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
            // Enabling the cache makes getDrawingCache render the QR view into a bitmap; decode
            // destroys that cache once a result is in.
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
        // Each case sets the id, then the flag: 1 btnPyq, 2 btnWeiXin, 3 btnWeibo, 4 btnQQ, 5
        // btnSave. bitmap stays null until the background image has loaded (or failed) and the card
        // is laid out; until then a press shares nothing.
        if (bitmap == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnPyq:
                // The id is read from detailBean on each press, so the receiver can tell which
                // product was shared.
                shareContent.setId(detailBean.getId());
                shareContent.setFlag(1);
                // shotBitmap runs again on each press with the same cached card bitmap; its
                // returned path is what the event carries.
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(bitmap));
                EventBus.getDefault().post(shareContent,"Share_Product");
                // finish follows the post, so the event is sent before this screen closes.
                finish();
                break;
            case R.id.btnWeiXin:
                shareContent.setId(detailBean.getId());
                shareContent.setFlag(2);
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(bitmap));
                EventBus.getDefault().post(shareContent,"Share_Product");
                finish();
                break;
            case R.id.btnQQ:
                shareContent.setId(detailBean.getId());
                shareContent.setFlag(4);
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(bitmap));
                EventBus.getDefault().post(shareContent,"Share_Product");
                finish();
                break;
            case R.id.btnWeibo:
                shareContent.setId(detailBean.getId());
                shareContent.setFlag(3);
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(bitmap));
                EventBus.getDefault().post(shareContent,"Share_Product");
                finish();
                break;
            case R.id.btnSave:
                shareContent.setId(detailBean.getId());
                shareContent.setFlag(5);
                shareContent.setFilePath(ScreenShotUtils.shotBitmap(bitmap));
                EventBus.getDefault().post(shareContent,"Share_Product");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the cached card bitmap, then lets the base class finish teardown.
        rootTop.destroyDrawingCache();
        super.onDestroy();
    }

    /**
     * Encodes the content URL as a 48dp QR code in scanColor, then loads the background. The card
     * is captured only from the load callbacks.
     */
    class CreateScanTask extends AsyncTask<Void, Void, Bitmap> {
        private Context context;
        private ImageView imageScran;
        private ProductDetailBean.DataBean.DetailBean detailBean;

        public CreateScanTask(Context context, ImageView imageScran, ProductDetailBean.DataBean.DetailBean detailBean) {
            this.context = context;
            this.imageScran = imageScran;
            this.detailBean = detailBean;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Runs off the main thread; the size is Util.convertDpToPixel's result for 48,
            // truncated to int, and the colour is resolved from the activity's resources.
            return QRCodeEncoder.syncEncodeQRCode(detailBean.getContentUrl(), (int) Util.convertDpToPixel(context, 48), ContextCompat.getColor(ShareProductActivity.this, R.color.scanColor));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null result leaves the QR view as the layout defines it; the background still
            // loads and the card is still captured.
            if (bitmap != null) {
                imageScran.setImageBitmap(bitmap);
            }
            // The background load starts only after encoding, so a successfully encoded QR code is
            // already shown when the card is captured.
            Util.loadColumuImage(getApplicationContext(), detailBean.getGoodsImg(), R.drawable.home_16_9, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The bitmap is set before createBitmap, so the capture includes the
                    // background.
                    imageShareBg.setImageBitmap(resource);
                    createBitmap();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A background that fails to load is replaced by the error image, and the
                    // card is captured all the same.
                    imageShareBg.setImageDrawable(errorDrawable);
                    createBitmap();
                }
            });
        }
    }

    // Captures the share card as a bitmap once the background image is loaded or failed and the card laid out
    private void createBitmap() {
        // buildDrawingCache renders rootTop at its current size; for a view with zero width or
        // height getDrawingCache returns null, which the branch below handles.
        rootTop.setDrawingCacheEnabled(true);
        rootTop.buildDrawingCache();
        bitmap = rootTop.getDrawingCache();
        if (bitmap == null) {
            // The card has not been laid out yet (0×0): capture it after its layout pass.
            rootTop.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    // Removing the listener first makes each registration fire once; if the card
                    // is still empty after that layout, createBitmap registers a new listener.
                    rootTop.removeOnLayoutChangeListener(this);
                    createBitmap();
                }
            });
        }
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
                    // Any non-empty decoded text is parsed as a URI and handed to ACTION_VIEW
                    // unchanged.
                    intent.setData(Uri.parse(result));
                    startActivity(intent);
                }
                // Drops the cache the long-press listener enabled, on both the success and the
                // error path.
                imageScran.destroyDrawingCache();
            }
        }.execute();
    }
}
