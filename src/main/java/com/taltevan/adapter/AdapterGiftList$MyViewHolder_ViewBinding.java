/*
 * Binds the four views of a gift row to the fields of AdapterGiftList.MyViewHolder and clears them
 * again. The constructor resolves each id in the row view, and unbind clears the stored holder
 * before nulling the fields, so a repeated unbind throws.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class AdapterGiftList$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterGiftList.MyViewHolder target;

  public AdapterGiftList$MyViewHolder_ViewBinding(AdapterGiftList.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with a message naming the
    // field.
    target.tv_ball = Utils.findRequiredViewAsType(source, R.id.tv_ball, "field 'tv_ball'", TextView.class);
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    // bt_redem is fetched as a TextView to match the holder field, so the layout may use any
    // TextView subclass, such as a Button, for it.
    target.bt_redem = Utils.findRequiredViewAsType(source, R.id.bt_redem, "field 'bt_redem'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterGiftList.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ball = null;
    target.img_pic = null;
    target.tv_points = null;
    target.bt_redem = null;
  }
}
