/*
 * Binds the views of one address row into a SelectAddressAdapter.ViewHolder for ButterKnife, and
 * ViewHolder's constructor triggers it through ButterKnife.bind. The constructor looks up each
 * required view by id under the row root, casts it to the field's type and stores it on the
 * holder. unbind clears the same fields. Each lookup goes through findRequiredViewAsType, so a row
 * layout that lacks one of these ids fails during binding with the quoted field name in the
 * message instead of leaving a null field.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class SelectAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private SelectAddressAdapter.ViewHolder target;

  /**
   * source is the inflated row root, and every id below must exist under it.
   */
  public SelectAddressAdapter$ViewHolder_ViewBinding(SelectAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_default = Utils.findRequiredViewAsType(source, R.id.txt_default, "field 'txt_default'", TextView.class);
    target.tv_pin_code = Utils.findRequiredViewAsType(source, R.id.tv_pin_code, "field 'tv_pin_code'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_house_number = Utils.findRequiredViewAsType(source, R.id.tv_house_number, "field 'tv_house_number'", TextView.class);
    target.tv_full_name = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tv_full_name'", TextView.class);
    target.tv_raod_name = Utils.findRequiredViewAsType(source, R.id.tv_raod_name, "field 'tv_raod_name'", TextView.class);
    target.tv_remove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tv_remove'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.address_type_tv = Utils.findRequiredViewAsType(source, R.id.address_type_tv, "field 'address_type_tv'", TextView.class);
    target.tv_mobile_no = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'tv_mobile_no'", TextView.class);
    target.layout_check = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layout_check'", ConstraintLayout.class);
    target.img_checked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'img_checked'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectAddressAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of quietly nulling a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_default = null;
    target.tv_pin_code = null;
    target.tv_city = null;
    target.tv_state = null;
    target.tv_house_number = null;
    target.tv_full_name = null;
    target.tv_raod_name = null;
    target.tv_remove = null;
    target.tv_edit = null;
    target.address_type_tv = null;
    target.tv_mobile_no = null;
    target.layout_check = null;
    target.img_checked = null;
  }
}
