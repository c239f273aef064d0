/*
 * Connects a ProductDialogAdapter.ContentView holder to the views of an article row: the title
 * text, the like check box, the comment and view-count buttons, and the image. unbind detaches
 * them again.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class ProductDialogAdapter$ContentView_ViewBinding implements Unbinder {
  private ProductDialogAdapter.ContentView target;

  @UiThread
  public ProductDialogAdapter$ContentView_ViewBinding(ProductDialogAdapter.ContentView target, View source) {
    this.target = target;

    // Each of the five ids must exist in the row layout with the stated type, or construction
    // throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnColumuLike = Utils.findRequiredViewAsType(source, R.id.btnColumuLike, "field 'btnColumuLike'", CheckBox.class);
    target.btnColumuComment = Utils.findRequiredViewAsType(source, R.id.btnColumuComment, "field 'btnColumuComment'", Button.class);
    target.btnColumuLook = Utils.findRequiredViewAsType(source, R.id.btnColumuLook, "field 'btnColumuLook'", Button.class);
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.imageContent, "field 'imageContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDialogAdapter.ContentView target = this.target;
    // unbind is single use: target is nulled before the fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnColumuLike = null;
    target.btnColumuComment = null;
    target.btnColumuLook = null;
    target.imageContent = null;
  }
}
