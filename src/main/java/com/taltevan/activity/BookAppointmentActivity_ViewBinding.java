/*
 * Assigns BookAppointmentActivity's calenderView and rvServiceAppointment from the view tree, and
 * throws if either id is missing. unbind nulls both fields, and a second call throws
 * IllegalStateException because target is cleared on the first.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.CalendarView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class BookAppointmentActivity_ViewBinding implements Unbinder {
  private BookAppointmentActivity target;

  public BookAppointmentActivity_ViewBinding(BookAppointmentActivity target) {
    // With only a target, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public BookAppointmentActivity_ViewBinding(BookAppointmentActivity target, View source) {
    this.target = target;

    target.calenderView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calenderView'", CalendarView.class);
    target.rvServiceAppointment = Utils.findRequiredViewAsType(source, R.id.rvServiceAppointment, "field 'rvServiceAppointment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calenderView = null;
    target.rvServiceAppointment = null;
  }
}
