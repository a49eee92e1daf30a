/*
 * Connects a MySubscriptionAdapter.ViewHolder's annotated fields to the views in its item layout,
 * and later clears them. The constructor finds each of the eight views by id in the given root
 * view and assigns it to the matching holder field. unbind nulls every field and drops the holder
 * reference. unbind may run only once per binding; a second call throws.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class MySubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means this binding has already been
   * released.
   */
  private MySubscriptionAdapter.ViewHolder target;

  public MySubscriptionAdapter$ViewHolder_ViewBinding(MySubscriptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all eight ids with these view classes.
    target.btn_bookNow = Utils.findRequiredViewAsType(source, R.id.btn_bookNow, "field 'btn_bookNow'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_pet_type = Utils.findRequiredViewAsType(source, R.id.tv_pet_type, "field 'tv_pet_type'", TextView.class);
    target.tv_catogry = Utils.findRequiredViewAsType(source, R.id.tv_catogry, "field 'tv_catogry'", TextView.class);
    target.img_heart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'img_heart'", ImageView.class);
    target.img_pro = Utils.findRequiredViewAsType(source, R.id.img_pro, "field 'img_pro'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    MySubscriptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind call hits the check above.
    this.target = null;

    target.btn_bookNow = null;
    target.tv_title = null;
    target.tv_service_name = null;
    target.tv_pet_type = null;
    target.tv_catogry = null;
    target.img_heart = null;
    target.img_pro = null;
    target.tv_address = null;
  }
}
