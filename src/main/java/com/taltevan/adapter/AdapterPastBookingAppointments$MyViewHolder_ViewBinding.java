/*
 * Connects each view field of a past-booking row holder to its view in the inflated row, and later
 * clears those fields. The constructor looks up eleven views by resource id in the given source
 * view and stores them on the holder. unbind then sets the same fields to null, so the holder
 * stops referencing the views. Binding must come first, and unbind may run only once.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class AdapterPastBookingAppointments$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private AdapterPastBookingAppointments.MyViewHolder target;

  @UiThread
  public AdapterPastBookingAppointments$MyViewHolder_ViewBinding(
      AdapterPastBookingAppointments.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. findRequiredViewAsType throws an exception naming the field if the
    // id is absent from source or the view is not of the given class. A layout change that drops
    // or retypes one of these views therefore fails here, when the row is bound.
    target.img_appoint = Utils.findRequiredViewAsType(source, R.id.img_appoint, "field 'img_appoint'", ImageView.class);
    target.tv_service_provider = Utils.findRequiredViewAsType(source, R.id.tv_service_provider, "field 'tv_service_provider'", TextView.class);
    target.img_heart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'img_heart'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_pet_type = Utils.findRequiredViewAsType(source, R.id.tv_pet_type, "field 'tv_pet_type'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_catogry = Utils.findRequiredViewAsType(source, R.id.tv_catogry, "field 'tv_catogry'", TextView.class);
    target.et_rating = Utils.findRequiredViewAsType(source, R.id.et_rating, "field 'et_rating'", EditText.class);
    target.bt_add_rating = Utils.findRequiredViewAsType(source, R.id.bt_add_rating, "field 'bt_add_rating'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPastBookingAppointments.MyViewHolder target = this.target;
    // A repeated call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared from the local copy, because this.target was set to null one line
    // earlier.
    target.img_appoint = null;
    target.tv_service_provider = null;
    target.img_heart = null;
    target.tv_price = null;
    target.tv_time = null;
    target.tv_pet_type = null;
    target.tv_address = null;
    target.tv_service_name = null;
    target.tv_catogry = null;
    target.et_rating = null;
    target.bt_add_rating = null;
  }
}
