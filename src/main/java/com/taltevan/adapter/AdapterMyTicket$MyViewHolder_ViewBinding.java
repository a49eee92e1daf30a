/*
 * Connects the seven views of a ticket row to the fields of AdapterMyTicket.MyViewHolder and
 * releases them. The constructor finds each id in the row view and casts it to the field's type.
 * unbind takes the held target, clears the reference so a second call throws, then nulls each of
 * the seven fields.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class AdapterMyTicket$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterMyTicket.MyViewHolder target;

  public AdapterMyTicket$MyViewHolder_ViewBinding(AdapterMyTicket.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with a message naming the
    // field; the holder's unannotated tv_toys field is not touched.
    target.event_img = Utils.findRequiredViewAsType(source, R.id.event_img, "field 'event_img'", ImageView.class);
    target.tv_event_name = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tv_event_name'", TextView.class);
    target.tv_venue_name = Utils.findRequiredViewAsType(source, R.id.tv_venue_name, "field 'tv_venue_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.qty_ticket = Utils.findRequiredViewAsType(source, R.id.qty_ticket, "field 'qty_ticket'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMyTicket.MyViewHolder target = this.target;
    // Reaching this line means unbind was already called once on this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.event_img = null;
    target.tv_event_name = null;
    target.tv_venue_name = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_price = null;
    target.qty_ticket = null;
  }
}
