/*
 * Binds the seven views annotated in ProductDetailsActivity by id, looking each up in the
 * activity's decor view or in a given root view, and clears them again on unbind. Every lookup is
 * required, so a missing id or a view of another type fails at bind time rather than later.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * with setContentView before ButterKnife.bind.
   */
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    this.target = target;

    target.viewPager_productDetail = Utils.findRequiredViewAsType(source, R.id.viewPager_productDetail, "field 'viewPager_productDetail'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CirclePageIndicator.class);
    target.product_description = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'product_description'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'", Button.class);
  }

  /**
   * Nulls every bound field and forgets the target; calling it a second time throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager_productDetail = null;
    target.circleIndicator = null;
    target.product_description = null;
    target.product_price = null;
    target.img_back = null;
    target.tv_name = null;
    target.button4 = null;
  }
}
