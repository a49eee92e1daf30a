/*
 * Binds the login screen's views to LoginActivity fields by resource id and clears them again in
 * unbind. No listeners are attached here, so unbind only has fields to reset. The one-argument
 * constructor searches the window's decor view. A second unbind call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or wrong view type makes Butter Knife throw here,
    // naming the field from the quoted string.
    target.parent_lls = Utils.findRequiredViewAsType(source, R.id.parent_lls, "field 'parent_lls'", ConstraintLayout.class);
    target.et_mobile_email = Utils.findRequiredViewAsType(source, R.id.et_mobile_email, "field 'et_mobile_email'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.gmail_bt = Utils.findRequiredViewAsType(source, R.id.gmail_bt, "field 'gmail_bt'", ImageView.class);
    target.fb_login = Utils.findRequiredViewAsType(source, R.id.fb_login, "field 'fb_login'", ImageView.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target, checks it and clears it before nulling fields, so only the first unbind does
    // any work.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_lls = null;
    target.et_mobile_email = null;
    target.et_password = null;
    target.gmail_bt = null;
    target.fb_login = null;
    target.tv_show = null;
    target.tv_skip = null;
  }
}
