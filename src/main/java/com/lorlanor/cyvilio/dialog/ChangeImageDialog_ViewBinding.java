/*
 * Fills ChangeImageDialog's two button fields from a view tree and clears them again. Each lookup
 * throws if its id is missing or the view is not a Button, and unbind may run only once.
 */
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class ChangeImageDialog_ViewBinding implements Unbinder {
    private ChangeImageDialog target;

    @UiThread
    public ChangeImageDialog_ViewBinding(ChangeImageDialog target, View source) {
        this.target = target;

        target.btnChangePhoto = Utils.findRequiredViewAsType(source, R.id.btnChangePhoto, "field 'btnChangePhoto'", Button.class);
        target.btnChangeCamare = Utils.findRequiredViewAsType(source, R.id.btnChangeCamare, "field 'btnChangeCamare'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeImageDialog target = this.target;
        // A second unbind finds target already null and throws, so the fields are cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnChangePhoto = null;
        target.btnChangeCamare = null;
    }
}
