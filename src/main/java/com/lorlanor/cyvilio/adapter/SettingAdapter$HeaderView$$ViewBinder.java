/*
 * Finds the header row's background image, round avatar and name views in the inflated item, and
 * casts each to its field type. Any missing id fails bind and names the field. unbind nulls all
 * three fields.
 */
package com.lorlanor.cyvilio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingAdapter$HeaderView$$ViewBinder<T extends SettingAdapter.HeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageHeadr, "field 'imageHeadr'");
    target.imageHeadr = finder.castView(view, R.id.imageHeadr, "field 'imageHeadr'");
    view = finder.findRequiredView(source, R.id.imageIcon, "field 'imageIcon'");
    target.imageIcon = finder.castView(view, R.id.imageIcon, "field 'imageIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  /**
   * After this call the holder holds no view references until bind runs again.
   */
  @Override public void unbind(T target) {
    target.imageHeadr = null;
    target.imageIcon = null;
    target.tvName = null;
  }
}
