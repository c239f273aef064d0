// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder that fills seven view fields of ProductShareDialog from the source view: a
 * checkbox, a cancel button, a circular icon, two text views and two RecyclerViews. It nulls them
 * all in unbind. No listeners are set here, so any click handling lives in the dialog.
 */
public class ProductShareDialog_ViewBinding implements Unbinder {
  private ProductShareDialog target;

  @UiThread
  public ProductShareDialog_ViewBinding(ProductShareDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must hold all seven.
    target.checkboxBtn = Utils.findRequiredViewAsType(source, R.id.checkboxBtn, "field 'checkboxBtn'", CheckBox.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.listShare = Utils.findRequiredViewAsType(source, R.id.listShare, "field 'listShare'", RecyclerView.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductShareDialog target = this.target;
    // this.target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxBtn = null;
    target.btnCancel = null;
    target.imageIcon = null;
    target.tvName = null;
    target.tvTitle = null;
    target.listShare = null;
    target.listContent = null;
  }
}
