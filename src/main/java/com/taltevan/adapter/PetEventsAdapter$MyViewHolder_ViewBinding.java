/*
 * Connects each view field of a PetEventsAdapter.MyViewHolder to its view inside an event row, and
 * can later detach them. The constructor finds every id in source, checks its type and assigns it
 * to the holder's package-private field, so ids and types must match the layout and the holder's
 * @BindView declarations. unbind clears the stored target before nulling the fields, so it works
 * only once.
 */
package com.taltevan.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltevan.R;

public class PetEventsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PetEventsAdapter.MyViewHolder target;

  public PetEventsAdapter$MyViewHolder_ViewBinding(PetEventsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the quoted field, so every id below
    // must exist in the row layout.
    target.events_name_tv = Utils.findRequiredViewAsType(source, R.id.events_name_tv, "field 'events_name_tv'", TextView.class);
    target.event_price = Utils.findRequiredViewAsType(source, R.id.event_price, "field 'event_price'", TextView.class);
    target.venue_name_tv = Utils.findRequiredViewAsType(source, R.id.venue_name_tv, "field 'venue_name_tv'", TextView.class);
    target.event_description = Utils.findRequiredViewAsType(source, R.id.event_description, "field 'event_description'", TextView.class);
    target.event_date = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'event_date'", TextView.class);
    target.event_time = Utils.findRequiredViewAsType(source, R.id.event_time, "field 'event_time'", TextView.class);
    target.img_pet_events = Utils.findRequiredViewAsType(source, R.id.img_pet_events, "field 'img_pet_events'", ImageView.class);
    target.btn_bookTicket = Utils.findRequiredViewAsType(source, R.id.btn_bookTicket, "field 'btn_bookTicket'", Button.class);
  }

  @Override
  public void unbind() {
    PetEventsAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer refers to the row's views and must not use
    // them.
    target.events_name_tv = null;
    target.event_price = null;
    target.venue_name_tv = null;
    target.event_description = null;
    target.event_date = null;
    target.event_time = null;
    target.img_pet_events = null;
    target.btn_bookTicket = null;
  }
}
