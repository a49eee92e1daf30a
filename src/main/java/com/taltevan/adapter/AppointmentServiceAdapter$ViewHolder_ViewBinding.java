/*
 * Connects the image, label and container views of an AppointmentServiceAdapter.ViewHolder to the
 * children of an inflated tile, and clears them on unbind. Each of the three ids must exist in the
 * layout with the declared type, or construction fails; unbind works once and throws on any later
 * call.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class AppointmentServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AppointmentServiceAdapter.ViewHolder target;

    @UiThread
    public AppointmentServiceAdapter$ViewHolder_ViewBinding(AppointmentServiceAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or has another
        // view type.
        target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
        target.txt_pic = Utils.findRequiredViewAsType(source, R.id.txt_pic, "field 'txt_pic'", TextView.class);
        target.const_service = Utils.findRequiredViewAsType(source, R.id.const_service, "field 'const_service'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentServiceAdapter.ViewHolder target = this.target;
        // target becomes null on the first unbind, so a repeat call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_pic = null;
        target.txt_pic = null;
        target.const_service = null;
    }
}
