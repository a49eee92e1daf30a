/*
 * Fills MainActivity's calendarView field from the calenderView id and resets it in unbind. The
 * one-argument constructor searches the window's decor view. Lookup throws when the view is absent
 * or not a CalendarView.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.CalendarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a repeated unbind. The first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
