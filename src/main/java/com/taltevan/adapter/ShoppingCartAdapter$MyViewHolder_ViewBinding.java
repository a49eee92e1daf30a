/*
 * Binds the eight view fields of a cart row holder to views found by id in a row, and clears them
 * on unbind. The constructor keeps the holder and looks up each view in turn; unbind nulls the
 * kept holder first, so it can run only once.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class ShoppingCartAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartAdapter.MyViewHolder target;

  public ShoppingCartAdapter$MyViewHolder_ViewBinding(ShoppingCartAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not the given class, and the quoted
    // field name goes into that error message.
    target.product_name_tv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'product_name_tv'", TextView.class);
    target.remove_tv = Utils.findRequiredViewAsType(source, R.id.remove_tv, "field 'remove_tv'", TextView.class);
    target.cart_amount = Utils.findRequiredViewAsType(source, R.id.cart_amount, "field 'cart_amount'", TextView.class);
    target.cart_delivery = Utils.findRequiredViewAsType(source, R.id.cart_delivery, "field 'cart_delivery'", TextView.class);
    target.qty_cart = Utils.findRequiredViewAsType(source, R.id.qty_cart, "field 'qty_cart'", TextView.class);
    // img_cart is bound to the img_cart_design id, not to an id of its own name.
    target.img_cart = Utils.findRequiredViewAsType(source, R.id.img_cart_design, "field 'img_cart'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.ruppe_img = Utils.findRequiredViewAsType(source, R.id.ruppe_img, "field 'ruppe_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.MyViewHolder target = this.target;
    // A second call throws here, because the first call has already set the kept holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_name_tv = null;
    target.remove_tv = null;
    target.cart_amount = null;
    target.cart_delivery = null;
    target.qty_cart = null;
    target.img_cart = null;
    target.spinner = null;
    target.ruppe_img = null;
  }
}
