/*
 * Binds the thirteen view fields of ShareGoodsActivity to the views with matching ids and clears
 * them again. The one-argument constructor searches the activity window's decor view and delegates
 * to the two-argument one, which looks up each id under source and assigns it to the activity's
 * field. unbind nulls every field once and throws if called again.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes it the marker for bindings already cleared.
     */
    private ShareGoodsActivity target;

    @UiThread
    public ShareGoodsActivity_ViewBinding(ShareGoodsActivity target) {
        // Searches the whole window content, so setContentView must already have run, as
        // ShareGoodsActivity.onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareGoodsActivity_ViewBinding(ShareGoodsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class, and the quoted field name appears in the error message.
        target.btnPyq = Utils.findRequiredViewAsType(source, R.id.btnPyq, "field 'btnPyq'", ImageView.class);
        target.btnWeiXin = Utils.findRequiredViewAsType(source, R.id.btnWeiXin, "field 'btnWeiXin'", ImageView.class);
        target.btnQQ = Utils.findRequiredViewAsType(source, R.id.btnQQ, "field 'btnQQ'", ImageView.class);
        target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btnWeibo, "field 'btnWeibo'", ImageView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageView.class);
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.linView = Utils.findRequiredViewAsType(source, R.id.linView, "field 'linView'", LinearLayout.class);
        target.imageScran = Utils.findRequiredViewAsType(source, R.id.imageScran, "field 'imageScran'", ImageView.class);
        target.rootTop = Utils.findRequiredViewAsType(source, R.id.rootTop, "field 'rootTop'", RelativeLayout.class);
        target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tvShareName, "field 'tvShareName'", TextView.class);
        target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tvShareContent, "field 'tvShareContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a second unbind reaches the
        // IllegalStateException above instead of nulling fields again.
        this.target = null;

        // Nulling each field drops the activity's references to its views after the layout is
        // gone.
        target.btnPyq = null;
        target.btnWeiXin = null;
        target.btnQQ = null;
        target.btnWeibo = null;
        target.btnSave = null;
        target.imageIcon = null;
        target.tvName = null;
        target.tvPrice = null;
        target.linView = null;
        target.imageScran = null;
        target.rootTop = null;
        target.tvShareName = null;
        target.tvShareContent = null;
    }
}
