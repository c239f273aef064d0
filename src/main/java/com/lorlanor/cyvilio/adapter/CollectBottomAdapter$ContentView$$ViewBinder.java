/*
 * Looks up the five views that CollectBottomAdapter.ContentView marks with @BindView inside an
 * item view and stores them in the holder's fields. Each lookup is paired with a cast to the
 * field's declared type, so a missing id or a mismatched view class fails during bind and names
 * the field. unbind sets all five fields back to null.
 */
package com.lorlanor.cyvilio.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;

public class CollectBottomAdapter$ContentView$$ViewBinder<T extends CollectBottomAdapter.ContentView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the item view passed to ButterKnife.bind in the holder's constructor, so the ids are
   * searched only within that one row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.fraCollectView, "field 'fraCollectView'");
    target.fraCollectView = finder.castView(view, R.id.fraCollectView, "field 'fraCollectView'");
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.imageBtn, "field 'imageBtn'");
    target.imageBtn = finder.castView(view, R.id.imageBtn, "field 'imageBtn'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
  }

  /**
   * Clears every bound field, after which the holder must not be bound to data until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.fraCollectView = null;
    target.textContent = null;
    target.imageBtn = null;
    target.textName = null;
  }
}
