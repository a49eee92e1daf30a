/*
 * Fills DonationFragment's two view fields from the inflated layout by resource id, and nulls them
 * again in unbind. unbind clears its target reference first, so a second call throws
 * IllegalStateException.
 */
package com.taltevan.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class DonationFragment_ViewBinding implements Unbinder {
  private DonationFragment target;

  public DonationFragment_ViewBinding(DonationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // requested type.
    target.donation_recycle = Utils.findRequiredViewAsType(source, R.id.donation_recycle, "field 'donation_recycle'", RecyclerView.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DonationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.donation_recycle = null;
    target.no_data_tv = null;
  }
}
