/*
 * Binds the share screen's views into fields of a ShareProductActivity and clears them again. The
 * one-argument constructor searches the activity window's decor view; the two-argument one looks
 * up each id under the given root as the expected widget type, and every lookup is required.
 * unbind first drops the target reference and then nulls each bound field, so it works once and a
 * second call throws IllegalStateException.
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

import com.joooonho.SelectableRoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareProductActivity_ViewBinding implements Unbinder {
  private ShareProductActivity target;

  @UiThread
  public ShareProductActivity_ViewBinding(ShareProductActivity target) {
    // Uses the whole window as the search root, so the activity's content view has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareProductActivity_ViewBinding(ShareProductActivity target, View source) {
    this.target = target;

    // Each lookup passes the field's name, so a missing or wrongly typed view is reported by that
    // name rather than by id alone.
    target.btnPyq = Utils.findRequiredViewAsType(source, R.id.btnPyq, "field 'btnPyq'", ImageView.class);
    target.btnWeiXin = Utils.findRequiredViewAsType(source, R.id.btnWeiXin, "field 'btnWeiXin'", ImageView.class);
    target.btnQQ = Utils.findRequiredViewAsType(source, R.id.btnQQ, "field 'btnQQ'", ImageView.class);
    target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btnWeibo, "field 'btnWeibo'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageView.class);
    target.rootBottome = Utils.findRequiredViewAsType(source, R.id.rootBottome, "field 'rootBottome'", LinearLayout.class);
    target.imageShareBg = Utils.findRequiredViewAsType(source, R.id.imageShareBg, "field 'imageShareBg'", SelectableRoundedImageView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", CircleImageView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.txtAuthorName, "field 'txtAuthorName'", TextView.class);
    target.rootAuthorView = Utils.findRequiredViewAsType(source, R.id.rootAuthorView, "field 'rootAuthorView'", LinearLayout.class);
    target.txtShareTitle = Utils.findRequiredViewAsType(source, R.id.txtShareTitle, "field 'txtShareTitle'", TextView.class);
    target.imageScran = Utils.findRequiredViewAsType(source, R.id.imageScran, "field 'imageScran'", ImageView.class);
    target.rootTop = Utils.findRequiredViewAsType(source, R.id.rootTop, "field 'rootTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind reach the exception above
    // instead of nulling the fields again.
    this.target = null;

    target.btnPyq = null;
    target.btnWeiXin = null;
    target.btnQQ = null;
    target.btnWeibo = null;
    target.btnSave = null;
    target.rootBottome = null;
    target.imageShareBg = null;
    target.imageIcon = null;
    target.txtAuthorName = null;
    target.rootAuthorView = null;
    target.txtShareTitle = null;
    target.imageScran = null;
    target.rootTop = null;
  }
}
