/*
 * Looks up the four views that MessageActivity marks with @BindView and stores them in its fields.
 * Each lookup is paired with a cast to the field's declared type, so a missing id or a wrong view
 * class fails when bind runs and names the field. unbind clears the same fields again.
 */
package com.lorlanor.cyvilio;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs the id to exist in the inflated layout, so it runs in bind before
    // initView or the listeners use the fields.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.vpMessageView, "field 'vpMessageView'");
    target.vpMessageView = finder.castView(view, R.id.vpMessageView, "field 'vpMessageView'");
    view = finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magicIndicator, "field 'magicIndicator'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views, and bind must run again
   * before the fields are read.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.vpMessageView = null;
    target.magicIndicator = null;
  }
}
