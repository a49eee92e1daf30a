/*
 * Binds the five view fields of a subscription row holder to views found by id, and clears them on
 * unbind, which may run only once. book_sup_cons is not among these fields; the holder looks it up
 * itself.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class SubscriptionDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscriptionDetailAdapter.ViewHolder target;

  public SubscriptionDetailAdapter$ViewHolder_ViewBinding(SubscriptionDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has the wrong class, and names the field
    // in the error.
    target.img_pro = Utils.findRequiredViewAsType(source, R.id.img_pro, "field 'img_pro'", ImageView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_pet_type = Utils.findRequiredViewAsType(source, R.id.tv_pet_type, "field 'tv_pet_type'", TextView.class);
    target.tv_pet_catogry = Utils.findRequiredViewAsType(source, R.id.tv_pet_catogry, "field 'tv_pet_catogry'", TextView.class);
    target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionDetailAdapter.ViewHolder target = this.target;
    // The first unbind nulls the kept holder, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_pro = null;
    target.tv_service_name = null;
    target.tv_pet_type = null;
    target.tv_pet_catogry = null;
    target.tv_plan = null;
  }
}
