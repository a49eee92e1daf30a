/*
 * Fills the seven view fields of a review row holder from the inflated row, and clears them again
 * in unbind. Binding happens once in the constructor, and unbind may run once afterwards. A second
 * unbind throws, because target is already null.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class AppointmentDetailReviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointmentDetailReviewAdapter.ViewHolder target;

  @UiThread
  public AppointmentDetailReviewAdapter$ViewHolder_ViewBinding(
      AppointmentDetailReviewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is of another class. The review row layout must therefore keep all seven ids with these
    // view types.
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_review = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'txt_review'", TextView.class);
    target.img_heart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'img_heart'", ImageView.class);
    target.heart_like_co = Utils.findRequiredViewAsType(source, R.id.heart_like_co, "field 'heart_like_co'", ConstraintLayout.class);
    target.tv_likes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tv_likes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDetailReviewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields is what makes any later unbind call throw.
    this.target = null;

    target.img_pic = null;
    target.txt_name = null;
    target.txt_time = null;
    target.txt_review = null;
    target.img_heart = null;
    target.heart_like_co = null;
    target.tv_likes = null;
  }
}
