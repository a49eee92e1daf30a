/*
 * Binds the views of SubscriptionDetailsActivity's layout to its fields and routes clicks on
 * btn_buyNow to the activity's onClick through ButterKnife's debouncing listener. The constructor
 * does every lookup at once, and unbind undoes them by clearing each field and the click listener.
 * After unbind the binding can't be used again.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltevan.R;

public class SubscriptionDetailsActivity_ViewBinding implements Unbinder {
  private SubscriptionDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View btnBuyNowView;

  public SubscriptionDetailsActivity_ViewBinding(SubscriptionDetailsActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SubscriptionDetailsActivity_ViewBinding(final SubscriptionDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from the
    // layout.
    target.rvSubscriptions = Utils.findRequiredViewAsType(source, R.id.rvSubscriptions, "field 'rvSubscriptions'", RecyclerView.class);
    target.rvServiceAppointment = Utils.findRequiredViewAsType(source, R.id.rvServiceAppointment, "field 'rvServiceAppointment'", RecyclerView.class);
    // Found as a plain View first because the same view receives both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_buyNow, "field 'btn_buyNow' and method 'onClick'");
    target.btn_buyNow = Utils.castView(view, R.id.btn_buyNow, "field 'btn_buyNow'", Button.class);
    btnBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sup_type = Utils.findRequiredViewAsType(source, R.id.sup_type, "field 'sup_type'", TextView.class);
    target.sup_price = Utils.findRequiredViewAsType(source, R.id.sup_price, "field 'sup_price'", TextView.class);
    target.sup_val_month = Utils.findRequiredViewAsType(source, R.id.sup_val_month, "field 'sup_val_month'", TextView.class);
    target.sup_details_title = Utils.findRequiredViewAsType(source, R.id.sup_details_title, "field 'sup_details_title'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_no_likes = Utils.findRequiredViewAsType(source, R.id.tv_no_likes, "field 'tv_no_likes'", TextView.class);
    target.img_heart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'img_heart'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubscriptionDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubscriptions = null;
    target.rvServiceAppointment = null;
    target.btn_buyNow = null;
    target.sup_type = null;
    target.sup_price = null;
    target.sup_val_month = null;
    target.sup_details_title = null;
    target.tv_no_data = null;
    target.tv_no_likes = null;
    target.img_heart = null;

    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
  }
}
