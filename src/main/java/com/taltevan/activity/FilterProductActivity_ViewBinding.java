/*
 * Assigns and clears the rel_reset field of a FilterProductActivity, finding the view under a
 * given root or, by default, under the window's decor view.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class FilterProductActivity_ViewBinding implements Unbinder {
  private FilterProductActivity target;

  public FilterProductActivity_ViewBinding(FilterProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterProductActivity_ViewBinding(FilterProductActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a RelativeLayout.
    target.rel_reset = Utils.findRequiredViewAsType(source, R.id.rel_reset, "field 'rel_reset'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FilterProductActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_reset = null;
  }
}
