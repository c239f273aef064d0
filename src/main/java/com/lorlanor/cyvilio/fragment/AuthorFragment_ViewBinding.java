// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AuthorFragment's refreshView and listView from the source view in the constructor and
 * clears both fields in unbind.
 */
public class AuthorFragment_ViewBinding implements Unbinder {
  private AuthorFragment target;

  @UiThread
  public AuthorFragment_ViewBinding(AuthorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
    // another class.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorFragment target = this.target;
    // unbind works only once: target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.listView = null;
  }
}
