// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for CollectBottomAdapter.ContentView: the constructor fills the holder's
 * five view fields from the item view, and unbind clears them again.
 */
public class CollectBottomAdapter$ContentView_ViewBinding implements Unbinder {
  private CollectBottomAdapter.ContentView target;

  @UiThread
  public CollectBottomAdapter$ContentView_ViewBinding(CollectBottomAdapter.ContentView target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class makes Butter Knife throw,
    // with the quoted field name in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.fraCollectView = Utils.findRequiredViewAsType(source, R.id.fraCollectView, "field 'fraCollectView'", FrameLayout.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    target.imageBtn = Utils.findRequiredViewAsType(source, R.id.imageBtn, "field 'imageBtn'", CheckBox.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectBottomAdapter.ContentView target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the holder fields marks this binder as spent even while the fields
    // are still being nulled.
    this.target = null;

    target.imageView = null;
    target.fraCollectView = null;
    target.textContent = null;
    target.imageBtn = null;
    target.textName = null;
  }
}
