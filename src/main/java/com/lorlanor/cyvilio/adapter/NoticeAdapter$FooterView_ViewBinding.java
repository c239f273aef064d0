/*
 * Connects a NoticeAdapter.FooterView holder to the loading indicator and the default image of the
 * footer row. It releases them in unbind, which throws if it is called a second time.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

import org.zalrenia.bpb.BounceProgressBar;

public class NoticeAdapter$FooterView_ViewBinding implements Unbinder {
  private NoticeAdapter.FooterView target;

  @UiThread
  public NoticeAdapter$FooterView_ViewBinding(NoticeAdapter.FooterView target, View source) {
    this.target = target;

    // Both ids must be present in the footer layout with the stated types, otherwise the lookup
    // throws and no holder is built.
    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.imageLoading, "field 'imageLoading'", BounceProgressBar.class);
    target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.FooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoading = null;
    target.imageDefault = null;
  }
}
