/*
 * Assigns and clears the rel_reset field of a FilterAppListActivity, finding the view under a
 * given root or, by default, under the window's decor view.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class FilterAppListActivity_ViewBinding implements Unbinder {
  private FilterAppListActivity target;

  public FilterAppListActivity_ViewBinding(FilterAppListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterAppListActivity_ViewBinding(FilterAppListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout has no rel_reset view or the view is not a
    // RelativeLayout.
    target.rel_reset = Utils.findRequiredViewAsType(source, R.id.rel_reset, "field 'rel_reset'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FilterAppListActivity target = this.target;
    // Clearing target before nulling the field makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_reset = null;
  }
}
