/*
 * Binds the nine @BindView fields of ProviderProfileActivity to their views by id and sets them
 * back to null on unbind. The one-argument constructor looks views up from the activity's window,
 * and the two-argument one from any given root view. Each lookup throws if the id is missing or
 * the view has a different type, so the layout must contain all nine ids with matching types.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class ProviderProfileActivity_ViewBinding implements Unbinder {
  private ProviderProfileActivity target;

  public ProviderProfileActivity_ViewBinding(ProviderProfileActivity target) {
    // Delegates with the decor view as the root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  public ProviderProfileActivity_ViewBinding(ProviderProfileActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the lookup fails.
    target.rvServiceAppointment = Utils.findRequiredViewAsType(source, R.id.rvServiceAppointment, "field 'rvServiceAppointment'", RecyclerView.class);
    target.imageView29 = Utils.findRequiredViewAsType(source, R.id.imageView29, "field 'imageView29'", ImageView.class);
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.tv_provider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'tv_provider'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_pet_type = Utils.findRequiredViewAsType(source, R.id.tv_pet_type, "field 'tv_pet_type'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", Button.class);
  }

  @Override
  public void unbind() {
    ProviderProfileActivity target = this.target;
    // A second unbind throws because target was cleared on the first, and after unbind the
    // activity's fields are null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServiceAppointment = null;
    target.imageView29 = null;
    target.img_pic = null;
    target.tv_provider = null;
    target.tv_price = null;
    target.tv_time = null;
    target.tv_pet_type = null;
    target.tv_address = null;
    target.button1 = null;
  }
}
