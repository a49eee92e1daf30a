/*
 * Connects AddressActivity's @BindView fields to their views, routes taps on the change-address,
 * back and continue views to its onClick, and undoes both on unbind. Each clickable view is looked
 * up once, cast into its field, kept in a view field and given a DebouncingOnClickListener that
 * forwards to target.onClick. unbind nulls the activity's fields and removes those three
 * listeners.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltevan.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    /**
     * Keeps the change-address view so unbind can remove its listener; the next two fields do the
     * same for the back and continue views.
     */
    private View view7f09040c;

    private View view7f0901df;

    private View view7f0903ba;

    public AddressActivity_ViewBinding(AddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call target.onClick.
     */
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView then castView lets the same view serve as both the typed field and the
        // click source; a missing id or a wrong type throws with the description text.
        view = Utils.findRequiredView(source, R.id.txt_changeAddress, "field 'txt_changeAddress' and method 'onClick'");
        target.txt_changeAddress = Utils.castView(view, R.id.txt_changeAddress, "field 'txt_changeAddress'", TextView.class);
        view7f09040c = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        view7f0901df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_pin_code = Utils.findRequiredViewAsType(source, R.id.tv_pin_code, "field 'tv_pin_code'", TextView.class);
        target.tv_house_no = Utils.findRequiredViewAsType(source, R.id.tv_house_no, "field 'tv_house_no'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_mobile_no = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'tv_mobile_no'", TextView.class);
        target.tv_full_name = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tv_full_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tv_continue' and method 'onClick'");
        target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
        view7f0903ba = view;
        // AddressActivity.onCreate later sets its own listener on this view, replacing this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_changeAddress = null;
        target.img_back = null;
        target.tv_address = null;
        target.tv_state = null;
        target.tv_pin_code = null;
        target.tv_house_no = null;
        target.tv_city = null;
        target.tv_type = null;
        target.tv_mobile_no = null;
        target.tv_full_name = null;
        target.tv_continue = null;

        // Removing the listeners drops the references to the activity that they hold through
        // target.
        view7f09040c.setOnClickListener(null);
        view7f09040c = null;
        view7f0901df.setOnClickListener(null);
        view7f0901df = null;
        view7f0903ba.setOnClickListener(null);
        view7f0903ba = null;
    }
}
