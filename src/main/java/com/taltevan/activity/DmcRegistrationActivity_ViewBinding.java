/*
 * Assigns DmcRegistrationActivity's @BindView fields from its view tree when ButterKnife.bind
 * runs, and sets them back to null on unbind(). Each field is found by its layout id and cast to
 * the declared type.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class DmcRegistrationActivity_ViewBinding implements Unbinder {
  private DmcRegistrationActivity target;

  /**
   * Searches the window's decor view, so it must run after setContentView, as onCreate does.
   */
  public DmcRegistrationActivity_ViewBinding(DmcRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing or holds a view of another type, naming
   * the field in the error message.
   */
  public DmcRegistrationActivity_ViewBinding(DmcRegistrationActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", ConstraintLayout.class);
    target.default_img = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'default_img'", TextView.class);
    target.const_pdf = Utils.findRequiredViewAsType(source, R.id.const_pdf, "field 'const_pdf'", ConstraintLayout.class);
    target.const_gallery = Utils.findRequiredViewAsType(source, R.id.const_gallery, "field 'const_gallery'", ConstraintLayout.class);
    target.img_removeClose = Utils.findRequiredViewAsType(source, R.id.img_removeClose, "field 'img_removeClose'", ImageView.class);
    target.img_fromGallery = Utils.findRequiredViewAsType(source, R.id.img_fromGallery, "field 'img_fromGallery'", ImageView.class);
    target.img_removePhoto = Utils.findRequiredViewAsType(source, R.id.img_removePhoto, "field 'img_removePhoto'", ImageView.class);
  }

  /**
   * Clears the target first, so a second call finds it null and throws, and nulls every bound
   * field so the views are no longer held.
   */
  @Override
  public void unbind() {
    DmcRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone_num = null;
    target.et_email = null;
    target.et_address = null;
    target.address_tv = null;
    target.default_img = null;
    target.const_pdf = null;
    target.const_gallery = null;
    target.img_removeClose = null;
    target.img_fromGallery = null;
    target.img_removePhoto = null;
  }
}
