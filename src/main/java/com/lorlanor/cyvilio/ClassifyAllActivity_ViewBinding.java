/*
 * Fills the six view fields of a ClassifyAllActivity by looking up ids in a view tree, and clears
 * them again when unbind is called. Each lookup through Utils uses a description string naming the
 * field, which is used to report a view that is absent or of the wrong type. unbind works only
 * once, because the stored target is set to null on the first call.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClassifyAllActivity_ViewBinding implements Unbinder {
  private ClassifyAllActivity target;

  @UiThread
  public ClassifyAllActivity_ViewBinding(ClassifyAllActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyAllActivity_ViewBinding(ClassifyAllActivity target, View source) {
    this.target = target;

    target.imageBlack = Utils.findRequiredViewAsType(source, R.id.imageBlack, "field 'imageBlack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    // viewLine is declared as a plain View, so no type check is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyAllActivity target = this.target;
    // A second call to unbind fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding stops holding the
    // activity.
    this.target = null;

    target.imageBlack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.actionbarView = null;
    target.viewLine = null;
    target.listContent = null;
  }
}
