/*
 * Connects CustomizeSubscription's annotated fields to the views in a given root view and gives
 * the three labels and the buy button click listeners that call the activity's handler methods. It
 * keeps each clicked view in a field, and unbind uses those fields to remove the listeners, then
 * sets the activity's view fields to null. unbind may run only once per binding.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltevan.R;

public class CustomizeSubscription_ViewBinding implements Unbinder {
  private CustomizeSubscription target;

  /**
   * Kept only so unbind can detach the click listener. There is one such field for each clickable
   * view.
   */
  private View view7f0903f2;

  private View view7f0903ef;

  private View view7f0903ee;

  private View view7f0900b5;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public CustomizeSubscription_ViewBinding(CustomizeSubscription target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomizeSubscription_ViewBinding(final CustomizeSubscription target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_service_type, "field 'tv_service_type' and method 'SpinnerSeviceTYpe'");
    target.tv_service_type = Utils.castView(view, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    view7f0903f2 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SpinnerSeviceTYpe();
      }
    });
    target.spin_pet_type = Utils.findRequiredViewAsType(source, R.id.spin_pet_type, "field 'spin_pet_type'", Spinner.class);
    target.et_sup_title = Utils.findRequiredViewAsType(source, R.id.et_sup_title, "field 'et_sup_title'", EditText.class);
    target.et_no_donation = Utils.findRequiredViewAsType(source, R.id.et_no_donation, "field 'et_no_donation'", EditText.class);
    target.et_no_services = Utils.findRequiredViewAsType(source, R.id.et_no_services, "field 'et_no_services'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_service_catogry, "field 'tv_service_catogry' and method 'SpinnerSeviceCatogry'");
    target.tv_service_catogry = Utils.castView(view, R.id.tv_service_catogry, "field 'tv_service_catogry'", TextView.class);
    view7f0903ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SpinnerSeviceCatogry();
      }
    });
    target.spin_service_list = Utils.findRequiredViewAsType(source, R.id.spin_service_list, "field 'spin_service_list'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_seller_list, "field 'tv_seller_list' and method 'SpinnerSellerCatogry'");
    target.tv_seller_list = Utils.castView(view, R.id.tv_seller_list, "field 'tv_seller_list'", TextView.class);
    view7f0903ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SpinnerSellerCatogry();
      }
    });
    target.spin_seller_list = Utils.findRequiredViewAsType(source, R.id.spin_seller_list, "field 'spin_seller_list'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.buy_bt, "field 'buy_bt' and method 'ValidBuyButton'");
    target.buy_bt = Utils.castView(view, R.id.buy_bt, "field 'buy_bt'", Button.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ValidBuyButton();
      }
    });
  }

  @Override
  public void unbind() {
    CustomizeSubscription target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_service_type = null;
    target.spin_pet_type = null;
    target.et_sup_title = null;
    target.et_no_donation = null;
    target.et_no_services = null;
    target.tv_service_catogry = null;
    target.spin_service_list = null;
    target.tv_seller_list = null;
    target.spin_seller_list = null;
    target.buy_bt = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // click listeners.
    view7f0903f2.setOnClickListener(null);
    view7f0903f2 = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f0903ee.setOnClickListener(null);
    view7f0903ee = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
  }
}
