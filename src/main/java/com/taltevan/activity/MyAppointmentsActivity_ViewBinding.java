/*
 * Wires MyAppointmentsActivity to its layout: the constructor looks up each required view in the
 * source view, casts it to the field's type and stores it in the activity. The four clickable
 * views get debounced listeners that all call the activity's single onClick. unbind clears the
 * activity's fields and removes the listeners.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltevan.R;

public class MyAppointmentsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyAppointmentsActivity target;

  private View view7f0901df;

  private View view7f09041b;

  private View view7f09041a;

  private View view7f09042d;

  /**
   * Binds against the window's decor view, so the activity must already have called
   * setContentView.
   */
  public MyAppointmentsActivity_ViewBinding(MyAppointmentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAppointmentsActivity_ViewBinding(final MyAppointmentsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the given description when the id is missing or has the wrong view
    // type.
    target.frameAppointments = Utils.findRequiredViewAsType(source, R.id.frameAppointments, "field 'frameAppointments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0901df = view;
    // Every listener calls the same target.onClick, which tells the four views apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_past, "field 'txt_past' and method 'onClick'");
    target.txt_past = Utils.castView(view, R.id.txt_past, "field 'txt_past'", TextView.class);
    view7f09041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ongoing, "field 'txt_ongoing' and method 'onClick'");
    target.txt_ongoing = Utils.castView(view, R.id.txt_ongoing, "field 'txt_ongoing'", TextView.class);
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_upcoming, "field 'txt_upcoming' and method 'onClick'");
    target.txt_upcoming = Utils.castView(view, R.id.txt_upcoming, "field 'txt_upcoming'", TextView.class);
    view7f09042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fields are nulled and listeners removed from the views kept here. A second call throws
   * IllegalStateException because target is cleared on the first.
   */
  @Override
  public void unbind() {
    MyAppointmentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameAppointments = null;
    target.img_back = null;
    target.txt_past = null;
    target.txt_ongoing = null;
    target.txt_upcoming = null;

    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f09042d.setOnClickListener(null);
    view7f09042d = null;
  }
}
