/*
 * Connects AppointmentDetailedActivity's bound fields and its onClick to views under a root view.
 * Each field is found by id and type-checked, and a missing view throws. img_back and tv_book get
 * debouncing listeners that call target.onClick. unbind nulls every field and detaches both
 * listeners, and it may run only once.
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

public class AppointmentDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private AppointmentDetailedActivity target;

  /**
   * Keeps the img_back view so unbind can remove its listener after the field is nulled.
   */
  private View view2131361876;

  /**
   * Keeps the tv_book view for the same reason.
   */
  private View view2131362184;

  public AppointmentDetailedActivity_ViewBinding(AppointmentDetailedActivity target) {
    // The window's decor view is the top of the whole view tree, so every id in the content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentDetailedActivity_ViewBinding(final AppointmentDetailedActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv_appointDetail = Utils.findRequiredViewAsType(source, R.id.rv_appointDetail, "field 'rv_appointDetail'", RecyclerView.class);
    // Throws if the id is absent; the text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131361876 = view;
    // Filters out rapid repeat clicks before forwarding the tapped view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tv_book' and method 'onClick'");
    target.tv_book = Utils.castView(view, R.id.tv_book, "field 'tv_book'", TextView.class);
    view2131362184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img_heart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'img_heart'", ImageView.class);
    target.img_appoint = Utils.findRequiredViewAsType(source, R.id.img_appoint, "field 'img_appoint'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_pet_type_name = Utils.findRequiredViewAsType(source, R.id.tv_pet_type_name, "field 'tv_pet_type_name'", TextView.class);
    target.tv_pet_type = Utils.findRequiredViewAsType(source, R.id.tv_pet_type, "field 'tv_pet_type'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_provider_name = Utils.findRequiredViewAsType(source, R.id.tv_provider_name, "field 'tv_provider_name'", TextView.class);
    target.tv_likes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tv_likes'", TextView.class);
    target.const_click = Utils.findRequiredViewAsType(source, R.id.const_click, "field 'const_click'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentDetailedActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_appointDetail = null;
    target.img_back = null;
    target.tv_book = null;
    target.img_heart = null;
    target.img_appoint = null;
    target.tv_price = null;
    target.tv_time = null;
    target.tv_pet_type_name = null;
    target.tv_pet_type = null;
    target.tv_address = null;
    target.tv_provider_name = null;
    target.tv_likes = null;
    target.const_click = null;

    // Removing the listeners drops their references to the activity.
    view2131361876.setOnClickListener(null);
    view2131361876 = null;
    view2131362184.setOnClickListener(null);
    view2131362184 = null;
  }
}
