/*
 * Static helpers used across screens; no method keeps state between calls. The status bar helpers
 * share a mode int that StatusBarLightMode(Activity) returns and the others take back to decide
 * between dark icons and a bar colour. Image helpers wrap Glide with placeholders, rounded corners
 * and a downscaled blur, and the rest turn counts, durations and timestamps into display text,
 * count pages, read this package's version and open the installer.
 */
package com.lorlanor.cyvilio.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.widget.FastBlur;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 工具类：图片加载、状态栏、数字和时间格式、版本、安装 apk。
 */
public class Util {

    /**
     * Status bar modes returned by StatusBarLightMode(Activity): 0 when the system cannot draw dark
     * icons (before Android 6.0), 3 when it can.
     */
    private static final int MODE_NONE = 0;
    /**
     * These two are the only values the status bar helpers compare against: any other type makes
     * StatusBarLightMode and StatusBarDarkMode do nothing, while initStatusBarColor treats it like
     * MODE_M.
     */
    private static final int MODE_M = 3;

    //------------------------------------ 状态栏 ------------------------------------

    /**
     * Turns on dark status bar icons where the system supports them and returns the mode, which
     * the other status bar helpers take as their last argument.
     */
    public static int StatusBarLightMode(Activity activity) {
        // Dark icons rely on the light-status-bar flag added in Android 6.0; before that nothing
        // changes and MODE_NONE tells callers to pick a bar colour that light icons can be read
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, MODE_M);
            return MODE_M;
        }
        return MODE_NONE;
    }

    //深色图标
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == MODE_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The OR keeps the other system UI flags on the decor view and adds only the
            // light-status-bar bit; StatusBarDarkMode clears the same bit with AND NOT.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    //浅色图标
    public static void StatusBarDarkMode(Activity activity, int type) {
        if (type == MODE_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Lets the content draw under a transparent status bar (Android 5.0 and later).
     */
    public static void initStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status must be cleared and the window must draw the system bar
            // backgrounds, otherwise setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN lets the layout extend under the status bar and LAYOUT_STABLE
            // keeps the insets fixed while bars show or hide; the OR keeps earlier flags such as
            // the light status bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * On Android 4.4, where the status bar cannot be made transparent, makes it translucent.
     */
    public static void setTranslucentStatus(Activity activity) {
        // Android 4.4 only: 5.0 and later use the transparent bar from initStatusBar, and earlier
        // versions have no translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * A solid status bar: white with dark icons when the mode allows dark icons, otherwise
     * statusBarColor so the light icons stay readable.
     */
    public static void initStatusBarColor(Activity activity, int type) {
        // Only the colour is set here; dark icons on the white bar still need StatusBarLightMode.
        setStatusBarColor(activity, type == MODE_NONE ? R.color.statusBarColor : R.color.white);
    }

    //音乐页面：透明状态栏
    public static void initStatusBarMusiceColor(Activity activity, int type) {
        initStatusBar(activity);
        StatusBarLightMode(activity, type);
    }

    /**
     * Transparent status bar over the content; view is the spacer under it and gets the status bar
     * height.
     */
    public static void StatusBarBgLightMode(Activity activity, View view, int type) {
        initStatusBar(activity);
        StatusBarLightMode(activity, type);
        // The view must already have LayoutParams, as any view inflated into a parent does;
        // requestLayout makes the new height take effect.
        view.getLayoutParams().height = getStatusBarHeight(activity);
        view.requestLayout();
    }

    private static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    private static int getStatusBarHeight(Context context) {
        // The height is read from the platform's own dimen resource by name; if the lookup finds
        // nothing, the spacer gets 0 px.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    //------------------------------------ 图片 ------------------------------------

    //普通图片
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        // The placeholder shows while loading and again when the load fails; crossFade blends the
        // loaded image over it.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).crossFade().into(imageView);
    }

    /**
     * User avatars. The placeholder is the default avatar App picked at first start (Hawk
     * "ImageHeader"). No cross-fade: CircleImageView cannot draw a TransitionDrawable.
     */
    public static void loadImagHead(Context context, CircleImageView imageView, String url) {
        // Hawk returns the second argument when the key was never stored.
        int placeholder = Hawk.get("ImageHeader", R.drawable.avatar001);
        Glide.with(context).load(url).dontAnimate().placeholder(placeholder).error(placeholder).into(imageView);
    }

    //作者头像
    public static void loadImagHeadAuthor(Context context, CircleImageView imageView, String url) {
        Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.home_1_1).error(R.drawable.home_1_1).into(imageView);
    }

    //16:9圆角图片，radius单位dp
    public static void loadImagClassify16_9(Context context, ImageView imageView, int radius, String url) {
        loadRound(context, imageView, radius, url, R.drawable.home_16_9);
    }

    //1:1圆角图片，radius单位dp
    public static void loadImagClassify(Context context, ImageView imageView, int radius, String url) {
        loadRound(context, imageView, radius, url, R.drawable.home_1_1);
    }

    private static void loadRound(Context context, ImageView imageView, int radius, String url, int placeholder) {
        // CenterCrop runs before RoundTransform, so the corners are cut from the already cropped
        // bitmap; radius goes from dp to px, e.g. 4 dp at density 3.0 gives 12 px, truncated to
        // int.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new CenterCrop(context), new RoundTransform(context, (int) convertDpToPixel(context, radius)))
                .into(imageView);
    }

    //加载成Bitmap，交给target处理
    public static void loadColumuImage(Context context, String url, int placeholder, SimpleTarget<Bitmap> target) {
        // asBitmap hands a decoded Bitmap to the target instead of drawing into a view;
        // placeholder and error drawables go to the target too.
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder).into(target);
    }

    /**
     * Rounds the corners of the (already cropped) bitmap.
     */
    private static class RoundTransform extends BitmapTransformation {
        private final int radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        /**
         * The output keeps the input's size and ignores outWidth and outHeight; a free pool bitmap
         * of that size and config is reused, else a new one is made. The clamped shader lets a
         * round rect over the whole bitmap paint the image with only its corners cut away.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so each radius caches its own result.
            return "RoundTransform" + radius;
        }
    }

    /**
     * Draws the part of bkg under view at 1/8 size, blurs it and shows it in view (same steps as
     * MoreAuthorsActivity.blur). Nothing happens while the view or the bitmap is not there yet.
     */
    public static void blur(Activity activity, Bitmap bkg, ImageView view) {
        float scaleFactor = 8;
        int radius = 20;
        // E.g. a 1080 x 600 view gives a 135 x 75 overlay; a view under 8 px in either direction
        // truncates to 0 and returns early, as does one not yet measured.
        int width = (int) (view.getMeasuredWidth() / scaleFactor);
        int height = (int) (view.getMeasuredHeight() / scaleFactor);
        if (bkg == null || width == 0 || height == 0) {
            return;
        }
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Translate comes before scale, so a point p of bkg lands at (p - view offset) / 8 and
        // only the part of bkg behind the view falls inside the overlay; bkg must use the same
        // coordinates as the view's parent.
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Filtering smooths the 1/8 downscale before the blur.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        view.setImageBitmap(FastBlur.doBlurJniArray(overlay, radius, true));
    }

    //------------------------------------ 尺寸、颜色、动画 ------------------------------------

    //屏幕宽高(px)：[0]宽 [1]高
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static float convertDpToPixel(Context context, float dp) {
        // E.g. 16 dp at density 2.0 gives 32.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The colour position/range of the way from `from` to `to`; positions outside 0..range are
     * clamped. For example position 50 of 100 gives the colour half way.
     */
    public static int interpolateColor(int from, int to, int position, int range) {
        // f is the clamped fraction; a range of zero or less gives f = 1 and so `to`, which also
        // avoids dividing by zero.
        float f = range <= 0 ? 1f : Math.max(0f, Math.min(1f, position / (float) range));
        // Each channel is interpolated on its own and truncated: alpha from 0 to 255 at f = 0.5
        // gives 127.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }

    //点赞、订阅时的抖动动画
    public static void tada(View view) {
        // Scale drops to 0.9 over the first fifth of the run and holds 1.1 from 30% to 90% before
        // returning to 1.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        // Rotation swings between -3 and 3 degrees at each tenth and ends at 0, so the view ends
        // as it started.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -3f), Keyframe.ofFloat(.2f, -3f),
                Keyframe.ofFloat(.3f, 3f), Keyframe.ofFloat(.4f, -3f), Keyframe.ofFloat(.5f, 3f),
                Keyframe.ofFloat(.6f, -3f), Keyframe.ofFloat(.7f, 3f), Keyframe.ofFloat(.8f, -3f),
                Keyframe.ofFloat(.9f, 3f), Keyframe.ofFloat(1f, 0f));
        // All three holders run on one 1000 ms animator, so their keyframe fractions share one
        // time line.
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation).setDuration(1000).start();
    }

    //------------------------------------ 格式 ------------------------------------

    //点赞数、评论数：一万以上显示为 1.2w
    public static String formatNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // E.g. 12345 gives 1.2345 and prints as "1.2w"; the default locale decides the decimal
        // mark, and negative counts take the plain branch.
        return String.format(Locale.getDefault(), "%.1fw", num / 10000f);
    }

    //浏览数：一千以上显示为 1.2k，一万以上为 1.2w
    public static String formatLook(int num) {
        if (num < 1000) {
            return String.valueOf(num);
        } else if (num < 10000) {
            // E.g. 1234 gives "1.2k"; from 10000 on, formatNum gives the w form.
            return String.format(Locale.getDefault(), "%.1fk", num / 1000f);
        }
        return formatNum(num);
    }

    /**
     * Formats a duration in ms with a pattern such as "mm:ss". GMT keeps the zone offset out of it.
     */
    public static String formatTime(String pattern, long time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // In GMT a duration of 65000 ms is the instant 1:05 past midnight, so "mm:ss" prints
        // "01:05"; any whole hours are left out by that pattern.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(time));
    }

    /**
     * A comment/message time as "刚刚", "N分钟前", "N小时前", "N天前" or the date. The value is
     * epoch ms (or s), or a "yyyy-MM-dd HH:mm:ss" string; any other text is shown as it is.
     */
    public static String formatData(String createAt) {
        if (createAt == null) {
            return "";
        }
        long time;
        try {
            // trim lets numbers with surrounding spaces parse; any non-numeric text falls through
            // to the date pattern.
            time = Long.parseLong(createAt.trim());
            // Values below 100000000000 (up to 11 digits) are read as epoch seconds and scaled to
            // ms; larger ones are taken as ms already.
            if (time < 100000000000L) {
                time *= 1000;
            }
        } catch (NumberFormatException e) {
            try {
                // The text is read in the device's default time zone; a ParseException returns it
                // unchanged.
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createAt).getTime();
            } catch (ParseException pe) {
                return createAt;
            }
        }
        // Future times give negative minutes and show as "刚刚"; e.g. 150 minutes gives "2小时前" and
        // 3000 minutes gives "2天前", and from 7 days on the date is shown.
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    //总页数：总条数/每页条数，向上取整
    public static int allTotalPage(int total, int size) {
        // Adding size - 1 rounds up: 21 items at 10 per page give 30 / 10 = 3 pages and 0 items
        // give 0; size must be positive, as 0 throws ArithmeticException.
        return (total + size - 1) / size;
    }

    //------------------------------------ 版本、安装 ------------------------------------

    public static int versionCode(Context context) {
        try {
            // versionCode returns 0 and versionName an empty string when the package manager
            // cannot find this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the system installer for the downloaded apk. A file Uri is enough for targetSdk 22.
     */
    public static void install(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
