/*
 * Generated ButterKnife binder that sets OngoingAppointmentsFragment's RecyclerView field from the
 * layout and clears it in unbind.
 */
package com.taltevan.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class OngoingAppointmentsFragment_ViewBinding implements Unbinder {
  private OngoingAppointmentsFragment target;

  @UiThread
  public OngoingAppointmentsFragment_ViewBinding(OngoingAppointmentsFragment target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not a RecyclerView.
    target.rv_ongoingAppointments = Utils.findRequiredViewAsType(source, R.id.rv_ongoingAppointments, "field 'rv_ongoingAppointments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OngoingAppointmentsFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_ongoingAppointments = null;
  }
}
