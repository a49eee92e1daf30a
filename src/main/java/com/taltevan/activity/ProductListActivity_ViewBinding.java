/*
 * Binds the four @BindView fields of ProductListActivity to their views by id and clears them on
 * unbind. Each lookup fails with an exception if the view is missing or has the wrong type.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // With only an activity, the lookup root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.rel_serach = Utils.findRequiredViewAsType(source, R.id.rel_serach, "field 'rel_serach'", SearchView.class);
    target.rel_serach_view = Utils.findRequiredViewAsType(source, R.id.rel_serach_view, "field 'rel_serach_view'", RelativeLayout.class);
    target.rel_filter = Utils.findRequiredViewAsType(source, R.id.rel_filter, "field 'rel_filter'", RelativeLayout.class);
    target.rel_refresh = Utils.findRequiredViewAsType(source, R.id.rel_refresh, "field 'rel_refresh'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_serach = null;
    target.rel_serach_view = null;
    target.rel_filter = null;
    target.rel_refresh = null;
  }
}
