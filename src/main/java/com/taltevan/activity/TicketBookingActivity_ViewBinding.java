/*
 * Connects TicketBookingActivity's view fields to views found by id in its layout, and sends
 * clicks on the confirm button to the activity's onClick. The constructor looks up each required
 * view and stores it on the target. It also keeps the button in its own field so that its listener
 * can be removed later. unbind drops that listener and sets every bound field back to null, and it
 * may be called only once per binding.
 */
package com.taltevan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltevan.R;

public class TicketBookingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TicketBookingActivity target;

  /**
   * Kept apart from target.btn_confirm because unbind nulls that field first and still needs the
   * view to remove its click listener.
   */
  private View btnConfirmView;

  public TicketBookingActivity_ViewBinding(TicketBookingActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public TicketBookingActivity_ViewBinding(final TicketBookingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been reset, so rapid repeat taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.event_img = Utils.findRequiredViewAsType(source, R.id.event_img, "field 'event_img'", ImageView.class);
    target.event_name_tvv = Utils.findRequiredViewAsType(source, R.id.event_name_tvv, "field 'event_name_tvv'", TextView.class);
    target.event_date = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'event_date'", TextView.class);
    target.event_time = Utils.findRequiredViewAsType(source, R.id.event_time, "field 'event_time'", TextView.class);
    target.event_price = Utils.findRequiredViewAsType(source, R.id.event_price, "field 'event_price'", TextView.class);
    target.event_total_price = Utils.findRequiredViewAsType(source, R.id.event_total_price, "field 'event_total_price'", TextView.class);
    target.event_final_price = Utils.findRequiredViewAsType(source, R.id.event_final_price, "field 'event_final_price'", TextView.class);
    target.txt_qty = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'txt_qty'", TextView.class);
    target.sinner_qty = Utils.findRequiredViewAsType(source, R.id.sinner_qty, "field 'sinner_qty'", Spinner.class);
  }

  @Override
  public void unbind() {
    TicketBookingActivity target = this.target;
    // A second unbind fails here with an exception instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_confirm = null;
    target.event_img = null;
    target.event_name_tvv = null;
    target.event_date = null;
    target.event_time = null;
    target.event_price = null;
    target.event_total_price = null;
    target.event_final_price = null;
    target.txt_qty = null;
    target.sinner_qty = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
