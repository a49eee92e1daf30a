/*
 * Connects the ten @BindView fields of AppointmentBookingActivity to views found by id under a
 * root view, and sets them all back to null on unbind. ButterKnife.bind in onCreate creates it,
 * using the activity's window decor view as the root.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.Calender.CalendarViewAppointment;
import com.taltevan.R;

public class AppointmentBookingActivity_ViewBinding implements Unbinder {
  private AppointmentBookingActivity target;

  public AppointmentBookingActivity_ViewBinding(AppointmentBookingActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentBookingActivity_ViewBinding(AppointmentBookingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted field name appears
    // in that error message.
    target.calenderView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calenderView'", CalendarViewAppointment.class);
    target.img_heart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'img_heart'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_pet_type = Utils.findRequiredViewAsType(source, R.id.tv_pet_type, "field 'tv_pet_type'", TextView.class);
    target.tv_catogry = Utils.findRequiredViewAsType(source, R.id.tv_catogry, "field 'tv_catogry'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AppointmentBookingActivity target = this.target;
    // A second unbind call throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calenderView = null;
    target.img_heart = null;
    target.tv_price = null;
    target.tv_time = null;
    target.tv_pet_type = null;
    target.tv_catogry = null;
    target.tv_address = null;
    target.tv_service_name = null;
    target.img = null;
    target.check = null;
  }
}
