/*
 * Fills SettingAdapter.SwitchView's title text and switch button from the inflated row, and unbind
 * clears both fields.
 */
package com.lorlanor.cyvilio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingAdapter$SwitchView$$ViewBinder<T extends SettingAdapter.SwitchView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sbView, "field 'sbView'");
    target.sbView = finder.castView(view, R.id.sbView, "field 'sbView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.sbView = null;
  }
}
