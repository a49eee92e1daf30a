/*
 * Connects EditProfileActivity's fields to views in its layout and sends taps on save_bt,
 * img_camera and phone_number_et to the single target.onClick, which must tell them apart by view
 * id. Each of these three clickable views is also kept in its own field. unbind uses those fields
 * to detach the listeners after nulling the bound fields, and a second unbind throws
 * IllegalStateException.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltevan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * These three fields keep save_bt, img_camera and phone_number_et, in that order, so unbind can
   * remove their listeners.
   */
  private View view7f0902ba;

  private View view7f0901e0;

  private View view7f090256;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Binds against the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so the same view can be kept for the listener and cast for
    // the field; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.save_bt, "field 'save_bt' and method 'onClick'");
    target.save_bt = Utils.castView(view, R.id.save_bt, "field 'save_bt'", Button.class);
    view7f0902ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'img_camera' and method 'onClick'");
    target.img_camera = Utils.castView(view, R.id.img_camera, "field 'img_camera'", ImageView.class);
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A layout view that is not a CircleImageView makes this lookup fail.
    target.profile_et_img = Utils.findRequiredViewAsType(source, R.id.profile_et_img, "field 'profile_et_img'", CircleImageView.class);
    target.profile_name_et = Utils.findRequiredViewAsType(source, R.id.profile_name_et, "field 'profile_name_et'", EditText.class);
    // phone_number_et is bound as a TextView yet made clickable, so taps on it reach onClick just
    // as taps on the save button and camera image do.
    view = Utils.findRequiredView(source, R.id.phone_number_et, "field 'phone_number_et' and method 'onClick'");
    target.phone_number_et = Utils.castView(view, R.id.phone_number_et, "field 'phone_number_et'", TextView.class);
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save_bt = null;
    target.img_camera = null;
    target.profile_et_img = null;
    target.profile_name_et = null;
    target.phone_number_et = null;
    target.edt_email = null;
    target.edt_address = null;

    // The kept references let each listener be detached after the fields are cleared, so the views
    // stop holding the target activity.
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
