/*
 * Connects AboutUsActivity's webUrl field to the WebView with id webUrl inside a source view and
 * releases it on unbind; the one-argument constructor searches the activity window's decor view.
 */
package com.taltevan.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.webUrl = Utils.findRequiredViewAsType(source, R.id.webUrl, "field 'webUrl'", WebView.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // Calling unbind twice throws, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webUrl = null;
    }
}
