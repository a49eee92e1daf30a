/*
 * Looks up the four views that MySubscriptionActivity declares with @BindView and writes them into
 * its fields, then clears them again on unbind. findRequiredViewAsType fails if an id is absent
 * from the view tree or has the wrong type.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class MySubscriptionActivity_ViewBinding implements Unbinder {
  private MySubscriptionActivity target;

  @UiThread
  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target, View source) {
    this.target = target;

    target.rvServiceAppointment = Utils.findRequiredViewAsType(source, R.id.rvServiceAppointment, "field 'rvServiceAppointment'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.rvMySubscriptions = Utils.findRequiredViewAsType(source, R.id.rvMySubscriptions, "field 'rvMySubscriptions'", RecyclerView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is set to null before the fields are cleared, so a second unbind call throws
    // instead of clearing twice.
    MySubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServiceAppointment = null;
    target.tv_no_data = null;
    target.rvMySubscriptions = null;
    target.img_back = null;
  }
}
