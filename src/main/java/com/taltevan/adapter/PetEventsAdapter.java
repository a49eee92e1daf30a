/*
 * Fills a RecyclerView with one card per pet event from the given list. Each card shows the
 * event's name, price, venue, description, date and image, and shows the time converted from
 * 24-hour to 12-hour form. Its booking button opens TicketBookingActivity with the event's id in
 * the "id" extra. Holders get their views through ButterKnife and apply a custom font to the
 * button.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Model.EventsListModel.EventListResponse;
import com.taltevan.R;
import com.taltevan.activity.TicketBookingActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PetEventsAdapter extends RecyclerView.Adapter<PetEventsAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Kept by reference and read on every bind and count, so it must not be null and changes need
     * an adapter notification.
     */
    private ArrayList<EventListResponse.DataBean> userArrayList;

    public PetEventsAdapter(Context mContext, ArrayList<EventListResponse.DataBean> userArrayList) {
        this.mContext = mContext;
        this.userArrayList = userArrayList;
    }
    @Override
    public PetEventsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while images, the listener's intent and the font use
        // mContext.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pet_events, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PetEventsAdapter.MyViewHolder holder, int position) {
        // Declared final so the click listener below can capture the event bound at this moment.
        final EventListResponse.DataBean user = userArrayList.get(position);
        holder.events_name_tv.setText(user.getEventName());
        // The price is shown as String.valueOf of the value, with no currency or decimal
        // formatting.
        String price = String.valueOf(user.getTicketPrice());
        holder.event_price.setText(price);
        holder.venue_name_tv.setText(user.getVenueAddress());
        holder.event_description.setText(user.getEventDescription());
        // The date is shown exactly as received; only the time is reformatted.
        holder.event_date.setText(user.getEventDate());
        Glide.with(mContext).load(user.getEventImage()).into(holder.img_pet_events);

        // Convert the 24-hour event time to 12-hour format
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For example "14:30" parses and formats as "02:30 PM" in an English locale; the AM/PM
            // marker follows the device's default locale.
            SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
            String Hour = null;
            try {
                Hour = outputFormat.format(inputFormat.parse(user.getEventTime()));
                holder.event_time.setText(Hour);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        holder.btn_bookTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailsIntent = new Intent(mContext, TicketBookingActivity.class);
                // The id is passed as a String under "id", whatever its type in the model.
                detailsIntent.putExtra("id", String.valueOf(user.get_id()));
                // Starts the activity from the clicked view's context instead of mContext.
                v.getContext().startActivity(detailsIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return userArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.events_name_tv)
        TextView events_name_tv;
        @BindView(R.id.event_price)
        TextView event_price;
        @BindView(R.id.venue_name_tv)
        TextView venue_name_tv;
        @BindView(R.id.event_description)
        TextView event_description;
        @BindView(R.id.event_date)
        TextView event_date;
        @BindView(R.id.event_time)
        TextView event_time;
        @BindView(R.id.img_pet_events)
        ImageView img_pet_events;
        @BindView(R.id.btn_bookTicket)
        Button btn_bookTicket;


        /**
         * An inner class so it can read mContext for the font; ButterKnife.bind runs first so
         * btn_bookTicket is set before its typeface is changed.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "Fonts/Montserrat-SemiBold.otf");
            btn_bookTicket.setTypeface(tf);
        }
    }

}
