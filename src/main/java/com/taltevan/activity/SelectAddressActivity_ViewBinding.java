/*
 * Connects SelectAddressActivity's bound fields to views found under a root view and sends
 * img_back clicks to its onClick through a debouncing listener. The constructors do all of the
 * wiring; unbind clears those fields and the click listener, and may be called only once.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltevan.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  /**
   * Holds the img_back view so that unbind can remove its click listener.
   */
  private View view7f0901df;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.rv_selectAddress = Utils.findRequiredViewAsType(source, R.id.rv_selectAddress, "field 'rv_selectAddress'", RecyclerView.class);
    // img_back is both a field and a click source, so it is looked up once and reused for the cast
    // and the listener; a missing view makes the lookup fail.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    target.tv_add_new_address = Utils.findRequiredViewAsType(source, R.id.tv_add_new_address, "field 'tv_add_new_address'", TextView.class);
    target.const_confirm = Utils.findRequiredViewAsType(source, R.id.const_confirm, "field 'const_confirm'", ConstraintLayout.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_selectAddress = null;
    target.img_back = null;
    target.no_data_tv = null;
    target.tv_add_new_address = null;
    target.const_confirm = null;
    target.tv_confirm = null;

    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
  }
}
