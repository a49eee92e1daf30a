/*
 * Connects AddGiftActivity's four @BindView fields to their views by id inside a source view,
 * throwing if any view is missing or of the wrong type, and nulls them again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class AddGiftActivity_ViewBinding implements Unbinder {
    private AddGiftActivity target;

    public AddGiftActivity_ViewBinding(AddGiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddGiftActivity_ViewBinding(AddGiftActivity target, View source) {
        this.target = target;

        target.recycle_gifts = Utils.findRequiredViewAsType(source, R.id.recycle_gifts, "field 'recycle_gifts'", RecyclerView.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        target.tv_earn_more = Utils.findRequiredViewAsType(source, R.id.tv_earn_more, "field 'tv_earn_more'", TextView.class);
        target.tv_total_coin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'tv_total_coin'", TextView.class);
    }

    @Override
    public void unbind() {
        AddGiftActivity target = this.target;
        // A second unbind throws because the first one already cleared target; the fields are
        // nulled so the activity no longer keeps the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle_gifts = null;
        target.img_back = null;
        target.tv_earn_more = null;
        target.tv_total_coin = null;
    }
}
