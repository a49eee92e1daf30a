/*
 * Generated ButterKnife binder that sets PastAppointmentsFragment's RecyclerView from the layout
 * and nulls it again on unbind.
 */
package com.taltevan.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class PastAppointmentsFragment_ViewBinding implements Unbinder {
  private PastAppointmentsFragment target;

  @UiThread
  public PastAppointmentsFragment_ViewBinding(PastAppointmentsFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.rv_pastAppointments = Utils.findRequiredViewAsType(source, R.id.rv_pastAppointments, "field 'rv_pastAppointments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PastAppointmentsFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_pastAppointments = null;
  }
}
