/*
 * Assigns and clears the rel_reset field of a FilterActivity, finding the view under a given root
 * or, by default, under the window's decor view.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a RelativeLayout.
    target.rel_reset = Utils.findRequiredViewAsType(source, R.id.rel_reset, "field 'rel_reset'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_reset = null;
  }
}
