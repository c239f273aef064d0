/*
 * Binds the viewTop, tvTitle and tvContent views of a SettingAdapter.ContentView row to its
 * fields, and nulls them in unbind.
 */
package com.lorlanor.cyvilio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlanor.cyvilio.R;

public class SettingAdapter$ContentView$$ViewBinder<T extends SettingAdapter.ContentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    // viewTop is typed as a plain View, so it is stored without a cast.
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.viewTop = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
