/*
 * Assigns the three @BindView fields of NotifcationActivity from its view tree and clears them
 * again on unbind. Lookups start from the window's decor view unless a source view is given.
 * findRequiredViewAsType fails on a missing id or a view of the wrong type.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class NotifcationActivity_ViewBinding implements Unbinder {
  private NotifcationActivity target;

  @UiThread
  public NotifcationActivity_ViewBinding(NotifcationActivity target) {
    // Searches from the decor view, so the whole window content is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifcationActivity_ViewBinding(NotifcationActivity target, View source) {
    this.target = target;

    target.tv_total_notify = Utils.findRequiredViewAsType(source, R.id.tv_total_notify, "field 'tv_total_notify'", TextView.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_notify, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifcationActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_notify = null;
    target.no_data_tv = null;
    target.recyclerView = null;
  }
}
