/*
 * Finds the required WebView with id webUrl under the given root and assigns it to
 * WebViewPayment.webUrl. unbind sets that field back to null and throws if it has already run.
 */
package com.taltevan.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class WebViewPayment_ViewBinding implements Unbinder {
  private WebViewPayment target;

  public WebViewPayment_ViewBinding(WebViewPayment target) {
    // Uses the decor view as the search root, so webUrl must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewPayment_ViewBinding(WebViewPayment target, View source) {
    this.target = target;

    target.webUrl = Utils.findRequiredViewAsType(source, R.id.webUrl, "field 'webUrl'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webUrl = null;
  }
}
