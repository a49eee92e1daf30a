/*
 * Looks up each view of SignUpActivity's layout by ID and stores it in the matching field, then
 * clears those fields again on unbind. Construction binds the fields, unbind releases them, and a
 * second unbind is refused.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.taltevan.R;

/**
 * Fields such as et_numbers, submit and resend are not bound here; SignUpActivity fills them from
 * its OTP dialog.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type; the quoted name
    // identifies the field in that error.
    target.sign_up_bt = Utils.findRequiredViewAsType(source, R.id.sign_up_bt, "field 'sign_up_bt'", TextView.class);
    target.et_fullname = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'et_fullname'", EditText.class);
    target.et_emailid = Utils.findRequiredViewAsType(source, R.id.et_email_id, "field 'et_emailid'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_con_password = Utils.findRequiredViewAsType(source, R.id.et_con_password, "field 'et_con_password'", EditText.class);
    target.et_mobilnenumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_mobilnenumber'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.txt_login = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txt_login'", TextView.class);
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    target.tv_con_pass = Utils.findRequiredViewAsType(source, R.id.tv_con_pass, "field 'tv_con_pass'", TextView.class);
    target.parent_lls = Utils.findRequiredViewAsType(source, R.id.parent_lls, "field 'parent_lls'", ConstraintLayout.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.countryCodePicker, "field 'countryCodePicker'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // target is cleared before the fields, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_up_bt = null;
    target.et_fullname = null;
    target.et_emailid = null;
    target.et_password = null;
    target.et_con_password = null;
    target.et_mobilnenumber = null;
    target.et_address = null;
    target.txt_login = null;
    target.tv_pass = null;
    target.tv_con_pass = null;
    target.parent_lls = null;
    target.countryCodePicker = null;
  }
}
