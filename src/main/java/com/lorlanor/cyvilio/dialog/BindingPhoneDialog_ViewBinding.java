// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder that looks up the dialog's phone field and next button in the source view.
 * It wires debounced clicks on the next button and on the close image to the target's handlers,
 * and undoes all of it in unbind.
 */
public class BindingPhoneDialog_ViewBinding implements Unbinder {
  private BindingPhoneDialog target;

  /**
   * Kept so unbind can remove the click listener from the next button.
   */
  private View view2131689545;

  /**
   * Kept so unbind can remove the click listener from the close image.
   */
  private View view2131689614;

  @UiThread
  public BindingPhoneDialog_ViewBinding(final BindingPhoneDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout; the string names the field in that
    // error message.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131689545 = view;
    // DebouncingOnClickListener drops a click that comes right after one it already handled, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The close image is looked up only for its listener; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.imageClose, "method 'closeView'");
    view2131689614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneDialog target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.btnNext = null;

    // The listeners are removed so the views no longer reference the anonymous listeners, which
    // hold the dialog.
    view2131689545.setOnClickListener(null);
    view2131689545 = null;
    view2131689614.setOnClickListener(null);
    view2131689614 = null;
  }
}
