/*
 * Connects each view field of an OrdersAdapter.ViewHolder to its view inside an order row, and can
 * later detach them. The constructor looks up every id in source, checks the view's type and
 * assigns it straight to the holder's package-private field. The ids and types here must therefore
 * match both the item layout and the holder's @BindView declarations. unbind reverses the work and
 * clears the stored target first, so one binding can be released only once.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class OrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrdersAdapter.ViewHolder target;

  public OrdersAdapter$ViewHolder_ViewBinding(OrdersAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
    // or the view has another type, so a row layout lacking any of these ids cannot be bound at
    // all.
    target.img_order = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'img_order'", ImageView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_provider_name = Utils.findRequiredViewAsType(source, R.id.tv_provider_name, "field 'tv_provider_name'", TextView.class);
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
    target.tv_quant = Utils.findRequiredViewAsType(source, R.id.tv_quant, "field 'tv_quant'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_payment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    target.et_rating = Utils.findRequiredViewAsType(source, R.id.et_rating, "field 'et_rating'", EditText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    OrdersAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder must not
    // use them after unbinding.
    target.img_order = null;
    target.btn_add = null;
    target.tv_order_title = null;
    target.tv_product_name = null;
    target.tv_provider_name = null;
    target.tv_delivery = null;
    target.tv_quant = null;
    target.tv_status = null;
    target.tv_price = null;
    target.tv_payment = null;
    target.et_rating = null;
    target.tv_date = null;
  }
}
