/*
 * Looks up the loading bar and default image of a CommentAdapter footer row and assigns them to
 * the holder. unbind releases both references and can be called only once.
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

public class CommentAdapter$FooterView_ViewBinding implements Unbinder {
  private CommentAdapter.FooterView target;

  @UiThread
  public CommentAdapter$FooterView_ViewBinding(CommentAdapter.FooterView target, View source) {
    this.target = target;

    // The id must resolve to a BounceProgressBar in footer_view, or binding fails at construction.
    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.imageLoading, "field 'imageLoading'", BounceProgressBar.class);
    target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.FooterView target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoading = null;
    target.imageDefault = null;
  }
}
