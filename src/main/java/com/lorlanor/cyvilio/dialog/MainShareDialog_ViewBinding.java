/*
 * Wires MainShareDialog's cancel Button and its four LinearLayout targets from a view tree, and
 * clears them on unbind. Each lookup throws if its id is missing or the view is not of the
 * expected class, so a layout lacking any of the five ids fails at bind time rather than at the
 * first click.
 */
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class MainShareDialog_ViewBinding implements Unbinder {
    private MainShareDialog target;

    @UiThread
    public MainShareDialog_ViewBinding(MainShareDialog target, View source) {
        this.target = target;

        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.btnPy = Utils.findRequiredViewAsType(source, R.id.btnPy, "field 'btnPy'", LinearLayout.class);
        target.btnWx = Utils.findRequiredViewAsType(source, R.id.btnWx, "field 'btnWx'", LinearLayout.class);
        target.btnWb = Utils.findRequiredViewAsType(source, R.id.btnWb, "field 'btnWb'", LinearLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes a second unbind throw.
        this.target = null;

        target.btnCancel = null;
        target.btnPy = null;
        target.btnWx = null;
        target.btnWb = null;
        target.btnSave = null;
    }
}
