/*
 * Binds HomeFragment's @BindView fields to views in the inflated layout, and clears them again on
 * unbind.
 */
package com.taltevan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.dogss = Utils.findRequiredViewAsType(source, R.id.dogss, "field 'dogss'", ImageView.class);
    target.dog = Utils.findRequiredViewAsType(source, R.id.dogs, "field 'dog'", CircleImageView.class);
    target.cam = Utils.findRequiredViewAsType(source, R.id.cam, "field 'cam'", ImageView.class);
    target.rel_serach = Utils.findRequiredViewAsType(source, R.id.rel_serach, "field 'rel_serach'", RelativeLayout.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", CardView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.tv_hello = Utils.findRequiredViewAsType(source, R.id.tv_hello, "field 'tv_hello'", TextView.class);
    target.rel_cust = Utils.findRequiredViewAsType(source, R.id.rel_cust, "field 'rel_cust'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once per binding: target is nulled first, so a second call throws here
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the fields this binding set; edit_location, no_data_tv and recyclerViewBigPet,
    // which onCreateView looks up by hand, keep their values.
    target.dogss = null;
    target.dog = null;
    target.cam = null;
    target.rel_serach = null;
    target.card1 = null;
    target.card = null;
    target.tv_hello = null;
    target.rel_cust = null;
  }
}
