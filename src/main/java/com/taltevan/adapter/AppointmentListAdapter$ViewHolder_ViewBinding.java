/*
 * Connects each view field of an AppointmentListAdapter.ViewHolder to the matching child of an
 * inflated row view, and clears those fields again on unbind. The constructor resolves all twelve
 * ids inside source through Utils.findRequiredViewAsType, which fails with an exception if a view
 * is absent or has another type, so the row layout must define every one of them. unbind is a
 * one-shot call: it drops target first, so a second call hits the guard and throws.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class AppointmentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; set to null by unbind and then used as the marker that
     * bindings are already cleared.
     */
    private AppointmentListAdapter.ViewHolder target;

    /**
     * Each lookup passes a field description such as "field 'txt_rs'" that is used only to build
     * the error message when the id cannot be resolved.
     */
    @UiThread
    public AppointmentListAdapter$ViewHolder_ViewBinding(AppointmentListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txt_rs = Utils.findRequiredViewAsType(source, R.id.txt_rs, "field 'txt_rs'", TextView.class);
        target.txt_am = Utils.findRequiredViewAsType(source, R.id.txt_am, "field 'txt_am'", TextView.class);
        target.txt_animal = Utils.findRequiredViewAsType(source, R.id.txt_animal, "field 'txt_animal'", TextView.class);
        target.txt_pet = Utils.findRequiredViewAsType(source, R.id.txt_pet, "field 'txt_pet'", TextView.class);
        target.txt_provider = Utils.findRequiredViewAsType(source, R.id.txt_provider, "field 'txt_provider'", TextView.class);
        target.img_heart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'img_heart'", ImageView.class);
        target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
        target.constraintLayout9 = Utils.findRequiredViewAsType(source, R.id.constraintLayout9, "field 'constraintLayout9'", ConstraintLayout.class);
        target.click_img = Utils.findRequiredViewAsType(source, R.id.click_img, "field 'click_img'", ConstraintLayout.class);
        target.const_click = Utils.findRequiredViewAsType(source, R.id.const_click, "field 'const_click'", ConstraintLayout.class);
        target.tv_likes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tv_likes'", TextView.class);
        target.img_pet = Utils.findRequiredViewAsType(source, R.id.img_pet, "field 'img_pet'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentListAdapter.ViewHolder target = this.target;
        // A second unbind, or one after a failed bind, stops here rather than silently nulling
        // fields of a holder no longer tracked.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Detaches the holder before clearing its fields, so the guard above trips on any later
        // call even if the clearing below were interrupted.
        this.target = null;

        // Nulls every field that the constructor set, so the holder keeps no references to the
        // row's views.
        target.txt_rs = null;
        target.txt_am = null;
        target.txt_animal = null;
        target.txt_pet = null;
        target.txt_provider = null;
        target.img_heart = null;
        target.img_right = null;
        target.constraintLayout9 = null;
        target.click_img = null;
        target.const_click = null;
        target.tv_likes = null;
        target.img_pet = null;
    }
}
