/*
 * Connects DonationDetailsActivity's annotated fields to views in its layout and sends taps on the
 * donate button to its onClick. The constructor finds each view by id under source, checks its
 * type and assigns it. It also keeps the donate button so unbind can later detach that listener.
 * unbind clears the fields and the listener, and throws if called a second time.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltevan.R;

public class DonationDetailsActivity_ViewBinding implements Unbinder {
  private DonationDetailsActivity target;

  /**
   * This is held only so unbind can remove the click listener attached to the donate button.
   */
  private View view7f0900a3;

  public DonationDetailsActivity_ViewBinding(DonationDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DonationDetailsActivity_ViewBinding(final DonationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field text is what the lookup reports when the id is missing or the view has
    // another type.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_ngo_name = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name, "field 'tv_ngo_name'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_donate, "field 'btn_donate' and method 'onClick'");
    target.btn_donate = Utils.castView(view, R.id.btn_donate, "field 'btn_donate'", Button.class);
    view7f0900a3 = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.img_mainPic = Utils.findRequiredViewAsType(source, R.id.img_mainPic, "field 'img_mainPic'", ImageView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.img_fb = Utils.findRequiredViewAsType(source, R.id.img_fb, "field 'img_fb'", ImageView.class);
    target.img_insta = Utils.findRequiredViewAsType(source, R.id.img_insta, "field 'img_insta'", ImageView.class);
  }

  @Override
  public void unbind() {
    DonationDetailsActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_ngo_name = null;
    target.tv = null;
    target.btn_donate = null;
    target.tv_address = null;
    target.img_mainPic = null;
    target.et_amount = null;
    target.img_fb = null;
    target.img_insta = null;

    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
