/*
 * Generated ButterKnife binder for MainFragment that looks up each required view in the inflated
 * layout and stores it in the fragment's package-visible fields. The constructor does all lookups
 * at once. unbind() later nulls the same fields and the held fragment reference, so a binder can
 * be unbound only once.
 */
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.widget.ChildViewPager;

import me.next.tagview.TagCloudView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the fragment between construction and unbind(). A null target marks the binding as already
 * cleared.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Runs every lookup on the UI thread against the given source view. Utils.findRequiredViewAsType
   * throws if an id is absent or the view is not of the requested class, so a layout mismatch
   * fails here rather than at first use.
   */
  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Field names and their resource ids match one-to-one, except the indicator field below.
    target.rootMainView = Utils.findRequiredViewAsType(source, R.id.rootMainView, "field 'rootMainView'", FrameLayout.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    // viewMainLine is kept as a plain View, so no class check is applied to it.
    target.viewMainLine = Utils.findRequiredView(source, R.id.viewMainLine, "field 'viewMainLine'");
    target.tagsMain = Utils.findRequiredViewAsType(source, R.id.tagsMain, "field 'tagsMain'", TagCloudView.class);
    target.tvMainContent = Utils.findRequiredViewAsType(source, R.id.tvMainContent, "field 'tvMainContent'", TextView.class);
    // The indicator field is bound from R.id.indicator2, not an id named after the field.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator'", MagicIndicator.class);
    target.rootMianBottom = Utils.findRequiredViewAsType(source, R.id.rootMianBottom, "field 'rootMianBottom'", RelativeLayout.class);
    target.linBottomTag = Utils.findRequiredViewAsType(source, R.id.linBottomTag, "field 'linBottomTag'", LinearLayout.class);
    target.viewPagerChild = Utils.findRequiredViewAsType(source, R.id.viewPagerChild, "field 'viewPagerChild'", ChildViewPager.class);
    target.imageMainLogo = Utils.findRequiredViewAsType(source, R.id.imageMainLogo, "field 'imageMainLogo'", ImageView.class);
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.rootTitle, "field 'rootTitle'", LinearLayout.class);
    target.rootBtn = Utils.findRequiredViewAsType(source, R.id.rootBtn, "field 'rootBtn'", LinearLayout.class);
    target.rootCount = Utils.findRequiredViewAsType(source, R.id.rootCount, "field 'rootCount'", LinearLayout.class);
    // tvMainLook, tvMainComment, tvMainLiked and btnListShow must be Buttons in the layout,
    // whatever their prefixes suggest.
    target.tvMainLook = Utils.findRequiredViewAsType(source, R.id.tvMainLook, "field 'tvMainLook'", Button.class);
    target.tvMainComment = Utils.findRequiredViewAsType(source, R.id.tvMainComment, "field 'tvMainComment'", Button.class);
    target.tvMainLiked = Utils.findRequiredViewAsType(source, R.id.tvMainLiked, "field 'tvMainLiked'", Button.class);
    target.btnListShow = Utils.findRequiredViewAsType(source, R.id.btnListShow, "field 'btnListShow'", Button.class);
    target.btnListFm = Utils.findRequiredViewAsType(source, R.id.btnListFm, "field 'btnListFm'", ImageView.class);
    target.imageCategoryIcon = Utils.findRequiredViewAsType(source, R.id.imageCategoryIcon, "field 'imageCategoryIcon'", ImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind() call finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // fragment even though the local copy is still used below.
    this.target = null;

    // Clears the same fields the constructor set, in the same order, so no view stays reachable
    // from the fragment after unbinding.
    target.rootMainView = null;
    target.tvMainTitle = null;
    target.viewMainLine = null;
    target.tagsMain = null;
    target.tvMainContent = null;
    target.indicator = null;
    target.rootMianBottom = null;
    target.linBottomTag = null;
    target.viewPagerChild = null;
    target.imageMainLogo = null;
    target.rootTitle = null;
    target.rootBtn = null;
    target.rootCount = null;
    target.tvMainLook = null;
    target.tvMainComment = null;
    target.tvMainLiked = null;
    target.btnListShow = null;
    target.btnListFm = null;
    target.imageCategoryIcon = null;
    target.tvCategoryName = null;
  }
}
