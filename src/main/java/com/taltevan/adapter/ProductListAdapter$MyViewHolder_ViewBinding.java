/*
 * Sets the holder's tv_name to the required TextView found by id in the row view, and unbind
 * clears it again; unbind drops the holder reference first, so a second call throws
 * IllegalStateException.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class ProductListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.MyViewHolder target;

  public ProductListAdapter$MyViewHolder_ViewBinding(ProductListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
