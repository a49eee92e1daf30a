/*
 * Generated ButterKnife binder that assigns MyProfileFragment's five annotated view fields from
 * the inflated layout and clears them again in unbind.
 */
package com.taltevan.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfileFragment_ViewBinding implements Unbinder
{
    private MyProfileFragment target;

    @UiThread
    public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the id is missing from
        // source or the view has a different type.
        target.pro_pic = Utils.findRequiredViewAsType(source, R.id.pro_pic, "field 'pro_pic'", CircleImageView.class);
        target.profile_name_tv = Utils.findRequiredViewAsType(source, R.id.txt_prifileName, "field 'profile_name_tv'", TextView.class);
        target.phoneNumber_tv = Utils.findRequiredViewAsType(source, R.id.txt_phoneNumber, "field 'phoneNumber_tv'", TextView.class);
        target.email_tv = Utils.findRequiredViewAsType(source, R.id.txt_emailId, "field 'email_tv'", TextView.class);
        target.address_tv = Utils.findRequiredViewAsType(source, R.id.txt_address1, "field 'address_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyProfileFragment target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are nulled so the binder no longer refers to the fragment.
        this.target = null;

        target.pro_pic = null;
        target.profile_name_tv = null;
        target.phoneNumber_tv = null;
        target.email_tv = null;
        target.address_tv = null;
    }
}
