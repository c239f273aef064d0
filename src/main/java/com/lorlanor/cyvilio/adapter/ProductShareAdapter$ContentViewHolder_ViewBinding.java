/*
 * Connects a ProductShareAdapter.ContentViewHolder to its icon and title views and clears them in
 * unbind. unbind throws on a second call because target is already null.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class ProductShareAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ProductShareAdapter.ContentViewHolder target;

  @UiThread
  public ProductShareAdapter$ContentViewHolder_ViewBinding(ProductShareAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // Both ids must be in item_product_share_view with the stated types, or the lookup throws
    // before the holder is usable.
    target.imageShareIcon = Utils.findRequiredViewAsType(source, R.id.imageShareIcon, "field 'imageShareIcon'", ImageView.class);
    target.txtShareTitle = Utils.findRequiredViewAsType(source, R.id.txtShareTitle, "field 'txtShareTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductShareAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageShareIcon = null;
    target.txtShareTitle = null;
  }
}
